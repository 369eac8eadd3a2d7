/*
 * Declares the server's REST endpoints for Retrofit, which builds the calls. Each suspend method
 * sends the request given by its annotations and decodes the body. Methods that return a plain
 * type throw on a network failure or an error status. Those that return Response hand back the
 * status for the caller to check, and those that return NetworkResult hold the failure instead of
 * throwing.
 */
package upload

import at.connyduck.calladapter.networkresult.NetworkResult

import com.fenbevex.tusky.entity.AccessToken
import com.fenbevex.tusky.entity.Account
import com.fenbevex.tusky.entity.Announcement
import com.fenbevex.tusky.entity.AppCredentials
import com.fenbevex.tusky.entity.Filter
import com.fenbevex.tusky.entity.FilterKeyword
import com.fenbevex.tusky.entity.HashTag
import com.fenbevex.tusky.entity.Instance
import com.fenbevex.tusky.entity.InstanceRules
import com.fenbevex.tusky.entity.MastoList
import com.fenbevex.tusky.entity.ScheduledStatus
import com.fenbevex.tusky.entity.SearchResult
import com.fenbevex.tusky.entity.Notification
import com.fenbevex.tusky.entity.Relationship
import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.entity.StatusContext
import com.fenbevex.tusky.entity.StatusEdit
import com.fenbevex.tusky.entity.TimelineAccount

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The server's REST API, one Retrofit interface (the files also call it app.network.MastodonApi and
 * upload.ApiClient). AppComponent.createService() binds it to the active account; it holds the
 * methods that the program calls.
 */
interface ApiService {

    /**
     * Registers the program as a client app; the returned credentials are needed for the token
     * requests below.
     */
    @FormUrlEncoded
    @POST("api/v1/apps")
    suspend fun authenticateApp(
        @Field("client_name") clientName: String,
        @Field("redirect_uris") redirectUris: String,
        @Field("scopes") scopes: String
    ): AppCredentials

    /**
     * Exchanges an authorization code for an access token; the fields are sent form-encoded.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun fetchOAuthToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String
    ): AccessToken

    /**
     * The caller supplies the Authorization header value for this one request.
     */
    @GET("api/v1/accounts/verify_credentials")
    suspend fun accountVerifyCredentials(@Header("Authorization") auth: String): TimelineAccount

