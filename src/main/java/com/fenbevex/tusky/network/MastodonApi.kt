package com.fenbevex.tusky.network

import com.fenbevex.tusky.entity.AccessToken
import com.fenbevex.tusky.entity.AppCredentials
import com.fenbevex.tusky.entity.Filter
import com.fenbevex.tusky.entity.InstanceRules
import com.fenbevex.tusky.entity.Notification
import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.entity.TimelineAccount

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The server's REST API, one Retrofit interface (the files also call it upload.ApiService and
 * upload.ApiClient). AppComponent.createService() binds it to the active account; each job adds
 * the methods it calls.
 */
interface MastodonApi {

    @FormUrlEncoded
    @POST("api/v1/apps")
    suspend fun authenticateApp(
        @Field("client_name") clientName: String,
        @Field("redirect_uris") redirectUris: String,
        @Field("scopes") scopes: String
    ): AppCredentials

    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun fetchOAuthToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String
    ): AccessToken

    @GET("api/v1/accounts/verify_credentials")
    suspend fun accountVerifyCredentials(@Header("Authorization") auth: String): TimelineAccount

    @FormUrlEncoded
    @POST("oauth/revoke")
    suspend fun revokeOAuthToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("token") token: String
    ): Response<Unit>

    @GET("api/v1/instance/rules")
    suspend fun getInstanceRules(): List<InstanceRules>

    @GET("api/v1/timelines/home")
    suspend fun homeTimeline(@Query("limit") limit: Int): List<Status>

    @GET("api/v1/notifications")
    suspend fun notifications(@Query("limit") limit: Int): List<Notification>

    @POST("api/v1/notifications/clear")
    suspend fun clearNotifications(): Response<Unit>

    @GET("api/v2/filters")
    suspend fun getFilters(): List<Filter>
}
