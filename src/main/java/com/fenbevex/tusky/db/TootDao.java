/*
 * Room DAO for saved TootEntity rows keyed by uid: it finds one row, lists all rows with the
 * highest uid first, inserts while replacing any conflicting row, and deletes by uid, returning
 * the number of rows removed.
 */
package com.fenbevex.tusky.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface TootDao {
    @Query("SELECT * FROM TootEntity WHERE uid = :uid")
    TootEntity find(int uid);

    @Query("SELECT * FROM TootEntity ORDER BY uid DESC")
    List<TootEntity> loadAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(TootEntity toot);

    @Query("DELETE FROM TootEntity WHERE uid = :uid")
    int delete(int uid);
}
