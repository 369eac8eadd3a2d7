/*
 * Both fields stay null if the registration response lacks the matching key.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.Json;

/** The app's registration at a server (POST api/v1/apps). */
public final class AppCredentials {
    @Json(name = "client_id")
    public String clientId;

    @Json(name = "client_secret")
    public String clientSecret;
}
