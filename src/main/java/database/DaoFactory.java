/*
 * Serves as a deferred builder: invoke maps index to one DAO type and builds it over the shared
 * AppDatabase_Impl. Each call constructs a new instance, so keeping one per DAO is up to whoever
 * calls it.
 */
package database;

import app.timeline.db.TimelineAccountDao;
import app.timeline.db.HomeTimelineCleanupDao;
import app.timeline.db.DraftDao_Impl;
import app.timeline.db.NotificationDao;
import app.timeline.db.NotificationsDao;
import app.timeline.db.TimelineDao;
import app.timeline.db.TimelineStore;

import com.fenbevex.tusky.db.AccountDao_Impl;
import com.fenbevex.tusky.db.AppDatabase_Impl;
import com.fenbevex.tusky.db.InstanceDao_Impl;

import kotlin.jvm.functions.Function0;

/**
 * Builds one of AppDatabase_Impl's DAOs on first request; the index picks which.
 */
public final class DaoFactory implements Function0<Object> {
    public final AppDatabase_Impl db;
    public final int index;

    public DaoFactory(AppDatabase_Impl db, int index) {
        this.db = db;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 8 each name one DAO. Any other value, negative or above 8, falls to
        // InstanceDao_Impl, so index 9 and index -1 both build it.
        switch (index) {
            case 0:
                return new TimelineStore(db);
            case 1:
                return new NotificationDao(db);
            case 2:
                return new ConversationDao(db);
            case 3:
                return new HomeTimelineCleanupDao(db);
            case 4:
                return new TimelineDao(db);
            case 5:
                return new NotificationsDao(db);
            case 6:
                return new DraftDao_Impl(db);
            case 7:
                return new TimelineAccountDao(db);
            case 8:
                return new AccountDao_Impl(db);
            default:
                return new InstanceDao_Impl(db);
        }
    }
}
