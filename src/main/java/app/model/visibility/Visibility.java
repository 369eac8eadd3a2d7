/*
 * Lists post visibility levels, each with a lowercase JSON name for Moshi and a fixed integer code
 * from 0 to 4.
 */
package app.model.visibility;

import kotlin.NoWhenBranchMatchedException;

import com.squareup.moshi.Json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Visibility {
    UNKNOWN(0),
    @Json(name = "public") PUBLIC(1),
    @Json(name = "unlisted") UNLISTED(2),
    @Json(name = "private") PRIVATE(3),
    @Json(name = "direct") DIRECT(4);
    private static final EnumEntries<Visibility> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final VisibilityCompanion Companion = new VisibilityCompanion();
    /**
     * The codes are the ones VisibilityCompanion.visibilityFromCode reads back, so a saved code
     * returns the same constant.
     */
    private final int code;

    private Visibility(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Gives the same strings as the JSON names, and "unknown" for UNKNOWN, which
     * visibilityFromName maps back to the same constant.
     */
    public final String getApiName() {
        switch (this) {
            case PUBLIC:
                return "public";
            case UNLISTED:
                return "unlisted";
            case PRIVATE:
                return "private";
            case DIRECT:
                return "direct";
            case UNKNOWN:
                return "unknown";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
