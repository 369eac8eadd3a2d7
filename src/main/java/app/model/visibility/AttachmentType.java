package app.model.visibility;

import t5.h_2;

import W5.a_2;
import W5.b_2;

public enum AttachmentType {
    @h_2(name = "image") IMAGE,
    @h_2(name = "gifv") GIFV,
    @h_2(name = "video") VIDEO,
    @h_2(name = "audio") AUDIO,
    UNKNOWN;
    private static final a_2 $ENTRIES = new b_2(values());
}
