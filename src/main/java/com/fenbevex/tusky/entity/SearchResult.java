/*
 * Groups the three kinds of match from one search as separate lists, stored exactly as the
 * constructor receives them, with no copy or check.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import java.util.List;

/**
 * The accounts, posts and hashtags that a search found.
 */
@JsonClass(generateAdapter = true)
public final class SearchResult {
    public final List<TimelineAccount> accounts;
    public final List<Status> statuses;
    public final List<HashTag> hashtags;

    public SearchResult(List<TimelineAccount> accounts, List<Status> statuses, List<HashTag> hashtags) {
        this.accounts = accounts;
        this.statuses = statuses;
        this.hashtags = hashtags;
    }
}
