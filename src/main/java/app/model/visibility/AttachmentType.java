/*
 * Maps the lowercase JSON names to attachment kinds through Moshi; UNKNOWN has no JSON name set.
 */
package app.model.visibility;

import com.squareup.moshi.Json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AttachmentType {
    @Json(name = "image") IMAGE,
    @Json(name = "gifv") GIFV,
    @Json(name = "video") VIDEO,
    @Json(name = "audio") AUDIO,
    UNKNOWN;
    private static final EnumEntries<AttachmentType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
