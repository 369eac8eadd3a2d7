/*
 * Reads and writes Instance.Registrations objects with the keys enabled, approval_required and
 * message. enabled and approval_required are required: a JSON null for either throws where it is
 * read, and a missing key throws after the object closes. message is optional and tracked in a bit
 * mask. When message is absent, a reflected constructor that takes the mask supplies its default;
 * otherwise the plain constructor is used. One boolean adapter serves both flags, and toJson
 * writes all three keys in the order of options.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import util.StringUtils;

import com.squareup.moshi.internal.Util;

public final class Instance_RegistrationsJsonAdapter extends JsonAdapter<Instance.Registrations> {
    public volatile Constructor<Instance.Registrations> constructorRef;
    /**
     * Requested for primitive boolean and shared by enabled and approval_required.
     */
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<String> messageAdapter;
    /**
     * selectName returns the matching index, 0 to 2, or -1 for any other key.
     */
    public final Options options = Options.of("enabled", "approval_required", "message");

    public Instance_RegistrationsJsonAdapter(Moshi moshi) {
        EmptySet annotations = EmptySet.INSTANCE;
        this.booleanAdapter = moshi.adapter(boolean.class, annotations, "enabled");
        this.messageAdapter = moshi.adapter(String.class, annotations, "message");
    }

    @Override
    public Instance.Registrations fromJson(JsonReader jsonReader) {
        try {
            jsonReader.beginObject();
            // Bit 2 stands for message, the third constructor parameter. It stays set until
            // message is read; then mask becomes -5, which is -1 with bit 2 (value 4) cleared.
            int mask = -1;
            String message = null;
            // Boxed so that null can mean the key has not been read yet.
            Boolean enabled = null;
            Boolean approvalRequired = null;
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                if (index == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (index == 0) {
                    enabled = this.booleanAdapter.fromJson(jsonReader);
                    // A present but null flag is rejected at once, before the rest of the object
                    // is read.
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", jsonReader);
                    }
                } else if (index == 1) {
                    approvalRequired = this.booleanAdapter.fromJson(jsonReader);
                    if (approvalRequired == null) {
                        throw Util.unexpectedNull("approvalRequired", "approval_required", jsonReader);
                    }
                } else if (index == 2) {
                    message = this.messageAdapter.fromJson(jsonReader);
                    // A JSON null for message still counts as present, so null reaches the
                    // constructor instead of the default.
                    mask = -5;
                }
            }
            jsonReader.endObject();
            // The optional key is present, so the plain constructor is called, after checking that
            // both required flags appeared; a missing enabled is reported before a missing
            // approval_required.
            if (mask == -5) {
                if (enabled == null) {
                    throw Util.missingProperty("enabled", "enabled", jsonReader);
                } else if (approvalRequired != null) {
                    return new Instance.Registrations(enabled.booleanValue(), approvalRequired.booleanValue(), message);
                } else {
                    throw Util.missingProperty("approvalRequired", "approval_required", jsonReader);
                }
            } else {
                // message is missing, so the constructor with the extra int mask and marker
                // parameters is looked up once and reused. The required flags are checked after
                // the lookup, so a missing flag still ends in missingProperty.
                Constructor<Instance.Registrations> constructor = this.constructorRef;
                if (constructor == null) {
                    Class booleanClass = Boolean.TYPE;
                    constructor = Instance.Registrations.class.getDeclaredConstructor(new Class[]{booleanClass, booleanClass, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorRef = constructor;
                }
                if (enabled == null) {
                    throw Util.missingProperty("enabled", "enabled", jsonReader);
                } else if (approvalRequired != null) {
                    Object[] args = new Object[5];
                    args[0] = enabled;
                    args[1] = approvalRequired;
                    args[2] = message;
                    // A mask of -1 leaves bit 2 set, so the constructor puts its default for
                    // message in place of the null in args[2].
                    args[3] = Integer.valueOf(mask);
                    args[4] = null;
                    return constructor.newInstance(args);
                } else {
                    throw Util.missingProperty("approvalRequired", "approval_required", jsonReader);
                }
            }
        } catch (Throwable thrown) {
            // Reflection failures, including an InvocationTargetException wrapping an error thrown
            // inside the constructor, leave through rethrow without being wrapped again.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Instance.Registrations registrations) throws IOException {
        // A null value throws NullPointerException; nullSafe() wraps the adapter to write JSON
        // null instead.
        Objects.requireNonNull(registrations, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("enabled");
        this.booleanAdapter.toJson(jsonWriter, registrations.enabled);
        jsonWriter.name("approval_required");
        this.booleanAdapter.toJson(jsonWriter, registrations.approvalRequired);
        jsonWriter.name("message");
        this.messageAdapter.toJson(jsonWriter, registrations.message);
        jsonWriter.endObject();
    }

    public String toString() {
        // The second argument equals the label's length, 44 characters.
        return StringUtils.build("GeneratedJsonAdapter(Instance.Registrations)", 44);
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
