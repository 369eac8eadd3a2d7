/*
 * Reads and writes InstanceConfiguration, delegating each of its three nested sections (statuses,
 * media_attachments and polls) to its own Moshi adapter. Every section is optional. A bitmask
 * records which keys appeared, and the plain constructor is called only when all three did;
 * otherwise a cached reflective constructor fills in defaults for the missing ones. No key is
 * required and no value is checked for null, so an empty JSON object still yields an instance.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import util.StringUtils;

public final class InstanceConfigurationJsonAdapter extends JsonAdapter {
    public final Options options;
    public final JsonAdapter statusConfigurationAdapter;
    public final JsonAdapter mediaAttachmentConfigurationAdapter;
    public final JsonAdapter pollConfigurationAdapter;
    public volatile Constructor constructorRef;

    public InstanceConfigurationJsonAdapter(Moshi moshi) {
        this.options = Options.of("statuses", "media_attachments", "polls");
        this.statusConfigurationAdapter = moshi.adapter(StatusConfiguration.class, EmptySet.INSTANCE, "statuses");
        this.mediaAttachmentConfigurationAdapter = moshi.adapter(MediaAttachmentConfiguration.class, EmptySet.INSTANCE, "mediaAttachments");
        this.pollConfigurationAdapter = moshi.adapter(PollConfiguration.class, EmptySet.INSTANCE, "polls");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            StatusConfiguration statuses = null;
            MediaAttachmentConfiguration mediaAttachments = null;
            PollConfiguration polls = null;

            reader.beginObject();


            // One bit per constructor parameter, in order: value 1 for statuses, 2 for
            // mediaAttachments and 4 for polls. A set bit asks for that parameter's default.
            int mask0 = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                switch (index) {
                    case 0:
                        statuses = (StatusConfiguration) this.statusConfigurationAdapter.fromJson(reader);
                        // Clearing a bit means the key was present, even with a null value. That
                        // null is then passed to the constructor in place of the default.
                        mask0 &= -2;
                        continue;
                    case 1:
                        mediaAttachments = (MediaAttachmentConfiguration) this.mediaAttachmentConfigurationAdapter.fromJson(reader);
                        mask0 &= -3;
                        continue;
                    case 2:
                        polls = (PollConfiguration) this.pollConfigurationAdapter.fromJson(reader);
                        mask0 &= -5;
                        continue;
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }

            reader.endObject();
            InstanceConfiguration instanceConfiguration = null;
            // With all three keys present, -1 & -2 = -2, then & -3 = -4, then & -5 = -8. Any other
            // value means at least one default is needed.
            if (mask0 == -8) {
                instanceConfiguration = new InstanceConfiguration(statuses, mediaAttachments, polls);
            } else {
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // The three section types plus the int mask and the marker type, matching the
                    // default-argument constructor.
                    Class[] parameterTypes = {StatusConfiguration.class, MediaAttachmentConfiguration.class, PollConfiguration.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                    constructor = InstanceConfiguration.class.getDeclaredConstructor(parameterTypes);

                    this.constructorRef = constructor;
                }

                // Example: JSON containing only polls gives mask0 = -5, with bits 1 and 2 still
                // set, so statuses and mediaAttachments take their defaults while polls uses the
                // value that was read.
                instanceConfiguration = (InstanceConfiguration)constructor.newInstance(new Object[]{statuses, mediaAttachments, polls, mask0, null});
            }

            return instanceConfiguration;
        } catch (Throwable throwable) {
            // Any failure, whether from parsing or from the reflective call, is rethrown
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value_) throws IOException {
        InstanceConfiguration instanceConfiguration = (InstanceConfiguration)value_;
        if (instanceConfiguration == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("statuses");
        // Each section, null or not, is handed to its adapter as it is.
        this.statusConfigurationAdapter.toJson(writer, instanceConfiguration.statuses);
        writer.name("media_attachments");
        this.mediaAttachmentConfigurationAdapter.toJson(writer, instanceConfiguration.mediaAttachments);
        writer.name("polls");
        this.pollConfigurationAdapter.toJson(writer, instanceConfiguration.polls);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return StringUtils.build("GeneratedJsonAdapter(InstanceConfiguration)", 43);
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
