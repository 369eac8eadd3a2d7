/*
 * Only stores the RoomDatabase it is constructed with in a public field and has no other behavior.
 */
package app.timeline.db;

import androidx.room.RoomDatabase;

/**
 * AppDatabase.getNotificationDao(). The program calls no method on it; the notifications cache is
 * NotificationsDao.
 */
public final class NotificationDao {
    public final RoomDatabase db;

    public NotificationDao(RoomDatabase db) {
        this.db = db;
    }
}
