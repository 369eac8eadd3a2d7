/*
 * Serves as both of NotificationsDao's insert adapters. index, fixed at construction, picks the
 * SQL in createQuery() and the binding in bind(), so one instance always writes one table.
 * Parameters are bound in the column order of the INSERT text, and nullable columns take bindNull
 * when null.
 */
package app.timeline.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.NotificationReportEntity;
import app.db.entity.NotificationDataEntity;

import com.fenbevex.tusky.db.Converters;

import com.squareup.moshi._MoshiKotlinExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

/**
 * NotificationsDao's insert-or-replace adapters: index 0 writes a notification row, 1 a report row.
 * The notification type is stored by name; the report's status ids as JSON and its date as epoch
 * milliseconds, which NotificationsPagingSource reads back.
 */
public final class InsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Used here for its converters when binding a report's status ids.
     */
    public final NotificationsDao dao;
    public final int index;

    public InsertAdapter(RoomDatabase database, NotificationsDao dao, int index) {
        super(database);
        this.dao = dao;
        this.index = index;
    }

    @Override
    public final String createQuery() {
        // Any index other than 0 yields the report statement, and bind() makes the same split, so
        // query and binding always agree.
        switch (index) {
            case 0:
                return "INSERT OR REPLACE INTO `NotificationEntity` (`tuskyAccountId`,`type`,`id`,`accountId`,`statusId`,`reportId`,`loading`) VALUES (?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `NotificationReportEntity` (`serverId`,`tuskyAccountId`,`category`,`statusIds`,`createdAt`,`targetAccountId`) VALUES (?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (index) {
            case 0: {
                NotificationDataEntity notification = (NotificationDataEntity) entity;
                statement.bindLong(1, notification.tuskyAccountId);
                // type may be null and is then stored as SQL NULL; the id at 3 is always bound as
                // text.
                if (notification.type == null) {
                    statement.bindNull(2);
                } else {
                    // name() stores the enum constant's name, so renaming a constant changes what
                    // is written, while older rows keep the old name.
                    statement.bindString(2, notification.type.name());
                }
                statement.bindString(3, notification.id);
                if (notification.accountId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, notification.accountId);
                }
                if (notification.statusId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, notification.statusId);
                }
                if (notification.reportId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, notification.reportId);
                }
                statement.bindLong(7, notification.loading ? 1L : 0L);
                return;
            }
            default: {
                NotificationReportEntity report = (NotificationReportEntity) entity;
                // serverId and category have no null branch and are bound with bindString
                // directly.
                statement.bindString(1, report.serverId);
                statement.bindLong(2, report.tuskyAccountId);
                statement.bindString(3, report.category);
                if (report.statusIds == null) {
                    statement.bindNull(4);
                } else {
                    // The JSON adapter is looked up for List<String> on each report with status
                    // ids; for ids 1 and 2, column 4 gets the text ["1","2"].
                    Converters converters = (Converters) dao.converters.getValue();
                    statement.bindString(4, _MoshiKotlinExtensionsKt.adapter(converters.json,
                            Reflection.nullableTypeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class))))
                            .toJson(report.statusIds));
                }
                // getTime() gives epoch milliseconds, so a date one second after the epoch is
                // stored as 1000; createdAt has no null branch.
                statement.bindLong(5, report.createdAt.getTime());
                if (report.targetAccountId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, report.targetAccountId);
                }
            }
        }
    }
}
