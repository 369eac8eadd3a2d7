/*
 * Adapts a PreferenceDataStore to fields of AccountEntity by key, so preference screens read and
 * write the active account rather than shared preferences. Reads and writes both look up
 * accountManager.activeAccount on every call, so the store always follows whichever account is
 * active at the time. Only booleans are handled; other value types use PreferenceDataStore's own
 * behaviour.
 */
package com.fenbevex.tusky.components.preference;

import androidx.preference.PreferenceDataStore;

import com.fenbevex.tusky.db.AccountEntity;
import com.fenbevex.tusky.db.AccountManager;

import java.util.function.Consumer;

/**
 * Keeps the per-account preferences in the active account's row: each key reads and writes its
 * field of AccountEntity, and a write saves the account through the account DAO, then tells the listener.
 */
public final class AccountPreferenceDataStore extends PreferenceDataStore {
    public final AccountManager accountManager;
    /** Hears the key of each preference that a write stored. */
    public Consumer<String> listener = key -> { };

    public AccountPreferenceDataStore(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        AccountEntity account = this.accountManager.activeAccount;
        if (account == null) {
            return defValue;
        }
        switch (key) {
            case "mediaPreviewEnabled": return account.mediaPreviewEnabled;
            case "notificationsEnabled": return account.notificationsEnabled;
            case "notificationsMentioned": return account.notificationsMentioned;
            case "notificationsFollowed": return account.notificationsFollowed;
            case "notificationsReblogged": return account.notificationsReblogged;
            case "notificationsFavorited": return account.notificationsFavorited;
            // Keys are preference keys, not field names, and must match exactly;
            // "tabFilterHomeReplies_v2" reads showHomeReplies, while any unknown key returns
            // defValue.
            case "tabFilterHomeReplies_v2": return account.showHomeReplies;
            case "tabFilterHomeBoosts": return account.showHomeBoosts;
            case "tabShowHomeSelfBoosts": return account.showHomeSelfBoosts;
            default: return defValue;
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        AccountEntity account = this.accountManager.activeAccount;
        if (account == null) {
            // With no active account the write is dropped: nothing is saved and the listener is
            // not told.
            return;
        }
        switch (key) {
            case "mediaPreviewEnabled": account.mediaPreviewEnabled = value; break;
            case "notificationsEnabled": account.notificationsEnabled = value; break;
            case "notificationsMentioned": account.notificationsMentioned = value; break;
            case "notificationsFollowed": account.notificationsFollowed = value; break;
            case "notificationsReblogged": account.notificationsReblogged = value; break;
            case "notificationsFavorited": account.notificationsFavorited = value; break;
            case "tabFilterHomeReplies_v2": account.showHomeReplies = value; break;
            case "tabFilterHomeBoosts": account.showHomeBoosts = value; break;
            case "tabShowHomeSelfBoosts": account.showHomeSelfBoosts = value; break;
            // An unknown key returns before the save, so it causes no database write and no event.
            default: return;
        }
        // The whole changed entity is written back, so the row and the in-memory activeAccount
        // stay the same object's values.
        this.accountManager.accountDao.insertOrReplace(account);
        // The listener is called only after the row has been written.
        this.listener.accept(key);
    }
}
