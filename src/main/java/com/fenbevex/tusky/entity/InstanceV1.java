/*
 * Immutable v1 instance information that Moshi builds through one of two constructors. Limits
 * appear both at the top level (maxTootChars, maxMediaAttachments, uploadLimit, pollConfiguration)
 * and inside the nested InstanceConfiguration, and all of them are optional. Only uri and version
 * are always taken as passed.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The instance information (v1), read when the server has no v2 endpoint. An absent rule list is
 * empty.
 */
@JsonClass(generateAdapter = true)
public final class InstanceV1 {
    public final String uri;
    public final String version;
    /**
     * Boxed, so an absent limit is null rather than 0.
     */
    public final Integer maxTootChars;
    public final PollConfiguration pollConfiguration;
    public final InstanceConfiguration configuration;
    public final Integer maxMediaAttachments;
    public final PleromaConfiguration pleroma;
    public final Integer uploadLimit;
    public final List<InstanceRules> rules;

    public InstanceV1(String uri, String version, Integer maxTootChars, PollConfiguration pollConfiguration, InstanceConfiguration configuration, Integer maxMediaAttachments, PleromaConfiguration pleroma, Integer uploadLimit, List<InstanceRules> rules) {
        this.uri = uri;
        this.version = version;
        this.maxTootChars = maxTootChars;
        this.pollConfiguration = pollConfiguration;
        this.configuration = configuration;
        this.maxMediaAttachments = maxMediaAttachments;
        this.pleroma = pleroma;
        this.uploadLimit = uploadLimit;
        this.rules = rules;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public InstanceV1(String uri, String version, Integer maxTootChars, PollConfiguration pollConfiguration, InstanceConfiguration configuration, Integer maxMediaAttachments, PleromaConfiguration pleroma, Integer uploadLimit, List<InstanceRules> rules, int mask, DefaultConstructorMarker marker) {
        // Bits 2 to 8 match the optional parameters in order. All of them fall back to null except
        // rules (bit 8, value 256), which becomes an immutable empty list. Example: mask 132 (4 +
        // 128) nulls only maxTootChars and uploadLimit.
        this(uri,
                version,
                (mask & 4) != 0 ? null : maxTootChars,
                (mask & 8) != 0 ? null : pollConfiguration,
                (mask & 16) != 0 ? null : configuration,
                (mask & 32) != 0 ? null : maxMediaAttachments,
                (mask & 64) != 0 ? null : pleroma,
                (mask & 128) != 0 ? null : uploadLimit,
                (mask & 256) != 0 ? Collections.emptyList() : rules);
    }
}
