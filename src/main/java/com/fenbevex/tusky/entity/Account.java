/*
 * Moshi fills an Account from account JSON, mapping the snake_case keys onto fields through @Json.
 * getName then chooses which name to show for the account.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.Json;
import java.util.List;

/**
 * An account as its profile shows it. address is its full name (the API's acct: the username for
 * an account of the same server, username@domain for another). source holds the plain text of the
 * note and the fields, which only the account's own credentials carry. Moshi reads it field by field.
 */
public final class Account {
    public String id;
    @Json(name = "username") public String localUsername;
    @Json(name = "acct") public String address;
    @Json(name = "display_name") public String displayName;
    public String note;
    public String avatar;
    public boolean locked;
    /**
     * The counts are primitive ints, so a key missing from the JSON leaves 0 rather than null.
     */
    @Json(name = "followers_count") public int followersCount;
    @Json(name = "following_count") public int followingCount;
    @Json(name = "statuses_count") public int statusesCount;
    public List<Field> fields;
    public List<Emoji> emojis;
    public Source source;

    /** What the account's own credentials add: the note and the fields as typed. */
    public static final class Source {
        public String note;
        public List<Field> fields;
    }

    /** The display name, or the local username when the account has none. */
    public String getName() {
        // An empty display name counts as missing. For example, displayName "" with localUsername
        // "user1" gives "user1"; a null displayName gives the same result.
        return displayName == null || displayName.isEmpty() ? localUsername : displayName;
    }
}
