/*
 * Immutable value types for a post's media: Attachment carries the URLs, type, description and
 * blurhash, and the nested MetaData, Focus and Size describe its shape. Moshi builds each one
 * through its constructors. When keys are missing, it calls the mask constructor, which replaces
 * each flagged argument with its default and then delegates to the full constructor. Only id, url
 * and type have no default and are always taken as passed.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import app.model.visibility.AttachmentType;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A media attachment of a post. AttachmentJsonAdapter reads and writes it.
 */
@JsonClass(generateAdapter = true)
public final class Attachment {
    public final String id;
    public final String url;
    public final String previewUrl;
    public final MetaData meta;
    public final AttachmentType type;
    public final String description;
    public final String blurhash;

    public Attachment(String id, String url, String previewUrl, MetaData meta, AttachmentType type, String description, String blurhash) {
        this.id = id;
        this.url = url;
        this.previewUrl = previewUrl;
        this.meta = meta;
        this.type = type;
        this.description = description;
        this.blurhash = blurhash;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public Attachment(String id, String url, String previewUrl, MetaData meta, AttachmentType type, String description, String blurhash, int mask, DefaultConstructorMarker marker) {
        // Bit positions follow parameter order from 0, so bits 2, 3, 5 and 6 cover previewUrl,
        // meta, description and blurhash, while bits 0, 1 and 4 (id, url, type) are never read.
        // Example: mask 36 (4 + 32) nulls previewUrl and description and keeps the rest as passed.
        this(id,
                url,
                (mask & 4) != 0 ? null : previewUrl,
                (mask & 8) != 0 ? null : meta,
                type,
                (mask & 32) != 0 ? null : description,
                (mask & 64) != 0 ? null : blurhash);
    }

    /**
     * The metadata of an attachment; every field may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    public static final class MetaData {
        public final Focus focus;
        /**
         * A boxed Float, so a missing duration stays null instead of reading as 0.
         */
        public final Float duration;
        public final Size original;
        public final Size small;

        public MetaData(Focus focus, Float duration, Size original, Size small) {
            this.focus = focus;
            this.duration = duration;
            this.original = original;
            this.small = small;
        }

        /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
        public MetaData(Focus focus, Float duration, Size original, Size small, int mask, DefaultConstructorMarker marker) {
            // Every parameter has a default here, so mask 15 yields a MetaData whose four parts
            // are all null.
            this((mask & 1) != 0 ? null : focus,
                    (mask & 2) != 0 ? null : duration,
                    (mask & 4) != 0 ? null : original,
                    (mask & 8) != 0 ? null : small);
        }
    }

    /**
     * The focal point of an image attachment.
     */
    @JsonClass(generateAdapter = true)
    public static final class Focus {
        public final Float x;
        public final Float y;

        /**
         * There is no mask constructor, so both coordinates pass straight through; as boxed
         * Floats, either may be null.
         */
        public Focus(Float x, Float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * The dimensions of an attachment; an absent value is 0.
     */
    @JsonClass(generateAdapter = true)
    public static final class Size {
        public final int width;
        public final int height;
        public final double aspect;

        public Size(int width, int height, double aspect) {
            this.width = width;
            this.height = height;
            this.aspect = aspect;
        }

        /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
        public Size(int width, int height, double aspect, int mask, DefaultConstructorMarker marker) {
            // Primitive fields cannot be null, so absent dimensions fall back to 0 and 0.0. For
            // example, mask 4 keeps width and height as passed but sets aspect to 0.0.
            this((mask & 1) != 0 ? 0 : width,
                    (mask & 2) != 0 ? 0 : height,
                    (mask & 4) != 0 ? 0.0 : aspect);
        }
    }
}
