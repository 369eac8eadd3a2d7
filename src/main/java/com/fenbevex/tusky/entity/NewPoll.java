/*
 * Immutable poll settings for a post being composed, with expiresIn read from and written to JSON
 * under the expires_in key.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * A poll of a post being written: its options, how long it runs (seconds) and whether several
 * options may be chosen. Drafts keep it as JSON.
 */
public final class NewPoll {
    public final List<String> options;
    /**
     * Renaming the Java field leaves the JSON key unchanged, but changing this annotation would
     * stop JSON already stored under expires_in from being read into this field.
     */
    @Json(name = "expires_in")
    public final int expiresIn;
    public final boolean multiple;

    public NewPoll(List<String> options, int expiresIn, boolean multiple) {
        this.options = options;
        this.expiresIn = expiresIn;
        this.multiple = multiple;
    }
}
