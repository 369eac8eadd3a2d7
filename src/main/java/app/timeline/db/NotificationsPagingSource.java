/*
 * Turns each page of a joined notification query into NotificationEntity objects for Room's
 * LIMIT/OFFSET paging. The base class runs the query and hands each page's cursor to convertRows,
 * which walks the rows once and builds, per row, up to five nested objects: the notification's
 * account, its status, the status's account, a report and the report's target account. Every
 * nested value is decoded through the DAO's shared Converters, so the DAO must exist before paging
 * starts. The cursor must expose positions 0 through 69, and one row that throws makes convertRows
 * throw without returning any of the page.
 */
package app.timeline.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import com.fenbevex.tusky.entity.Card;
import com.fenbevex.tusky.entity.Poll;
import com.fenbevex.tusky.entity.Status;

import app.db.entity.TimelineAccountEntity;
import app.db.entity.NotificationReportEntity;
import app.db.entity.NotificationEntity;
import app.model.visibility.NotificationType;
import app.model.visibility.Visibility;
import app.model.visibility.VisibilityCompanion;

import com.fenbevex.tusky.db.Converters;

import entities.TimelineStatusEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;

/**
 * Maps each joined row to a NotificationEntity by fixed column position, so the query's SELECT
 * order must match these indices exactly.
 */
public final class NotificationsPagingSource extends LimitOffsetPagingSource {
    /**
     * Kept only for its converters field, read once per row; the database passed to the
     * constructor goes to the base class instead.
     */
    public final NotificationsDao dao;

    /**
     * The tables array names what the base class watches, so a write to any of them invalidates
     * this source and a fresh one reloads the data.
     */
    public NotificationsPagingSource(RoomSQLiteQuery query, NotificationsDao dao, RoomDatabase database, String[] tables) {
        super(query, database, tables);
        this.dao = dao;
    }

