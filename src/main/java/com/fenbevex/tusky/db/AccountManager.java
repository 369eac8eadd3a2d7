package com.fenbevex.tusky.db;

import android.content.SharedPreferences;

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
        for (AccountEntity account : this.accounts) {
            if (account.isActive) {
                this.activeAccount = account;
            }
        }
    }
}
