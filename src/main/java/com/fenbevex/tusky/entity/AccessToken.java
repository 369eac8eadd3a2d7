/*
 * Holds the single field Moshi maps from the access_token key of the token response.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.Json;

/** A token that a server issued for an authorization code (POST oauth/token). */
public final class AccessToken {
    @Json(name = "access_token")
    public String accessToken;
}