    // Embedded objects are null when all of their columns are null
    @Override public final ArrayList convertRows(Cursor cursor) {
        // getCount() only sizes the list. moveToNext() starts from the cursor's current position,
        // so a fresh cursor yields every row and an already advanced one skips the earlier rows.
        final ArrayList _result = new ArrayList(cursor.getCount());
        // Each pass reads one row and appends exactly one NotificationEntity, so the list keeps
        // the cursor's row order and its size equals the number of rows remaining.
        while (cursor.moveToNext()) {
            final long _tmpTuskyAccountId;
            // Column 0 is read as a primitive long with no NULL check and is passed first to
            // NotificationEntity.
            _tmpTuskyAccountId = cursor.getLong(0);
            final NotificationType _tmpType;
            // Column 1 holds the enum name and is matched case-sensitively. NULL maps to null, and
            // any unlisted text throws IllegalArgumentException, which fails the whole read.
            if (! cursor.isNull(1)) {
                final String _tmpTypeName = cursor.getString(1);
                switch (_tmpTypeName) {
                    case "REBLOG" -> _tmpType= NotificationType.REBLOG;
                    case "REPORT" -> _tmpType= NotificationType.REPORT;
                    case "STATUS" -> _tmpType= NotificationType.STATUS;
                    case "UPDATE" -> _tmpType= NotificationType.UPDATE;
                    case "FOLLOW_REQUEST" -> _tmpType= NotificationType.FOLLOW_REQUEST;
                    case "SIGN_UP" -> _tmpType= NotificationType.SIGN_UP;
                    case "POLL" -> _tmpType= NotificationType.POLL;
                    case "UNKNOWN" -> _tmpType= NotificationType.UNKNOWN;
                    case "FAVOURITE" -> _tmpType= NotificationType.FAVOURITE;
                    case "MENTION" -> _tmpType= NotificationType.MENTION;
                    case "FOLLOW" -> _tmpType= NotificationType.FOLLOW;
                    // A stored UNKNOWN maps to NotificationType.UNKNOWN, but other text never
                    // falls back to it: a lowercase reblog, for example, misses every case and
                    // throws with a message ending in "unknown value: reblog".
                    default -> throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_tmpTypeName));
                }
            } else {
                _tmpType= null;
            }
            final String _tmpId;
            // Column 2 is read without a NULL check, unlike the nullable type in column 1.
            _tmpId = cursor.getString(2);
            final boolean _tmpLoading;
            // Any non-zero integer counts as true, so 2 or -1 read the same as 1.
            _tmpLoading = cursor.getInt(3) != 0;
            // The first getValue() ever made through this Lazy builds Converters; every later
            // call, in this row or any other, gets the same instance.
            final Lazy converters = dao.converters;
            final TimelineAccountEntity _tmpAccount;
            // Columns 4 to 12 form one account, which is null only when all nine are NULL.
            // Otherwise each column is read without its own NULL check.
            if ((cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7) && cursor.isNull(8) && cursor.isNull(9) && cursor.isNull(10) && cursor.isNull(11) && cursor.isNull(12))) {
                _tmpAccount = null;
            } else {
                final String _tmpAccountServerId;
                // Nine columns feed nine constructor arguments, with the JSON in column 11
                // replaced by the decoded emoji list and the rest passed as read.
                _tmpAccountServerId = cursor.getString(4);
                final long _tmpAccountTuskyAccountId;
                _tmpAccountTuskyAccountId = cursor.getLong(5);
                final String _tmpAccountLocalUsername;
                _tmpAccountLocalUsername = cursor.getString(6);
                final String _tmpAccountUsername;
                _tmpAccountUsername = cursor.getString(7);
                final String _tmpAccountDisplayName;
                _tmpAccountDisplayName = cursor.getString(8);
                final String _tmpAccountUrl;
                _tmpAccountUrl = cursor.getString(9);
                final String _tmpAccountAvatar;
                _tmpAccountAvatar = cursor.getString(10);
                final String _tmpAccountEmojisJson;
                _tmpAccountEmojisJson = cursor.getString(11);
                final List _tmpAccountEmojis;
                // The emoji list is not checked for null, unlike the tag and filter lists further
                // down, so whatever jsonToEmojiList returns is stored.
                _tmpAccountEmojis = ((Converters) converters.getValue()).jsonToEmojiList(_tmpAccountEmojisJson);
                final boolean _tmpAccountBot;
                // Because the all-NULL test covers column 12 too, a row whose only set column in
                // this group is the bot flag still builds an account.
                _tmpAccountBot = cursor.getInt(12) != 0;
                // Arguments follow column order 4 to 12, and the two other account groups build
                // TimelineAccountEntity in the same order.
                _tmpAccount = new TimelineAccountEntity(_tmpAccountServerId,_tmpAccountTuskyAccountId,_tmpAccountLocalUsername,_tmpAccountUsername,_tmpAccountDisplayName,_tmpAccountUrl,_tmpAccountAvatar,_tmpAccountEmojis,_tmpAccountBot);
            }
            final TimelineStatusEntity _tmpStatus;
            // Columns 13 to 45 form the embedded status. Column 35 is never read and does not take
            // part in this all-NULL test.
            if ((cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21) && cursor.isNull(22) && cursor.isNull(23) && cursor.isNull(24) && cursor.isNull(25) && cursor.isNull(26) && cursor.isNull(27) && cursor.isNull(28) && cursor.isNull(29) && cursor.isNull(30) && cursor.isNull(31) && cursor.isNull(32) && cursor.isNull(33) && cursor.isNull(34) && cursor.isNull(36) && cursor.isNull(37) && cursor.isNull(38) && cursor.isNull(39) && cursor.isNull(40) && cursor.isNull(41) && cursor.isNull(42) && cursor.isNull(43) && cursor.isNull(44) && cursor.isNull(45))) {
                _tmpStatus = null;
            } else {
                // Positions 13 to 45 are 33 columns, and leaving out column 35 gives the 32 values
                // passed to TimelineStatusEntity below.
                final String _tmpStatusServerId;
                _tmpStatusServerId = cursor.getString(13);
                final String _tmpStatusUrl;
                // Only columns 14, 17, 18, 21, 34, 37, 38 and 44 are checked for NULL before
                // reading; the other status columns are read directly.
                if (cursor.isNull(14)) {
                    _tmpStatusUrl = null;
                } else {
                    _tmpStatusUrl = cursor.getString(14);
                }
                final long _tmpStatusTuskyAccountId;
                _tmpStatusTuskyAccountId = cursor.getLong(15);
                final String _tmpStatusAuthorServerId;
                _tmpStatusAuthorServerId = cursor.getString(16);
                final String _tmpStatusInReplyToId;
                if (cursor.isNull(17)) {
                    _tmpStatusInReplyToId = null;
                } else {
                    _tmpStatusInReplyToId = cursor.getString(17);
                }
                final String _tmpStatusInReplyToAccountId;
                if (cursor.isNull(18)) {
                    _tmpStatusInReplyToAccountId = null;
                } else {
                    _tmpStatusInReplyToAccountId = cursor.getString(18);
                }
                final String _tmpStatusContent;
                _tmpStatusContent = cursor.getString(19);
                final long _tmpStatusCreatedAt;
                // Column 20 becomes a primitive long, so it cannot carry null into the entity the
                // way column 21 does.
                _tmpStatusCreatedAt = cursor.getLong(20);
                final Long _tmpStatusEditedAt;
                if (cursor.isNull(21)) {
                    _tmpStatusEditedAt = null;
                } else {
                    // Column 21 is kept as a boxed Long so that NULL stays null instead of
                    // becoming a number.
                    _tmpStatusEditedAt = cursor.getLong(21);
                }
                final String _tmpStatusEmojisJson;
                _tmpStatusEmojisJson = cursor.getString(22);
                final List _tmpStatusEmojis;
                _tmpStatusEmojis = ((Converters) converters.getValue()).jsonToEmojiList(_tmpStatusEmojisJson);
                final int _tmpStatusReblogsCount;
                _tmpStatusReblogsCount = cursor.getInt(23);
                final int _tmpStatusFavouritesCount;
                _tmpStatusFavouritesCount = cursor.getInt(24);
                final int _tmpStatusRepliesCount;
                _tmpStatusRepliesCount = cursor.getInt(25);
                final boolean _tmpStatusReblogged;
                // Columns 26 to 29 and 39 to 43 use the same non-zero rule as column 3.
                _tmpStatusReblogged = cursor.getInt(26) != 0;
                final boolean _tmpStatusFavourited;
                _tmpStatusFavourited = cursor.getInt(27) != 0;
                final boolean _tmpStatusBookmarked;
                _tmpStatusBookmarked = cursor.getInt(28) != 0;
                final boolean _tmpStatusSensitive;
                _tmpStatusSensitive = cursor.getInt(29) != 0;
                final String _tmpStatusSpoilerText;
                _tmpStatusSpoilerText = cursor.getString(30);
                final int _tmpStatusVisibilityCode;
                _tmpStatusVisibilityCode = cursor.getInt(31);
                ((Converters) converters.getValue()).getClass();
                Visibility.Companion.getClass();
                final Visibility _tmpStatusVisibility;
                // Column 31 holds an integer code, unlike column 1, which holds the enum name.
                _tmpStatusVisibility = VisibilityCompanion.visibilityFromCode(_tmpStatusVisibilityCode);
                final String _tmpStatusMentionsJson;
                _tmpStatusMentionsJson = cursor.getString(32);
                final List _tmpStatusMentions;
                // The mention list gets no null check, while the tag list decoded next does.
                _tmpStatusMentions = ((Converters) converters.getValue()).jsonToMentionList(_tmpStatusMentionsJson);
                final String _tmpStatusTagsJson;
                _tmpStatusTagsJson = cursor.getString(33);
                final List _tmpStatusTags;
                _tmpStatusTags = ((Converters) converters.getValue()).jsonToHashTagList(_tmpStatusTagsJson);
                // Columns 33 and 45 must decode to a list. A null result throws
                // IllegalStateException and aborts the whole mapping.
                if (_tmpStatusTags== null) {
                    throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.entity.HashTag>', but it was NULL.");
                }
                final String _tmpStatusApplicationJson;
                if (cursor.isNull(34)) {
                    _tmpStatusApplicationJson = null;
                } else {
                    _tmpStatusApplicationJson = cursor.getString(34);
                }
                final Status.Application _tmpStatusApplication;
                // Column 34 may be NULL, and the raw value, null included, is passed to
                // jsonToApplication.
                _tmpStatusApplication = ((Converters) converters.getValue()).jsonToApplication(_tmpStatusApplicationJson);
                final String _tmpStatusAttachmentsJson;
                // Attachments come from column 36, so the skipped column 35 sits between the
                // application and the attachments.
                _tmpStatusAttachmentsJson = cursor.getString(36);
                final List _tmpStatusAttachments;
                _tmpStatusAttachments = ((Converters) converters.getValue()).jsonToAttachmentList(_tmpStatusAttachmentsJson);
                final String _tmpStatusPollJson;
                if (cursor.isNull(37)) {
                    _tmpStatusPollJson = null;
                } else {
                    _tmpStatusPollJson = cursor.getString(37);
                }
                final Poll _tmpStatusPoll;
                // As with column 34, a NULL poll or card column reaches its converter as null, so
                // whether the entity gets a null Poll or Card depends on jsonToPoll and
                // jsonToCard.
                _tmpStatusPoll = ((Converters) converters.getValue()).jsonToPoll(_tmpStatusPollJson);
                final String _tmpStatusCardJson;
                if (cursor.isNull(38)) {
                    _tmpStatusCardJson = null;
                } else {
                    _tmpStatusCardJson = cursor.getString(38);
                }
                final Card _tmpStatusCard;
                _tmpStatusCard = ((Converters) converters.getValue()).jsonToCard(_tmpStatusCardJson);
                final boolean _tmpStatusMuted;
                _tmpStatusMuted = cursor.getInt(39) != 0;
                final boolean _tmpStatusExpanded;
                _tmpStatusExpanded = cursor.getInt(40) != 0;
                final boolean _tmpStatusContentShowing;
                _tmpStatusContentShowing = cursor.getInt(41) != 0;
                final boolean _tmpStatusContentCollapsed;
                _tmpStatusContentCollapsed = cursor.getInt(42) != 0;
                final boolean _tmpStatusPinned;
                _tmpStatusPinned = cursor.getInt(43) != 0;
                final String _tmpStatusLanguage;
                // The language string is stored as read; no converter touches it.
                if (cursor.isNull(44)) {
                    _tmpStatusLanguage = null;
                } else {
                    _tmpStatusLanguage = cursor.getString(44);
                }
                final String _tmpStatusFilteredJson;
                _tmpStatusFilteredJson = cursor.getString(45);
                final List _tmpStatusFiltered;
                // The filter list decoded here becomes the last constructor argument.
                _tmpStatusFiltered = ((Converters) converters.getValue()).jsonToFilterResultList(_tmpStatusFilteredJson);
                if (_tmpStatusFiltered== null) {
                    throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.entity.FilterResult>', but it was NULL.");
                }
                // Arguments are not in column order: 28 comes before 27, 36 before 32, 42 before
                // 41, and the card from 38 after the flags from 39 to 43. Moving a column means
                // checking this call too.
                _tmpStatus = new TimelineStatusEntity(_tmpStatusServerId,_tmpStatusUrl,_tmpStatusTuskyAccountId,_tmpStatusAuthorServerId,_tmpStatusInReplyToId,_tmpStatusInReplyToAccountId,_tmpStatusContent,_tmpStatusCreatedAt,_tmpStatusEditedAt,_tmpStatusEmojis,_tmpStatusReblogsCount,_tmpStatusFavouritesCount,_tmpStatusRepliesCount,_tmpStatusReblogged,_tmpStatusBookmarked,_tmpStatusFavourited,_tmpStatusSensitive,_tmpStatusSpoilerText,_tmpStatusVisibility,_tmpStatusAttachments,_tmpStatusMentions,_tmpStatusTags,_tmpStatusApplication,_tmpStatusPoll,_tmpStatusMuted,_tmpStatusExpanded,_tmpStatusContentCollapsed,_tmpStatusContentShowing,_tmpStatusPinned,_tmpStatusCard,_tmpStatusLanguage,_tmpStatusFiltered);
            }
            final TimelineAccountEntity _tmpStatusAccount;
            // Columns 46 to 54 form a second account, with the same all-NULL rule as columns 4 to
            // 12.
            if ((cursor.isNull(46) && cursor.isNull(47) && cursor.isNull(48) && cursor.isNull(49) && cursor.isNull(50) && cursor.isNull(51) && cursor.isNull(52) && cursor.isNull(53) && cursor.isNull(54))) {
                _tmpStatusAccount = null;
            } else {
                final String _tmpStatusAccountServerId;
                // This block repeats the first account block with every position shifted by 42,
                // from 4 through 12 to 46 through 54.
                _tmpStatusAccountServerId = cursor.getString(46);
                final long _tmpStatusAccountTuskyAccountId;
                _tmpStatusAccountTuskyAccountId = cursor.getLong(47);
                final String _tmpStatusAccountLocalUsername;
                _tmpStatusAccountLocalUsername = cursor.getString(48);
                final String _tmpStatusAccountUsername;
                _tmpStatusAccountUsername = cursor.getString(49);
                final String _tmpStatusAccountDisplayName;
                _tmpStatusAccountDisplayName = cursor.getString(50);
                final String _tmpStatusAccountUrl;
                _tmpStatusAccountUrl = cursor.getString(51);
                final String _tmpStatusAccountAvatar;
                _tmpStatusAccountAvatar = cursor.getString(52);
                final String _tmpStatusAccountEmojisJson;
                _tmpStatusAccountEmojisJson = cursor.getString(53);
                final List _tmpStatusAccountEmojis;
                _tmpStatusAccountEmojis = ((Converters) converters.getValue()).jsonToEmojiList(_tmpStatusAccountEmojisJson);
                final boolean _tmpStatusAccountBot;
                _tmpStatusAccountBot = cursor.getInt(54) != 0;
                _tmpStatusAccount = new TimelineAccountEntity(_tmpStatusAccountServerId,_tmpStatusAccountTuskyAccountId,_tmpStatusAccountLocalUsername,_tmpStatusAccountUsername,_tmpStatusAccountDisplayName,_tmpStatusAccountUrl,_tmpStatusAccountAvatar,_tmpStatusAccountEmojis,_tmpStatusAccountBot);
            }
            final NotificationReportEntity _tmpReport;
            // Columns 55 to 60 form the report, which is null only when all six are NULL.
            if ((cursor.isNull(55) && cursor.isNull(56) && cursor.isNull(57) && cursor.isNull(58) && cursor.isNull(59) && cursor.isNull(60))) {
                _tmpReport = null;
            } else {
                final String _tmpReportServerId;
                // Server id, account id and category in columns 55 to 57 are read with no NULL
                // check.
                _tmpReportServerId = cursor.getString(55);
                final long _tmpReportTuskyAccountId;
                _tmpReportTuskyAccountId = cursor.getLong(56);
                final String _tmpReportCategory;
                _tmpReportCategory = cursor.getString(57);
                final String _tmpReportStatusIdsJson;
                // Column 58 alone may be NULL without emptying the report, which is then built
                // with a null status-id list.
                if (cursor.isNull(58)) {
                    _tmpReportStatusIdsJson = null;
                } else {
                    _tmpReportStatusIdsJson = cursor.getString(58);
                }
                // Unlike the other groups, the report reuses one fetched Converters for the
                // status-id list, then calls getValue() again for the date.
                final Converters _tmpConverters = (Converters) converters.getValue();
                // The same getClass() null check as for the status converter.
                _tmpConverters.getClass();
                final List _tmpReportStatusIds;
                // Column 58 is a JSON array of strings, decoded with the converter's json
                // instance. A NULL column gives a null list, not an empty one.
                if (_tmpReportStatusIdsJson!= null) {
                    // jsonToStringList runs only for non-null text, so a NULL column never reaches
                    // it.
                    _tmpReportStatusIds = _tmpConverters.jsonToStringList(_tmpReportStatusIdsJson);
                } else {
                    _tmpReportStatusIds = null;
                }
                final Number _tmpReportCreatedAtMillis;
                // Column 59 is boxed as a Number so that NULL survives to the Date step; getLong
                // runs only after isNull says the column is set.
                if (cursor.isNull(59)) {
                    _tmpReportCreatedAtMillis = null;
                } else {
                    _tmpReportCreatedAtMillis = cursor.getLong(59);
                }
                ((Converters) converters.getValue()).getClass();
                final Date _tmpReportCreatedAt;
                // Column 59 holds milliseconds since the epoch; for example, 1500 gives a Date 1.5
                // seconds after it.
                if (_tmpReportCreatedAtMillis!= null) {
                    final long _tmpMillis;
                    _tmpMillis = _tmpReportCreatedAtMillis.longValue();
                    // Date(long) takes milliseconds, so the stored value is used unscaled; 0 gives
                    // the epoch itself.
                    _tmpReportCreatedAt = new Date(_tmpMillis);
                } else {
                    _tmpReportCreatedAt = null;
                }
                // If column 59 is NULL while any other report column is set, this throws
                // IllegalStateException.
                if (_tmpReportCreatedAt== null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                final String _tmpReportTargetAccountId;
                // Column 60 may be NULL and is then passed on as a null target id.
                if (cursor.isNull(60)) {
                    _tmpReportTargetAccountId = null;
                } else {
                    _tmpReportTargetAccountId = cursor.getString(60);
                }
                // Column 56 is passed before column 55.
                _tmpReport = new NotificationReportEntity(_tmpReportTuskyAccountId,_tmpReportServerId,_tmpReportCategory,_tmpReportStatusIds,_tmpReportCreatedAt,_tmpReportTargetAccountId);
            }
            final TimelineAccountEntity _tmpReportTarget;
            // Columns 61 to 69 form a third account, again null only when all nine are NULL.
            if ((cursor.isNull(61) && cursor.isNull(62) && cursor.isNull(63) && cursor.isNull(64) && cursor.isNull(65) && cursor.isNull(66) && cursor.isNull(67) && cursor.isNull(68) && cursor.isNull(69))) {
                _tmpReportTarget = null;
            } else {
                final String _tmpReportTargetServerId;
                // The report target block is the first account block shifted by 57, from 4 through
                // 12 to 61 through 69.
                _tmpReportTargetServerId = cursor.getString(61);
                final long _tmpReportTargetTuskyAccountId;
                _tmpReportTargetTuskyAccountId = cursor.getLong(62);
                final String _tmpReportTargetLocalUsername;
                _tmpReportTargetLocalUsername = cursor.getString(63);
                final String _tmpReportTargetUsername;
                _tmpReportTargetUsername = cursor.getString(64);
                final String _tmpReportTargetDisplayName;
                _tmpReportTargetDisplayName = cursor.getString(65);
                final String _tmpReportTargetUrl;
                _tmpReportTargetUrl = cursor.getString(66);
                final String _tmpReportTargetAvatar;
                _tmpReportTargetAvatar = cursor.getString(67);
                final String _tmpReportTargetEmojisJson;
                _tmpReportTargetEmojisJson = cursor.getString(68);
                final List _tmpReportTargetEmojis;
                _tmpReportTargetEmojis = ((Converters) converters.getValue()).jsonToEmojiList(_tmpReportTargetEmojisJson);
                final boolean _tmpReportTargetBot;
                _tmpReportTargetBot = cursor.getInt(69) != 0;
                _tmpReportTarget = new TimelineAccountEntity(_tmpReportTargetServerId,_tmpReportTargetTuskyAccountId,_tmpReportTargetLocalUsername,_tmpReportTargetUsername,_tmpReportTargetDisplayName,_tmpReportTargetUrl,_tmpReportTargetAvatar,_tmpReportTargetEmojis,_tmpReportTargetBot);
            }
            // The three account groups and the report follow column order, but the flag from
            // column 3 is passed last.
            _result.add(new NotificationEntity(_tmpTuskyAccountId,_tmpType,_tmpId,_tmpAccount,_tmpStatus,_tmpStatusAccount,_tmpReport,_tmpReportTarget,_tmpLoading));
        }
        // An empty or already exhausted cursor returns an empty list, never null.
        return _result;
    }
}