    /**
     * A Response lets the caller read the status of the revoke with no body to decode.
     */
    @FormUrlEncoded
    @POST("oauth/revoke")
    suspend fun revokeOAuthToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("token") token: String
    ): Response<Unit>

    @GET("api/v1/instance/rules")
    suspend fun getInstanceRules(): List<InstanceRules>

    /**
     * A null limit or maxId is left out of the query string, so the server's defaults apply.
     */
    @GET("api/v1/scheduled_statuses")
    suspend fun scheduledStatuses(
        @Query("limit") limit: Int? = null,
        @Query("max_id") maxId: String? = null
    ): List<ScheduledStatus>

    /**
     * A failure lands in the NetworkResult, so a failed delete does not throw.
     */
    @DELETE("api/v1/scheduled_statuses/{id}")
    suspend fun deleteScheduledStatus(@Path("id") scheduledStatusId: String): NetworkResult<Unit>

    @GET("api/v1/lists")
    suspend fun getLists(): List<MastoList>

    /**
     * Makes a list with the given title and returns it as the server stored it.
     */
    @FormUrlEncoded
    @POST("api/v1/lists")
    suspend fun createList(@Field("title") title: String): MastoList

    /**
     * Filters come from version 2 of the API, like the filter calls below.
     */
    @GET("api/v2/filters")
    suspend fun getFilters(): List<Filter>

    @GET("api/v1/followed_tags")
    suspend fun followedTags(): List<HashTag>

    /**
     * The tag name goes into the path as given; Retrofit URL-encodes it.
     */
    @POST("api/v1/tags/{name}/follow")
    suspend fun followTag(@Path("name") name: String): HashTag
    @GET("api/v2/instance")
    suspend fun getInstance(): Instance

    /**
     * Posts a status, or schedules it when scheduledAt is given; null fields are left out. The body is the
     * posted Status, or the ScheduledStatus.
     */
    @FormUrlEncoded
    @POST("api/v1/statuses")
    suspend fun createStatus(
        @Header("Idempotency-Key") idempotencyKey: String,
        @Field("status") text: String,
        @Field("visibility") visibility: String,
        @Field("sensitive") sensitive: Boolean?,
        @Field("spoiler_text") spoilerText: String?,
        @Field("media_ids[]") mediaIds: List<String>?,
        @Field("poll[options][]") pollOptions: List<String>?,
        @Field("poll[expires_in]") pollExpiresIn: Int?,
        @Field("poll[multiple]") pollMultiple: Boolean?,
        @Field("scheduled_at") scheduledAt: String?
    ): Response<ResponseBody>
    /**
     * limit caps how many statuses one request returns; the home cache asks for 40.
     */
    @GET("api/v1/timelines/home")
    suspend fun homeTimeline(@Query("limit") limit: Int): List<Status>

    /**
     * limit caps how many notifications one request returns.
     */
    @GET("api/v1/notifications")
    suspend fun notifications(@Query("limit") limit: Int): List<Notification>

    @POST("api/v1/notifications/clear")
    suspend fun clearNotifications(): Response<Unit>

    @GET("api/v1/statuses/{id}")
    suspend fun status(@Path("id") statusId: String): Status

    @GET("api/v1/statuses/{id}/context")
    suspend fun statusContext(@Path("id") statusId: String): StatusContext

    /**
     * The hashtag timeline loads this with a limit of 40 and no paging.
     */
    @GET("api/v1/timelines/tag/{hashtag}")
    suspend fun hashtagTimeline(@Path("hashtag") hashtag: String, @Query("limit") limit: Int): List<Status>
    @GET("api/v1/accounts/{id}")
    suspend fun account(@Path("id") accountId: String): Account

    /**
     * The report screen uses this for the reported account's statuses; no limit or paging is sent.
     */
    @GET("api/v1/accounts/{id}/statuses")
    suspend fun accountStatuses(@Path("id") accountId: String): List<Status>

    /**
     * Each id becomes its own id[] parameter: ["1", "2"] sends id[]=1&id[]=2.
     */
    @GET("api/v1/accounts/relationships")
    suspend fun relationships(@Query("id[]") accountIds: List<String>): List<Relationship>

    /**
     * Follow, unfollow and unmute each return the account's new relationship.
     */
    @POST("api/v1/accounts/{id}/follow")
    suspend fun followAccount(@Path("id") accountId: String): Relationship

    @POST("api/v1/accounts/{id}/unfollow")
    suspend fun unfollowAccount(@Path("id") accountId: String): Relationship

    @POST("api/v1/accounts/{id}/unmute")
    suspend fun unmuteAccount(@Path("id") accountId: String): Relationship

    /** The active account with its source (the note and fields as typed). */
    @GET("api/v1/accounts/verify_credentials")
    suspend fun ownAccount(): Account

    /** Sets the active account's profile; fields are fields_attributes[N][name] and [value] pairs. */
    @FormUrlEncoded
    @PATCH("api/v1/accounts/update_credentials")
    suspend fun updateCredentials(
        @Field("display_name") displayName: String,
        @Field("note") note: String,
        @Field("locked") locked: Boolean,
        @FieldMap fields: Map<String, String>
    ): Account

    /** The versions of an edited status, oldest first (the edit-history screen fetches them). */
    @GET("api/v1/statuses/{id}/history")
    suspend fun statusEdits(@Path("id") statusId: String): NetworkResult<List<StatusEdit>>

    /**
     * Each chosen id is sent as its own status_ids[] field; an empty list sends no status_ids[]
     * field at all.
     */
    @FormUrlEncoded
    @POST("api/v1/reports")
    suspend fun report(
        @Field("account_id") accountId: String,
        @Field("status_ids[]") statusIds: List<String>,
        @Field("comment") comment: String
    ): NetworkResult<Unit>
    /** Accounts, statuses or hashtags (type) that hold the query, from offset; resolve and following as the server takes them. */
    @GET("api/v2/search")
    suspend fun search(
        @Query("q") query: String,
        @Query("type") type: String?,
        @Query("resolve") resolve: Boolean?,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("following") following: Boolean?
    ): NetworkResult<SearchResult>

    /**
     * Returns the tags in the server's order; TrendingLoader filters them on the device.
     */
    @GET("api/v1/trends/tags")
    suspend fun trendingTags(): List<HashTag>

    @GET("api/v1/announcements")
    suspend fun announcements(): List<Announcement>

    /** Makes a filter; expiresIn is in seconds, null for one that does not expire. */
    @FormUrlEncoded
    @POST("api/v2/filters")
    suspend fun createFilter(
        @Field("title") title: String,
        @Field("context[]") context: List<String>,
        @Field("filter_action") filterAction: String,
        @Field("expires_in") expiresIn: String?
    ): Filter

    /** Changes a filter; expiresIn is in seconds, "" for none, null to keep its expiry. */
    @FormUrlEncoded
    @PUT("api/v2/filters/{id}")
    suspend fun updateFilter(
        @Path("id") id: String,
        @Field("title") title: String,
        @Field("context[]") context: List<String>,
        @Field("filter_action") filterAction: String,
        @Field("expires_in") expiresIn: String?
    ): Filter

    /**
     * wholeWord is sent as true or false, and the filter's id goes into the path.
     */
    @FormUrlEncoded
    @POST("api/v2/filters/{id}/keywords")
    suspend fun addFilterKeyword(
        @Path("id") filterId: String,
        @Field("keyword") keyword: String,
        @Field("whole_word") wholeWord: Boolean
    ): FilterKeyword

    /**
     * Only the keyword's id is needed; Response lets the caller check the status.
     */
    @DELETE("api/v2/filters/keywords/{id}")
    suspend fun deleteFilterKeyword(@Path("id") keywordId: String): Response<Unit>
}
