/*
 * Immutable link-preview data that Moshi builds through one of two constructors. The mask
 * constructor fills in defaults for absent keys and then delegates to the full constructor.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The link-preview card of a post. An absent description or author name is empty.
 */
@JsonClass(generateAdapter = true)
public final class Card {
    public final String url;
    public final String title;
    public final String description;
    public final String authorName;
    public final String image;
    public final String type;
    public final int width;
    public final int height;
    public final String blurhash;
    public final String embedUrl;

    public Card(String url, String title, String description, String authorName, String image, String type, int width, int height, String blurhash, String embedUrl) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.authorName = authorName;
        this.image = image;
        this.type = type;
        this.width = width;
        this.height = height;
        this.blurhash = blurhash;
        this.embedUrl = embedUrl;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public Card(String url, String title, String description, String authorName, String image, String type, int width, int height, String blurhash, String embedUrl, int mask, DefaultConstructorMarker marker) {
        // Bit i matches parameter i. url, title and type (bits 0, 1 and 5) are always taken as
        // passed. description and authorName fall back to "", image, blurhash and embedUrl fall
        // back to null, and width and height fall back to 0. Example: mask 12 (4 + 8) gives an
        // empty description and an empty author name.
        this(url,
                title,
                (mask & 4) != 0 ? "" : description,
                (mask & 8) != 0 ? "" : authorName,
                (mask & 16) != 0 ? null : image,
                type,
                (mask & 64) != 0 ? 0 : width,
                (mask & 128) != 0 ? 0 : height,
                (mask & 256) != 0 ? null : blurhash,
                (mask & 512) != 0 ? null : embedUrl);
    }
}
