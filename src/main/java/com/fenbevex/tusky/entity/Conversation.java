/*
 * Immutable direct-message thread that Moshi builds through its constructors, linking the list of
 * participating TimelineAccounts to the latest Status.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonClass;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A direct-message conversation: its accounts, its last post and whether it is unread.
 */
@JsonClass(generateAdapter = true)
public final class Conversation {
    public final String id;
    public final List<TimelineAccount> accounts;
    public final Status lastStatus;
    public final boolean unread;

    public Conversation(String id, List<TimelineAccount> accounts, Status lastStatus, boolean unread) {
        this.id = id;
        this.accounts = accounts;
        this.lastStatus = lastStatus;
        this.unread = unread;
    }

    /** The defaults constructor the adapter calls: a set bit i of mask gives parameter i its default. */
    public Conversation(String id, List<TimelineAccount> accounts, Status lastStatus, boolean unread, int mask, DefaultConstructorMarker marker) {
        // Only lastStatus has a default (bit 2, value 4), so a thread without a last post gets
        // null there. id, accounts and unread always pass through as given.
        this(id,
                accounts,
                (mask & 4) != 0 ? null : lastStatus,
                unread);
    }
}
