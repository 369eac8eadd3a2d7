/*
 * Holds every stored account in memory and tracks the active one. The constructor reads all
 * accounts once through the DAO and picks the active one. addAccount changes the in-memory list
 * and writes each changed entity back through the same DAO.
 */
package com.fenbevex.tusky.db;

import android.content.SharedPreferences;

import com.fenbevex.tusky.entity.TimelineAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in accounts, loaded from the account DAO when the app first asks for them, and the
 * active one among them (null when nobody is logged in). Whoever changes an account writes it
 * back through accountDao.
 */
public final class AccountManager {
    public final AccountDao accountDao;
    public final List<AccountEntity> accounts;
    public AccountEntity activeAccount;

    public AccountManager(AppDatabase db, SharedPreferences preferences) {
        this.accountDao = db.accountDao();
        this.accounts = new ArrayList<>(this.accountDao.loadAll());
        // If several rows are marked active, the last one in ascending id order wins. If none is,
        // activeAccount stays null and isLoggedIn returns false.
        for (AccountEntity account : this.accounts) {
            if (account.isActive) {
                this.activeAccount = account;
            }
        }
    }

    /**
     * Stores an account that has just logged in and makes it the active one. An account already
     * stored (the same server and account id) takes the new token instead of a second row.
     */
    public AccountEntity addAccount(String accessToken, String domain, String clientId, String clientSecret,
            TimelineAccount account) {
        // The old active account is unmarked and stored before the new one is marked, so the next
        // load does not find both rows active.
        if (this.activeAccount != null) {
            this.activeAccount.isActive = false;
            this.accountDao.insertOrReplace(this.activeAccount);
        }
        AccountEntity entity = null;
        // Matches on server and server-side account id. A new login of the same account reuses its
        // entity and row id, so insertOrReplace updates that row instead of adding one.
        for (AccountEntity stored : this.accounts) {
            if (stored.domain.equals(domain) && stored.accountId.equals(account.id)) {
                entity = stored;
            }
        }
        if (entity == null) {
            // A new account starts with id 0 so the database assigns one; every notification flag
            // is on, lastNotificationId is "0" and activeNotifications is "[]".
            entity = new AccountEntity(0, domain, accessToken, true, account.id, account.localUsername,
                    account.displayName, account.avatar, true, true, true, true, true, true, true, true, "0", "[]",
                    account.emojis);
            this.accounts.add(entity);
        }
        // Set on both paths: a reused entity takes the new token, client credentials and active
        // flag.
        entity.accessToken = accessToken;
        entity.isActive = true;
        entity.clientId = clientId;
        entity.clientSecret = clientSecret;
        // For a new entity, the returned id replaces 0; a reused entity keeps its id.
        entity.id = this.accountDao.insertOrReplace(entity);
        this.activeAccount = entity;
        return entity;
    }

    /** Whether an account is logged in (there is an active one). */
    public boolean isLoggedIn() {
        return activeAccount != null;
    }
}
