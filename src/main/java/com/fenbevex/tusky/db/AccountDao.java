/*
 * Declares how accounts are stored: loadAll is read once by AccountManager's constructor, and
 * insertOrReplace writes each change.
 */
package com.fenbevex.tusky.db;

import java.util.List;

/**
 * The logged-in accounts.
 */
public interface AccountDao {
    /** Returns the row id; an account with id 0 gets a new one. */
    long insertOrReplace(AccountEntity account);

    void delete(AccountEntity account);

    /** All accounts in ascending id order. */
    List<AccountEntity> loadAll();
}
