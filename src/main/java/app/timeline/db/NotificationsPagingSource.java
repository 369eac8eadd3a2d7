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
    public final NotificationsDao dao;

    public NotificationsPagingSource(RoomSQLiteQuery query, NotificationsDao dao, RoomDatabase database, String[] tables) {
        super(query, database, tables);
        this.dao = dao;
    }

    // Embedded objects are null when all of their columns are null
    @Override public final ArrayList convertRows(Cursor cursor) {
        // getCount() only sizes the list. moveToNext() starts from the cursor's current position,
        // so a fresh cursor yields every row and an already advanced one skips the earlier rows.
        final ArrayList _result = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            final long _tmpId;
            _tmpId = cursor.getLong(0);
            final NotificationType _tmpKind;
            // Column 1 holds the enum name and is matched case-sensitively. NULL maps to null, and
            // any unlisted text throws IllegalArgumentException, which fails the whole read.
            if (! cursor.isNull(1)) {
                final String _kindOrdinal = cursor.getString(1);
                switch (_kindOrdinal) {
                    case "REBLOG" -> _tmpKind= NotificationType.REBLOG;
                    case "REPORT" -> _tmpKind= NotificationType.REPORT;
                    case "STATUS" -> _tmpKind= NotificationType.STATUS;
                    case "UPDATE" -> _tmpKind= NotificationType.UPDATE;
                    case "FOLLOW_REQUEST" -> _tmpKind= NotificationType.FOLLOW_REQUEST;
                    case "SIGN_UP" -> _tmpKind= NotificationType.SIGN_UP;
                    case "POLL" -> _tmpKind= NotificationType.POLL;
                    case "UNKNOWN" -> _tmpKind= NotificationType.UNKNOWN;
                    case "FAVOURITE" -> _tmpKind= NotificationType.FAVOURITE;
                    case "MENTION" -> _tmpKind= NotificationType.MENTION;
                    case "FOLLOW" -> _tmpKind= NotificationType.FOLLOW;
                    default -> throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_kindOrdinal));
                }
            } else {
                _tmpKind= null;
            }
            final String _tmpAccountDomain;
            _tmpAccountDomain = cursor.getString(2);
            final boolean _tmpAccountLocal;
            // Any non-zero integer counts as true, so 2 or -1 read the same as 1.
            _tmpAccountLocal = cursor.getInt(3) != 0;
            final Lazy converters = dao.converters;
            final TimelineAccountEntity _tmpStatusData;
            // Columns 4 to 12 form one account, which is null only when all nine are NULL.
            // Otherwise each column is read without its own NULL check.
            if ((cursor.isNull(4) && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7) && cursor.isNull(8) && cursor.isNull(9) && cursor.isNull(10) && cursor.isNull(11) && cursor.isNull(12))) {
                _tmpStatusData = null;
            } else {
                final String _tmpStatusAccountId;
                _tmpStatusAccountId = cursor.getString(4);
                final long _tmpInReplyToOrdinal;
                _tmpInReplyToOrdinal = cursor.getLong(5);
                final String _tmpReblogServerId;
                _tmpReblogServerId = cursor.getString(6);
                final String _tmpRepliesCount;
                _tmpRepliesCount = cursor.getString(7);
                final String _tmpReblogsCount;
                _tmpReblogsCount = cursor.getString(8);
                final String _tmpFavoritesCount;
                _tmpFavoritesCount = cursor.getString(9);
                final String _tmpDate;
                _tmpDate = cursor.getString(10);
                final String _tmpMentionsJson;
                _tmpMentionsJson = cursor.getString(11);
                final List _tmpMentions;
                _tmpMentions = ((Converters) converters.getValue()).jsonToEmojiList(_tmpMentionsJson);
                final boolean _tmpStatusLocalVal;
                _tmpStatusLocalVal = cursor.getInt(12) != 0;
                _tmpStatusData = new TimelineAccountEntity(_tmpStatusAccountId,_tmpInReplyToOrdinal,_tmpReblogServerId,_tmpRepliesCount,_tmpReblogsCount,_tmpFavoritesCount,_tmpDate,_tmpMentions,_tmpStatusLocalVal);
            }
            final TimelineStatusEntity _tmpReblog;
            // Columns 13 to 45 form the embedded status. Column 35 is never read and does not take
            // part in this all-NULL test.
            if ((cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21) && cursor.isNull(22) && cursor.isNull(23) && cursor.isNull(24) && cursor.isNull(25) && cursor.isNull(26) && cursor.isNull(27) && cursor.isNull(28) && cursor.isNull(29) && cursor.isNull(30) && cursor.isNull(31) && cursor.isNull(32) && cursor.isNull(33) && cursor.isNull(34) && cursor.isNull(36) && cursor.isNull(37) && cursor.isNull(38) && cursor.isNull(39) && cursor.isNull(40) && cursor.isNull(41) && cursor.isNull(42) && cursor.isNull(43) && cursor.isNull(44) && cursor.isNull(45))) {
                _tmpReblog = null;
            } else {
                final String _tmpReblogServerId;
                _tmpReblogServerId = cursor.getString(13);
                final String _tmpReblogApplicationId;
                // Only columns 14, 17, 18, 21, 34, 37, 38 and 44 are checked for NULL before
                // reading; the other status columns are read directly.
                if (cursor.isNull(14)) {
                    _tmpReblogApplicationId = null;
                } else {
                    _tmpReblogApplicationId = cursor.getString(14);
                }
                final long _tmpTokIdx;
                _tmpTokIdx = cursor.getLong(15);
                final String _tmpInReplyToServerId;
                _tmpInReplyToServerId = cursor.getString(16);
                final String _tmpInReplyToAccountId;
                if (cursor.isNull(17)) {
                    _tmpInReplyToAccountId = null;
                } else {
                    _tmpInReplyToAccountId = cursor.getString(17);
                }
                final String _tmpCases;
                if (cursor.isNull(18)) {
                    _tmpCases = null;
                } else {
                    _tmpCases = cursor.getString(18);
                }
                final String _tmpCreatedAt;
                _tmpCreatedAt = cursor.getString(19);
                final long _tmpCurlyColonIdx;
                _tmpCurlyColonIdx = cursor.getLong(20);
                final Long _tmpEditedAt;
                if (cursor.isNull(21)) {
                    _tmpEditedAt = null;
                } else {
                    // Column 21 is kept as a boxed Long so that NULL stays null instead of
                    // becoming a number.
                    _tmpEditedAt = cursor.getLong(21);
                }
                final String _tmpContentJson;
                _tmpContentJson = cursor.getString(22);
                final List _tmpContent;
                _tmpContent = ((Converters) converters.getValue()).jsonToEmojiList(_tmpContentJson);
                final int _tmpCharStart;
                _tmpCharStart = cursor.getInt(23);
                final int _tmpChars;
                _tmpChars = cursor.getInt(24);
                final int _tmpBracketLen;
                _tmpBracketLen = cursor.getInt(25);
                final boolean _tmpIsFinallyReblog;
                _tmpIsFinallyReblog = cursor.getInt(26) != 0;
                final boolean _tmpStartsWithHash;
                _tmpStartsWithHash = cursor.getInt(27) != 0;
                final boolean _tmpIsReply;
                _tmpIsReply = cursor.getInt(28) != 0;
                final boolean _tmpIsLocked;
                _tmpIsLocked = cursor.getInt(29) != 0;
                final String _tmpDestination;
                _tmpDestination = cursor.getString(30);
                final int _tmpKindOrdiice;
                _tmpKindOrdiice = cursor.getInt(31);
                ((Converters) converters.getValue()).getClass();
                Visibility.Companion.getClass();
                final Visibility _tmpDateOrdinal;
                // Column 31 holds an integer code, unlike column 1, which holds the enum name.
                _tmpDateOrdinal = VisibilityCompanion.visibilityFromCode(_tmpKindOrdiice);
                final String _tmpAccountVal;
                _tmpAccountVal = cursor.getString(32);
                final List _tmpAccount;
                _tmpAccount = ((Converters) converters.getValue()).jsonToMentionList(_tmpAccountVal);
                final String _tmpReblogVal;
                _tmpReblogVal = cursor.getString(33);
                final List _tmpReblog_1;
                _tmpReblog_1 = ((Converters) converters.getValue()).jsonToHashTagList(_tmpReblogVal);
                // Columns 33 and 45 must decode to a list. A null result throws
                // IllegalStateException and aborts the whole mapping.
                if (_tmpReblog_1== null) {
                    throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.entity.HashTag>', but it was NULL.");
                }
                final String _tmpInReplyToOrdinal;
                if (cursor.isNull(34)) {
                    _tmpInReplyToOrdinal = null;
                } else {
                    _tmpInReplyToOrdinal = cursor.getString(34);
                }
                final Status.Application _tmpApplication;
                // Column 34 may be NULL, and the raw value, null included, is passed to
                // jsonToApplication.
                _tmpApplication = ((Converters) converters.getValue()).jsonToApplication(_tmpInReplyToOrdinal);
                final String _tmpLanguageVal;
                _tmpLanguageVal = cursor.getString(36);
                final List _tmpLanguage;
                _tmpLanguage = ((Converters) converters.getValue()).jsonToAttachmentList(_tmpLanguageVal);
                final String _tmpSensitiveVal;
                if (cursor.isNull(37)) {
                    _tmpSensitiveVal = null;
                } else {
                    _tmpSensitiveVal = cursor.getString(37);
                }
                final Poll _tmpSensitive;
                _tmpSensitive = ((Converters) converters.getValue()).jsonToPoll(_tmpSensitiveVal);
                final String _tmpPoll;
                if (cursor.isNull(38)) {
                    _tmpPoll = null;
                } else {
                    _tmpPoll = cursor.getString(38);
                }
                final Card _tmpPollVal;
                _tmpPollVal = ((Converters) converters.getValue()).jsonToCard(_tmpPoll);
                final boolean _tmpCardBoolean;
                _tmpCardBoolean = cursor.getInt(39) != 0;
                final boolean _tmpBoolean;
                _tmpBoolean = cursor.getInt(40) != 0;
                final boolean _tmpMutedVal;
                _tmpMutedVal = cursor.getInt(41) != 0;
                final boolean _tmpBlockedBoolean;
                _tmpBlockedBoolean = cursor.getInt(42) != 0;
                final boolean _tmpCreatedAtBoolean;
                _tmpCreatedAtBoolean = cursor.getInt(43) != 0;
                final String _tmpText;
                if (cursor.isNull(44)) {
                    _tmpText = null;
                } else {
                    _tmpText = cursor.getString(44);
                }
                final String _tmpFilterJson;
                _tmpFilterJson = cursor.getString(45);
                final List _tmpFilterResult;
                _tmpFilterResult = ((Converters) converters.getValue()).jsonToFilterResultList(_tmpFilterJson);
                if (_tmpFilterResult== null) {
                    throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.entity.FilterResult>', but it was NULL.");
                }
                // Arguments are not in column order: 28 comes before 27, 36 before 32, 42 before
                // 41, and the card from 38 after the flags from 39 to 43. Moving a column means
                // checking this call too.
                _tmpReblog = new TimelineStatusEntity(_tmpReblogServerId,_tmpReblogApplicationId,_tmpTokIdx,_tmpInReplyToServerId,_tmpInReplyToAccountId,_tmpCases,_tmpCreatedAt,_tmpCurlyColonIdx,_tmpEditedAt,_tmpContent,_tmpCharStart,_tmpChars,_tmpBracketLen,_tmpIsFinallyReblog,_tmpIsReply,_tmpStartsWithHash,_tmpIsLocked,_tmpDestination,_tmpDateOrdinal,_tmpLanguage,_tmpAccount,_tmpReblog_1,_tmpApplication,_tmpSensitive,_tmpCardBoolean,_tmpBoolean,_tmpBlockedBoolean,_tmpMutedVal,_tmpCreatedAtBoolean,_tmpPollVal,_tmpText,_tmpFilterResult);
            }
            final TimelineAccountEntity _tmpPinned;
            // Columns 46 to 54 form a second account, with the same all-NULL rule as columns 4 to
            // 12.
            if ((cursor.isNull(46) && cursor.isNull(47) && cursor.isNull(48) && cursor.isNull(49) && cursor.isNull(50) && cursor.isNull(51) && cursor.isNull(52) && cursor.isNull(53) && cursor.isNull(54))) {
                _tmpPinned = null;
            } else {
                final String _tmpStatusDataServerId;
                _tmpStatusDataServerId = cursor.getString(46);
                final long _tmpStatusDataInReplyToOrdinal;
                _tmpStatusDataInReplyToOrdinal = cursor.getLong(47);
                final String _tmpStatusDataReblogServerId;
                _tmpStatusDataReblogServerId = cursor.getString(48);
                final String _tmpStatusDataApplicationId;
                _tmpStatusDataApplicationId = cursor.getString(49);
                final String _tmpStatusDataTokIdx;
                _tmpStatusDataTokIdx = cursor.getString(50);
                final String _tmpStatusDataCasesStart;
                _tmpStatusDataCasesStart = cursor.getString(51);
                final String _tmpStatusDataInReplyToAccountId;
                _tmpStatusDataInReplyToAccountId = cursor.getString(52);
                final String _tmpStatusDataCurlyColonIdx;
                _tmpStatusDataCurlyColonIdx = cursor.getString(53);
                final List _tmpStatusDataMentions;
                _tmpStatusDataMentions = ((Converters) converters.getValue()).jsonToEmojiList(_tmpStatusDataCurlyColonIdx);
                final boolean _tmpStatusDataChars;
                _tmpStatusDataChars = cursor.getInt(54) != 0;
                _tmpPinned = new TimelineAccountEntity(_tmpStatusDataServerId,_tmpStatusDataInReplyToOrdinal,_tmpStatusDataReblogServerId,_tmpStatusDataApplicationId,_tmpStatusDataTokIdx,_tmpStatusDataCasesStart,_tmpStatusDataInReplyToAccountId,_tmpStatusDataMentions,_tmpStatusDataChars);
            }
            final NotificationReportEntity _tmpConversationData;
            // Columns 55 to 60 form the conversation, which is null only when all six are NULL.
            if ((cursor.isNull(55) && cursor.isNull(56) && cursor.isNull(57) && cursor.isNull(58) && cursor.isNull(59) && cursor.isNull(60))) {
                _tmpConversationData = null;
            } else {
                final String _tmpConversationDataAccountId;
                _tmpConversationDataAccountId = cursor.getString(55);
                final long _tmpConversationDataApplicationId;
                _tmpConversationDataApplicationId = cursor.getLong(56);
                final String _tmpConversationDataReblogServerId;
                _tmpConversationDataReblogServerId = cursor.getString(57);
                final String _tmpConversationDataConversationId;
                if (cursor.isNull(58)) {
                    _tmpConversationDataConversationId = null;
                } else {
                    _tmpConversationDataConversationId = cursor.getString(58);
                }
                final Converters _tmpConverters = (Converters) converters.getValue();
                // The same getClass() null check as for the status converter.
                _tmpConverters.getClass();
                final List _tmpConversationDataSensitive;
                // Column 58 is a JSON array of strings, decoded with the converter's json
                // instance. A NULL column gives a null list, not an empty one.
                if (_tmpConversationDataConversationId!= null) {
                    _tmpConversationDataSensitive = _tmpConverters.jsonToStringList(_tmpConversationDataConversationId);
                } else {
                    _tmpConversationDataSensitive = null;
                }
                final Number _tmpTokIdx_2;
                if (cursor.isNull(59)) {
                    _tmpTokIdx_2 = null;
                } else {
                    _tmpTokIdx_2 = cursor.getLong(59);
                }
                ((Converters) converters.getValue()).getClass();
                final Date _tmpConversationDataSensitive_2;
                // Column 59 holds milliseconds since the epoch; for example, 1500 gives a Date 1.5
                // seconds after it.
                if (_tmpTokIdx_2!= null) {
                    final long _tmpCasesOrdinal;
                    _tmpCasesOrdinal = _tmpTokIdx_2.longValue();
                    _tmpConversationDataSensitive_2 = new Date(_tmpCasesOrdinal);
                } else {
                    _tmpConversationDataSensitive_2 = null;
                }
                // If column 59 is NULL while any other conversation column is set, this throws
                // IllegalStateException.
                if (_tmpConversationDataSensitive_2== null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                final String _tmpConversationDataCharStart;
                if (cursor.isNull(60)) {
                    _tmpConversationDataCharStart = null;
                } else {
                    _tmpConversationDataCharStart = cursor.getString(60);
                }
                // Column 56 is passed before column 55.
                _tmpConversationData = new NotificationReportEntity(_tmpConversationDataApplicationId,_tmpConversationDataAccountId,_tmpConversationDataReblogServerId,_tmpConversationDataSensitive,_tmpConversationDataSensitive_2,_tmpConversationDataCharStart);
            }
            final TimelineAccountEntity _tmpPollData;
            // Columns 61 to 69 form a third account, again null only when all nine are NULL.
            if ((cursor.isNull(61) && cursor.isNull(62) && cursor.isNull(63) && cursor.isNull(64) && cursor.isNull(65) && cursor.isNull(66) && cursor.isNull(67) && cursor.isNull(68) && cursor.isNull(69))) {
                _tmpPollData = null;
            } else {
                final String _tmpPollDataServerId;
                _tmpPollDataServerId = cursor.getString(61);
                final long _tmpPollDataInReplyToOrdinal;
                _tmpPollDataInReplyToOrdinal = cursor.getLong(62);
                final String _tmpPollDataReblogServerId;
                _tmpPollDataReblogServerId = cursor.getString(63);
                final String _tmpPollDataRepliesCount;
                _tmpPollDataRepliesCount = cursor.getString(64);
                final String _tmpPollDataReblogsCount;
                _tmpPollDataReblogsCount = cursor.getString(65);
                final String _tmpPollDataFavoritesCount;
                _tmpPollDataFavoritesCount = cursor.getString(66);
                final String _tmpPollDataCreatedAt;
                _tmpPollDataCreatedAt = cursor.getString(67);
                final String _tmpPollDataEditedAt;
                _tmpPollDataEditedAt = cursor.getString(68);
                final List _tmpPollDataContent;
                _tmpPollDataContent = ((Converters) converters.getValue()).jsonToEmojiList(_tmpPollDataEditedAt);
                final boolean _tmpPollDataCharStart;
                _tmpPollDataCharStart = cursor.getInt(69) != 0;
                _tmpPollData = new TimelineAccountEntity(_tmpPollDataServerId,_tmpPollDataInReplyToOrdinal,_tmpPollDataReblogServerId,_tmpPollDataRepliesCount,_tmpPollDataReblogsCount,_tmpPollDataFavoritesCount,_tmpPollDataCreatedAt,_tmpPollDataContent,_tmpPollDataCharStart);
            }
            // The three account groups and the conversation follow column order, but the flag from
            // column 3 is passed last.
            _result.add(new NotificationEntity(_tmpId,_tmpKind,_tmpAccountDomain,_tmpStatusData,_tmpReblog,_tmpPinned,_tmpConversationData,_tmpPollData,_tmpAccountLocal));
        }
        return _result;
    }
}
