/*
 * Immutable custom-emoji record that Moshi builds through one of two constructors. It carries the
 * animated and static image URLs, a category and a flag for the picker.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A custom emoji. An emoji whose JSON has no visible_in_picker is shown in the picker.
 */
@JsonClass(generateAdapter = true)
public final class Emoji {
    public final String shortcode;
    public final String url;
    public final String staticUrl;
    public final boolean visibleInPicker;
    public final String category;

    public Emoji(String shortcode, String url, String staticUrl, boolean visibleInPicker, String category) {
        this.shortcode = shortcode;
        this.url = url;
        this.staticUrl = staticUrl;
        this.visibleInPicker = visibleInPicker;
        this.category = category;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public Emoji(String shortcode, String url, String staticUrl, boolean visibleInPicker, String category, int mask, DefaultConstructorMarker marker) {
        // visibleInPicker is bit 3 (value 8) and defaults to true, so mask 8 makes an emoji
        // pickable whatever boolean was passed. The other four parameters have no default.
        this(shortcode,
                url,
                staticUrl,
                (mask & 8) != 0 ? true : visibleInPicker,
                category);
    }
}
