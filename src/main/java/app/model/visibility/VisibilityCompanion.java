package app.model.visibility;

public final class VisibilityCompanion {
    public static Visibility visibilityFromCode(int i) {
        if (i == 0) {
            return Visibility.UNKNOWN;
        }
        if (i == 1) {
            return Visibility.PUBLIC;
        }
        if (i == 2) {
            return Visibility.UNLISTED;
        }
        if (i == 3) {
            return Visibility.PRIVATE;
        }
        if (i != 4) {
            return Visibility.UNKNOWN;
        }
        return Visibility.DIRECT;
    }

    public static Visibility visibilityFromName(String str) {
        switch (str) {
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
