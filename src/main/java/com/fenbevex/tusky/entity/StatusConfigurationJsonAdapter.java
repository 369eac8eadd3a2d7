package com.fenbevex.tusky.entity;

import P5.v_2;

import Y1.j_2;

import java.lang.reflect.Constructor;

import t5.k;
import t5.o_2;
import t5.r_2;
import t5.z_2;

import v5.f_2;

public final class StatusConfigurationJsonAdapter extends k {

    public final j_2 options;

    public final k intAdapter;

    public volatile Constructor constructorCache;

    public StatusConfigurationJsonAdapter(z_2 moshi) {
        this.options = j_2.j("max_characters", "max_media_attachments", "characters_reserved_per_url");

        this.intAdapter = moshi.b(Integer.class, v_2.X, "maxCharacters");
    }

    @Override
    public final Object b(o_2 reader) {
        try {
            reader.b();

            Integer maxCharacters = null;
            Integer maxMediaAttachments = null;
            Integer charactersReservedPerUrl = null;
            int mask = -1;

            while (reader.r()) {
                switch (reader.O(options)) {
                    case -1:
                        reader.Q();
                        reader.R();
                        break;
                    case 0:
                        maxCharacters = (Integer) intAdapter.b(reader);
                        mask &= ~1;
                        break;
                    case 1:
                        maxMediaAttachments = (Integer) intAdapter.b(reader);
                        mask &= ~2;
                        break;
                    case 2:
                        charactersReservedPerUrl = (Integer) intAdapter.b(reader);
                        mask &= ~4;
                        break;
                    default:
                }
            }
            reader.g();

            // All three properties present: use the primary constructor, otherwise the one filling in defaults
            StatusConfiguration newInstance;
            if (mask == -8) {
                newInstance = new StatusConfiguration(maxCharacters, maxMediaAttachments, charactersReservedPerUrl);
            } else {
                Constructor localConstructor = constructorCache;
                if (localConstructor == null) {
                    Class<?>[] clsArr = {Integer.class, Integer.class, Integer.class, Integer.TYPE, f_2.c};
                    localConstructor = StatusConfiguration.class.getDeclaredConstructor(clsArr);
                    this.constructorCache = localConstructor;
                }
                newInstance = (StatusConfiguration) localConstructor.newInstance(maxCharacters, maxMediaAttachments, charactersReservedPerUrl, mask, null);
            }
            return newInstance;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void e(r_2 writer, Object obj) {
        StatusConfiguration value = (StatusConfiguration) obj;

        if (value == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.b();
        writer.h("max_characters");
        intAdapter.e(writer, value.maxCharacters);
        writer.h("max_media_attachments");
        intAdapter.e(writer, value.maxMediaAttachments);
        writer.h("characters_reserved_per_url");
        intAdapter.e(writer, value.charactersReservedPerUrl);
        writer.f();
    }

    @Override
    public final String toString() {
        return A.a_2.h("GeneratedJsonAdapter(StatusConfiguration)", 41);
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
