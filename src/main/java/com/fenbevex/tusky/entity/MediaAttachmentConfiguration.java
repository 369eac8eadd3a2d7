/*
 * Holds the media upload limits, all nullable except the MIME type list, which the defaults
 * constructor replaces with an empty list. A generated adapter that saw only some keys calls that
 * constructor with a bit set for each absent parameter.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The media limits of the v1 instance configuration. An absent MIME type list is empty.
 */
@JsonClass(generateAdapter = true)
public final class MediaAttachmentConfiguration {
    /**
     * Receives Collections.emptyList() when mask bit 1 is set; that list is immutable, so code
     * that adds to it must copy it first.
     */
    public final List<String> supportedMimeTypes;
    public final Integer imageSizeLimit;
    public final Integer imageMatrixLimit;
    public final Integer videoSizeLimit;
    public final Integer videoFrameRateLimit;
    public final Integer videoMatrixLimit;

    public MediaAttachmentConfiguration(List<String> supportedMimeTypes, Integer imageSizeLimit, Integer imageMatrixLimit, Integer videoSizeLimit, Integer videoFrameRateLimit, Integer videoMatrixLimit) {
        this.supportedMimeTypes = supportedMimeTypes;
        this.imageSizeLimit = imageSizeLimit;
        this.imageMatrixLimit = imageMatrixLimit;
        this.videoSizeLimit = videoSizeLimit;
        this.videoFrameRateLimit = videoFrameRateLimit;
        this.videoMatrixLimit = videoMatrixLimit;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public MediaAttachmentConfiguration(List<String> supportedMimeTypes, Integer imageSizeLimit, Integer imageMatrixLimit, Integer videoSizeLimit, Integer videoFrameRateLimit, Integer videoMatrixLimit, int mask, DefaultConstructorMarker marker) {
        // Bit i is 1 << i. For example, mask 3 gives an empty MIME list and a null imageSizeLimit,
        // while the other four fields keep their arguments. Every limit other than the list
        // defaults to null.
        this((mask & 1) != 0 ? Collections.emptyList() : supportedMimeTypes,
                (mask & 2) != 0 ? null : imageSizeLimit,
                (mask & 4) != 0 ? null : imageMatrixLimit,
                (mask & 8) != 0 ? null : videoSizeLimit,
                (mask & 16) != 0 ? null : videoFrameRateLimit,
                (mask & 32) != 0 ? null : videoMatrixLimit);
    }
}
