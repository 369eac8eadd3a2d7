/*
 * Holds a scheduled post as ScheduledStatusJsonAdapter builds it; that adapter requires all three
 * keys and rejects null, so after reading no field is null.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;

/**
 * A post that the server will publish at scheduledAt, with the parameters it was written with.
 */
@JsonClass(generateAdapter = true)
public final class ScheduledStatus {
    public final String id;
    public final String scheduledAt;
    public final StatusParams params;

    public ScheduledStatus(String id, String scheduledAt, StatusParams params) {
        this.id = id;
        this.scheduledAt = scheduledAt;
        this.params = params;
    }
}
