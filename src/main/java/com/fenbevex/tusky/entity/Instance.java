/*
 * Immutable tree for the v2 instance information. Instance holds the domain, version, an optional
 * Configuration, the rule list and a server-specific extras object, and Configuration nests one
 * small type per area: URLs, accounts, posts, media, polls and translation. Moshi builds each
 * level through its constructors. Where a type has a mask constructor, absent keys become null or
 * an empty list before it delegates to the full constructor. Types without one, such as Accounts,
 * Statuses and Rule, get every argument exactly as passed.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The instance information (v2). An absent rule list is empty.
 */
@JsonClass(generateAdapter = true)
public final class Instance {
    public final String domain;
    public final String version;
    /**
     * Null when the server sends no configuration section, so reading any limit means checking
     * this first.
     */
    public final Configuration configuration;
    /**
     * On the mask path, absent rules become an empty list, so that path never leaves this field
     * null.
     */
    public final List<Rule> rules;
    public final PleromaConfiguration pleroma;

    public Instance(String domain, String version, Configuration configuration, List<Rule> rules, PleromaConfiguration pleroma) {
        this.domain = domain;
        this.version = version;
        this.configuration = configuration;
        this.rules = rules;
        this.pleroma = pleroma;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public Instance(String domain, String version, Configuration configuration, List<Rule> rules, PleromaConfiguration pleroma, int mask, DefaultConstructorMarker marker) {
        // domain and version (bits 0 and 1) always pass through. configuration (bit 2) and the
        // extras object (bit 4) fall back to null, and rules (bit 3) falls back to an immutable
        // empty list. Example: mask 28 (4 + 8 + 16) keeps only domain and version as passed.
        this(domain,
                version,
                (mask & 4) != 0 ? null : configuration,
                (mask & 8) != 0 ? Collections.emptyList() : rules,
                (mask & 16) != 0 ? null : pleroma);
    }

    /**
     * The configuration section of the instance information; every part may be absent.
     */
    @JsonClass(generateAdapter = true)
    public static final class Configuration {
        public final Urls urls;
        public final Accounts accounts;
        public final Statuses statuses;
        public final MediaAttachments mediaAttachments;
        public final Polls polls;
        public final Translation translation;

        public Configuration(Urls urls, Accounts accounts, Statuses statuses, MediaAttachments mediaAttachments, Polls polls, Translation translation) {
            this.urls = urls;
            this.accounts = accounts;
            this.statuses = statuses;
            this.mediaAttachments = mediaAttachments;
            this.polls = polls;
            this.translation = translation;
        }

        /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
        public Configuration(Urls urls, Accounts accounts, Statuses statuses, MediaAttachments mediaAttachments, Polls polls, Translation translation, int mask, DefaultConstructorMarker marker) {
            // All six parts are optional, with bits 0 to 5 following parameter order. Mask 63
            // gives a Configuration whose every section is null, so callers must test each section
            // before use.
            this((mask & 1) != 0 ? null : urls,
                    (mask & 2) != 0 ? null : accounts,
                    (mask & 4) != 0 ? null : statuses,
                    (mask & 8) != 0 ? null : mediaAttachments,
                    (mask & 16) != 0 ? null : polls,
                    (mask & 32) != 0 ? null : translation);
        }

        /**
         * The URLs of the instance.
         */
        @JsonClass(generateAdapter = true)
        public static final class Urls {
            public final String streamingApi;

            public Urls(String streamingApi) {
                this.streamingApi = streamingApi;
            }

            /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
            public Urls(String streamingApi, int mask, DefaultConstructorMarker marker) {
                // Bit 0 (value 1) is the only flag; when it is set, streamingApi becomes null.
                this((mask & 1) != 0 ? null : streamingApi);
            }
        }

        /**
         * The account limits of the instance.
         */
        @JsonClass(generateAdapter = true)
        public static final class Accounts {
            /**
             * A primitive int with no mask constructor, so this class has no default for
             * maxFeaturedTags and takes the value as passed.
             */
            public final int maxFeaturedTags;

            public Accounts(int maxFeaturedTags) {
                this.maxFeaturedTags = maxFeaturedTags;
            }
        }

        /**
         * The post limits of the instance; absent limits are null.
         */
        @JsonClass(generateAdapter = true)
        public static final class Statuses {
            /**
             * Boxed Integers, so each limit can be null. There is no mask constructor, so any null
             * comes from the caller.
             */
            public final Integer maxCharacters;
            public final Integer maxMediaAttachments;
            public final Integer charactersReservedPerUrl;

            public Statuses(Integer maxCharacters, Integer maxMediaAttachments, Integer charactersReservedPerUrl) {
                this.maxCharacters = maxCharacters;
                this.maxMediaAttachments = maxMediaAttachments;
                this.charactersReservedPerUrl = charactersReservedPerUrl;
            }
        }

        /**
         * The media limits of the instance.
         */
        @JsonClass(generateAdapter = true)
        public static final class MediaAttachments {
            /**
             * The size and matrix limits are Long and the frame rate is an Integer. All are boxed,
             * so any of them can be null.
             */
            public final Long imageSizeLimitBytes;
            public final Long imageMatrixLimit;
            public final Long videoSizeLimit;
            public final Long videoMatrixLimit;
            public final Integer videoFrameRateLimit;

            public MediaAttachments(Long imageSizeLimitBytes, Long imageMatrixLimit, Long videoSizeLimit, Long videoMatrixLimit, Integer videoFrameRateLimit) {
                this.imageSizeLimitBytes = imageSizeLimitBytes;
                this.imageMatrixLimit = imageMatrixLimit;
                this.videoSizeLimit = videoSizeLimit;
                this.videoMatrixLimit = videoMatrixLimit;
                this.videoFrameRateLimit = videoFrameRateLimit;
            }

            /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
            public MediaAttachments(Long imageSizeLimitBytes, Long imageMatrixLimit, Long videoSizeLimit, Long videoMatrixLimit, Integer videoFrameRateLimit, int mask, DefaultConstructorMarker marker) {
                // Each of the five limits has its own bit in parameter order, from 1 to 16. For
                // example, mask 20 (4 + 16) nulls videoSizeLimit and videoFrameRateLimit and keeps
                // both image limits.
                this((mask & 1) != 0 ? null : imageSizeLimitBytes,
                        (mask & 2) != 0 ? null : imageMatrixLimit,
                        (mask & 4) != 0 ? null : videoSizeLimit,
                        (mask & 8) != 0 ? null : videoMatrixLimit,
                        (mask & 16) != 0 ? null : videoFrameRateLimit);
            }
        }

        /**
         * The poll limits of the instance; absent limits are null.
         */
        @JsonClass(generateAdapter = true)
        public static final class Polls {
            /**
             * Instance_Configuration_PollsJsonAdapter reads these four from max_options,
             * max_characters_per_option, min_expiration and max_expiration, leaving any absent or
             * null key as null.
             */
            public final Integer maxOptions;
            public final Integer maxCharactersPerOption;
            public final Integer minExpiration;
            public final Integer maxExpiration;

            public Polls(Integer maxOptions, Integer maxCharactersPerOption, Integer minExpiration, Integer maxExpiration) {
                this.maxOptions = maxOptions;
                this.maxCharactersPerOption = maxCharactersPerOption;
                this.minExpiration = minExpiration;
                this.maxExpiration = maxExpiration;
            }
        }

        /**
         * Whether the instance translates posts.
         */
        @JsonClass(generateAdapter = true)
        public static final class Translation {
            /**
             * A primitive flag with no mask constructor, so it never takes a default here.
             */
            public final boolean enabled;

            public Translation(boolean enabled) {
                this.enabled = enabled;
            }
        }
    }

    /**
     * A rule of the instance.
     */
    @JsonClass(generateAdapter = true)
    public static final class Rule {
        /**
         * Both strings pass straight through; Rule has no defaults constructor.
         */
        public final String id;
        public final String text;

        public Rule(String id, String text) {
            this.id = id;
            this.text = text;
        }
    }

    /**
     * The registration settings of the instance.
     */
    @JsonClass(generateAdapter = true)
    public static final class Registrations {
        public final boolean enabled;
        public final boolean approvalRequired;
        public final String message;

        public Registrations(boolean enabled, boolean approvalRequired, String message) {
            this.enabled = enabled;
            this.approvalRequired = approvalRequired;
            this.message = message;
        }

        /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
        public Registrations(boolean enabled, boolean approvalRequired, String message, int mask, DefaultConstructorMarker marker) {
            // enabled and approvalRequired are primitives without defaults; only message (bit 2,
            // value 4) falls back to null.
            this(enabled,
                    approvalRequired,
                    (mask & 4) != 0 ? null : message);
        }
    }

    /**
     * The thumbnail of the instance.
     */
    public static final class Thumbnail {

        /**
         * The thumbnail at 1x and 2x resolution.
         */
        @JsonClass(generateAdapter = true)
        public static final class Versions {
            public final String at1x;
            public final String at2x;

            public Versions(String at1x, String at2x) {
                this.at1x = at1x;
                this.at2x = at2x;
            }

            /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
            public Versions(String at1x, String at2x, int mask, DefaultConstructorMarker marker) {
                // Each resolution has its own bit, 1 for at1x and 2 for at2x, so mask 3 leaves
                // both URLs null.
                this((mask & 1) != 0 ? null : at1x,
                        (mask & 2) != 0 ? null : at2x);
            }
        }
    }

    /**
     * The usage statistics of the instance.
     */
    public static final class Usage {

        /**
         * The number of users active in the last month.
         */
        @JsonClass(generateAdapter = true)
        public static final class Users {
            /**
             * A primitive int without a mask constructor, so the count is always taken as passed.
             */
            public final int activeMonth;

            public Users(int activeMonth) {
                this.activeMonth = activeMonth;
            }
        }
    }
}
