package app.model.visibility;

import D0.O;

import t5.h_2;

import W5.a_2;
import W5.b_2;

public enum Visibility {
    UNKNOWN(0),
    @h_2(name = "public") PUBLIC(1),
    @h_2(name = "unlisted") UNLISTED(2),
    @h_2(name = "private") PRIVATE(3),
    @h_2(name = "direct") DIRECT(4);
    private static final a_2 $ENTRIES = new b_2(values());
    public static final VisibilityCompanion Companion = new VisibilityCompanion();
    private final int code;

    private Visibility(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }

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
                throw new O();
        }
    }
}
