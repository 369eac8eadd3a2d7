/*
 * Five nullable Integer limits, each filled from its own JSON key by PollConfigurationJsonAdapter.
 * Nothing here relates or checks them, so minExpiration may exceed maxExpiration if the JSON says
 * so.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;

/**
 * The poll limits of the v1 instance information (poll_limits, or configuration.polls with
 * max_characters_per_option). Absent limits are null.
 */
@JsonClass(generateAdapter = true)
public final class PollConfiguration {
    public final Integer maxOptions;
    public final Integer maxOptionChars;
    public final Integer maxCharactersPerOption;
    /**
     * Null means the key was absent or null in the JSON, not zero.
     */
    public final Integer minExpiration;
    public final Integer maxExpiration;

    public PollConfiguration(Integer maxOptions, Integer maxOptionChars, Integer maxCharactersPerOption, Integer minExpiration, Integer maxExpiration) {
        this.maxOptions = maxOptions;
        this.maxOptionChars = maxOptionChars;
        this.maxCharactersPerOption = maxCharactersPerOption;
        this.minExpiration = minExpiration;
        this.maxExpiration = maxExpiration;
    }
}
