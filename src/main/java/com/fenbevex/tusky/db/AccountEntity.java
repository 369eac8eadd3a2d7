/*
 * Holds one account's login, profile and notification settings as public fields. AccountManager
 * edits these fields directly and then writes the entity back through AccountDao; the getters only
 * return them. The constructor sets the stored columns, while clientId and clientSecret are set
 * afterwards and the in-memory flags keep their defaults.
 */
package com.fenbevex.tusky.db;

import com.fenbevex.tusky.entity.Emoji;

import java.util.List;

/**
 * One logged-in account: a row of table AccountEntity. The columns are the 19 that AccountDao_Impl
 * writes and reads, in its constructor order, and clientId and clientSecret, which it stores with a
 * statement of their own; id 0 makes the database assign a new id on insert. mediaPreviewEnabled
 * and the showHome* flags are used by the program but are not columns (AccountDao_Impl's SQL has
 * none for them), so they live only as long as the object.
 */
public final class AccountEntity {
    /**
     * Stays 0 until insertOrReplace returns the assigned id, which AccountManager writes back
     * here.
     */
    public long id;
    public String domain;
    /**
     * Overwritten by addAccount each time the same account logs in again.
     */
    public String accessToken;
    /**
     * addAccount clears the previous active account's flag and stores that account before setting
     * this flag on the new one. The manager's constructor takes the last active row it finds.
     */
    public boolean isActive;
    /**
     * The account's id on its server; together with domain, it is how addAccount recognises an
     * account that is already stored.
     */
    public String accountId;
    public String username;
    public String displayName;
    public String profilePictureUrl;
    /**
     * addAccount turns this flag and the seven other notification flags on for a new account.
     */
    public boolean notificationsEnabled;
    public boolean notificationsMentioned;
    public boolean notificationsFollowed;
    public boolean notificationsReblogged;
    public boolean notificationsFavorited;
    public boolean notificationSound;
    public boolean notificationVibration;
    public boolean notificationLight;
    /**
     * Starts as "0" for a new account.
     */
    public String lastNotificationId;
    /**
     * Starts as "[]", an empty JSON array, for a new account.
     */
    public String activeNotifications;
    /**
     * The profile's custom emojis; Converters writes such lists as JSON text.
     */
    public List<Emoji> emojis;

    /**
     * Set by addAccount after construction, never through the constructor.
     */
    public String clientId;
    public String clientSecret;
    /**
     * Initialised here and never set by the constructor, so every entity starts with media
     * previews on; ViewThreadFragment reads it.
     */
    public boolean mediaPreviewEnabled = true;
    /**
     * The home timeline flags likewise all start true on every new object.
     */
    public boolean showHomeBoosts = true;
    public boolean showHomeReplies = true;
    public boolean showHomeSelfBoosts = true;

    public AccountEntity(long id, String domain, String accessToken, boolean isActive, String accountId,
            String username, String displayName, String profilePictureUrl, boolean notificationsEnabled,
            boolean notificationsMentioned, boolean notificationsFollowed, boolean notificationsReblogged,
            boolean notificationsFavorited, boolean notificationSound, boolean notificationVibration,
            boolean notificationLight, String lastNotificationId, String activeNotifications, List<Emoji> emojis) {
        this.id = id;
        this.domain = domain;
        this.accessToken = accessToken;
        this.isActive = isActive;
        this.accountId = accountId;
        this.username = username;
        this.displayName = displayName;
        this.profilePictureUrl = profilePictureUrl;
        this.notificationsEnabled = notificationsEnabled;
        this.notificationsMentioned = notificationsMentioned;
        this.notificationsFollowed = notificationsFollowed;
        this.notificationsReblogged = notificationsReblogged;
        this.notificationsFavorited = notificationsFavorited;
        this.notificationSound = notificationSound;
        this.notificationVibration = notificationVibration;
        this.notificationLight = notificationLight;
        this.lastNotificationId = lastNotificationId;
        this.activeNotifications = activeNotifications;
        this.emojis = emojis;
    }

    /** The account's handle with its instance, e.g. "alice@example.org"; unique among the accounts. */
    public String getIdentifier() {
        // Computed on each call, not stored; a null username or domain appears as the text null.
        return username + "@" + domain;
    }

    public long getId() {
        return id;
    }

    public String getDomain() {
        return domain;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returns the same value as the public field, which AccountManager reads and writes directly.
     */
    public boolean isActive() {
        return isActive;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getUsername() {
        return username;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public boolean getNotificationsEnabled() {
        return notificationsEnabled;
    }

    public boolean getNotificationsMentioned() {
        return notificationsMentioned;
    }

    public boolean getNotificationsFollowed() {
        return notificationsFollowed;
    }

    public boolean getNotificationsReblogged() {
        return notificationsReblogged;
    }

    public boolean getNotificationsFavorited() {
        return notificationsFavorited;
    }

    public boolean getNotificationSound() {
        return notificationSound;
    }

    public boolean getNotificationVibration() {
        return notificationVibration;
    }

    public boolean getNotificationLight() {
        return notificationLight;
    }

    public String getLastNotificationId() {
        return lastNotificationId;
    }

    public String getActiveNotifications() {
        return activeNotifications;
    }

    public List<Emoji> getEmojis() {
        return emojis;
    }
}
