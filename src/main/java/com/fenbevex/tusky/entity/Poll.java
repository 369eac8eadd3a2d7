/*
 * Immutable poll, using primitives for the flags and the total, which must be present, and
 * nullable types for the optional end date and voted flag.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import java.util.Date;
import java.util.List;

/**
 * A poll attached to a post. expiresAt is null for a poll without end; voted is null without a
 * logged-in user.
 */
@JsonClass(generateAdapter = true)
public final class Poll {
    public final String id;
    public final Date expiresAt;
    public final boolean expired;
    public final boolean multiple;
    /**
     * Read as a required int, so a missing or null votes_count fails parsing rather than becoming
     * zero.
     */
    public final int votesCount;
    public final List<PollOption> options;
    public final Boolean voted;

    public Poll(String id, Date expiresAt, boolean expired, boolean multiple, int votesCount, List<PollOption> options, Boolean voted) {
        this.id = id;
        this.expiresAt = expiresAt;
        this.expired = expired;
        this.multiple = multiple;
        this.votesCount = votesCount;
        this.options = options;
        this.voted = voted;
    }
}
