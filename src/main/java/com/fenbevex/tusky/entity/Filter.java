/*
 * Immutable v2 content filter that Moshi builds through one of two constructors. It carries its
 * contexts, an optional expiry, its action and its keyword list, and it implements Serializable.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A content filter (v2). An absent keyword list is empty.
 */
@JsonClass(generateAdapter = true)
public final class Filter implements Serializable {
    public final String id;
    public final String title;
    public final List<String> context;
    public final Date expiresAt;
    public final String filterAction;
    public final List<FilterKeyword> keywords;

    public Filter(String id, String title, List<String> context, Date expiresAt, String filterAction, List<FilterKeyword> keywords) {
        this.id = id;
        this.title = title;
        this.context = context;
        this.expiresAt = expiresAt;
        this.filterAction = filterAction;
        this.keywords = keywords;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public Filter(String id, String title, List<String> context, Date expiresAt, String filterAction, List<FilterKeyword> keywords, int mask, DefaultConstructorMarker marker) {
        // expiresAt (bit 3, value 8) falls back to null, and keywords (bit 5, value 32) falls back
        // to Collections.emptyList(), which is immutable. For example, mask 40 gives a filter with
        // no expiry and no keywords. id, title, context and filterAction are always passed
        // through.
        this(id,
                title,
                context,
                (mask & 8) != 0 ? null : expiresAt,
                filterAction,
                (mask & 32) != 0 ? Collections.emptyList() : keywords);
    }
}
