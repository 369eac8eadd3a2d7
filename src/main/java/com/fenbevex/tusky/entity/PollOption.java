/*
 * Immutable option with a required title and a vote count that, unlike Poll.votesCount, can be
 * null.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;

/**
 * An option of a poll; votesCount is null while the server hides the results.
 */
@JsonClass(generateAdapter = true)
public final class PollOption {
    public final String title;
    public final Integer votesCount;

    public PollOption(String title, Integer votesCount) {
        this.title = title;
        this.votesCount = votesCount;
    }
}
