/*
 * Turns stored integer codes or API name strings back into Visibility constants, with UNKNOWN for
 * any input it does not recognise.
 */
package app.model.visibility;

public final class VisibilityCompanion {
    /**
     * Any code outside 0 to 4, such as 7 or -1, gives UNKNOWN.
     */
    public static Visibility visibilityFromCode(int code) {
        if (code == 0) {
            return Visibility.UNKNOWN;
        }
        if (code == 1) {
            return Visibility.PUBLIC;
        }
        if (code == 2) {
            return Visibility.UNLISTED;
        }
        if (code == 3) {
            return Visibility.PRIVATE;
        }
        if (code != 4) {
            return Visibility.UNKNOWN;
        }
        return Visibility.DIRECT;
    }

    public static Visibility visibilityFromName(String name) {
        // Matching is exact and case-sensitive, so "Public" gives UNKNOWN, and a null name throws
        // a NullPointerException.
        switch (name) {
            case "direct":
                return Visibility.DIRECT;
            case "public":
                return Visibility.PUBLIC;
            case "private":
                return Visibility.PRIVATE;
            case "unknown":
                return Visibility.UNKNOWN;
            case "unlisted":
                return Visibility.UNLISTED;
            default:
                return Visibility.UNKNOWN;
        }
    }
}
