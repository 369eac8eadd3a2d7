/*
 * Holds the account data shown beside posts. getName gives the label to display, and the mask
 * constructor lets TimelineAccountJsonAdapter fill in bot when its key is missing.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The account that a post, conversation or search result shows: username is the full account name
 * (acct), localUsername the name on its own server. An absent bot flag is false.
 */
@JsonClass(generateAdapter = true)
public final class TimelineAccount {
    public final String id;
    public final String localUsername;
    public final String username;
    public final String displayName;
    public final String url;
    public final String avatar;
    public final List<Emoji> emojis;
    public final boolean bot;

    public TimelineAccount(String id, String localUsername, String username, String displayName, String url, String avatar, List<Emoji> emojis, boolean bot) {
        this.id = id;
        this.localUsername = localUsername;
        this.username = username;
        this.displayName = displayName;
        this.url = url;
        this.avatar = avatar;
        this.emojis = emojis;
        this.bot = bot;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public TimelineAccount(String id, String localUsername, String username, String displayName, String url, String avatar, List<Emoji> emojis, boolean bot, int mask, DefaultConstructorMarker marker) {
        // Only bit 128 (1 << 7, the bot parameter) is checked. The adapter passes mask -1 when bot
        // was absent, so bot becomes false and every other argument passes through unchanged.
        this(id,
                localUsername,
                username,
                displayName,
                url,
                avatar,
                emojis,
                (mask & 128) != 0 ? false : bot);
    }

    /** The display name, or the local username when the account has none. */
    public final String getName() {
        // An empty display name counts as missing: displayName "" returns localUsername, while
        // "Mod" returns "Mod".
        return displayName == null || displayName.isEmpty() ? localUsername : displayName;
    }
}
