/*
 * Converts between an Instance and a JSON server description with the keys domain, version,
 * configuration, rules and pleroma. domain and version are required strings. configuration, rules
 * and pleroma are defaulted constructor parameters, and a bitmask records which of them appeared.
 * The plain constructor runs only when all three appeared; otherwise a cached reflective
 * constructor supplies the defaults. configuration and pleroma accept JSON null, while rules must
 * be a non-null list of Instance.Rule values.
 */
package com.fenbevex.tusky.entity;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonReader.Options;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import util.StringUtils;

public final class InstanceJsonAdapter extends JsonAdapter {
    public final Options options;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter configurationAdapter;
    public final JsonAdapter ruleListAdapter;
    public final JsonAdapter pleromaConfigurationAdapter;
    public volatile Constructor constructorRef;

    public InstanceJsonAdapter(Moshi moshi) {
        this.options = Options.of("domain", "version", "configuration", "rules", "pleroma");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "domain");
        this.configurationAdapter = moshi.adapter(Instance.Configuration.class, EmptySet.INSTANCE, "configuration");
        // A List<Instance.Rule> type, so each element is read by the adapter for Instance.Rule.
        this.ruleListAdapter = moshi.adapter(Types.newParameterizedType(List.class, Instance.Rule.class), EmptySet.INSTANCE, "rules");
        this.pleromaConfigurationAdapter = moshi.adapter(PleromaConfiguration.class, EmptySet.INSTANCE, "pleroma");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            String domain = null;
            String version = null;
            Instance.Configuration configuration = null;
            List rules = null;
            PleromaConfiguration pleroma = null;

            reader.beginObject();


            // Bits follow constructor parameter positions: value 4 for configuration, 8 for rules
            // and 16 for pleroma. domain and version never clear a bit; the checks after the loop
            // make them required instead.
            int mask0 = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                switch (index) {
                    case 0:
                        domain = (String) this.stringAdapter.fromJson(reader);
                        if (domain == null) {
                            throw Util.unexpectedNull("domain", "domain", reader);
                        }
                        continue;
                    case 1:
                        version = (String) this.stringAdapter.fromJson(reader);
                        if (version == null) {
                            throw Util.unexpectedNull("version", "version", reader);
                        }
                        continue;
                    case 2:
                        configuration = (Instance.Configuration) this.configurationAdapter.fromJson(reader);
                        // There is no null check here: a JSON null configuration is kept and,
                        // because its bit is cleared, passed to the constructor in place of the
                        // default.
                        mask0 &= -5;
                        continue;
                    case 3:
                        rules = (List) this.ruleListAdapter.fromJson(reader);
                        // Unlike the other defaulted fields, an explicit null rules value fails
                        // the read at once.
                        if (rules == null) {
                            throw Util.unexpectedNull("rules", "rules", reader);
                        }
                        mask0 &= -9;
                        continue;
                    case 4:
                        pleroma = (PleromaConfiguration) this.pleromaConfigurationAdapter.fromJson(reader);
                        mask0 &= -17;
                        continue;
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }

            reader.endObject();
            Instance instance = null;
            // With all three optional keys present, -1 & -5 = -5, then & -9 = -13, then & -17 =
            // -29.
            if (mask0 == -29) {
                if (domain == null) {
                    throw Util.missingProperty("domain", "domain", reader);
                }
                if (version == null) {
                    throw Util.missingProperty("version", "version", reader);
                }

                instance = new Instance(domain, version, configuration, rules, pleroma);
            } else {
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // The five property types followed by the int mask and the marker type of the
                    // default-argument constructor.
                    Class[] parameterTypes = {String.class, String.class, Instance.Configuration.class, List.class, PleromaConfiguration.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                    constructor = Instance.class.getDeclaredConstructor(parameterTypes);
                    this.constructorRef = constructor;
                }

                // The required-field checks come after the lookup here, so a missing domain or
                // version still fails before anything is built.
                if (domain == null) {
                    throw Util.missingProperty("domain", "domain", reader);
                }
                if (version == null) {
                    throw Util.missingProperty("version", "version", reader);
                }
                // Example: a body with only domain, version and rules leaves mask0 = -9, whose 4
                // and 16 bits are still set, so configuration and pleroma get their defaults.
                instance = (Instance)constructor.newInstance(new Object[]{domain, version, configuration, rules, pleroma, mask0, null});
            }

            return instance;
        } catch (Throwable throwable) {
            // Reader errors, missing-property errors and reflection failures all propagate
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value_) throws IOException {
        Instance instance = (Instance)value_;
        if (instance == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("domain");
        this.stringAdapter.toJson(writer, instance.domain);
        writer.name("version");
        this.stringAdapter.toJson(writer, instance.version);
        writer.name("configuration");
        this.configurationAdapter.toJson(writer, instance.configuration);
        writer.name("rules");
        // rules and the two nullable sections are handed to their adapters exactly as stored.
        this.ruleListAdapter.toJson(writer, instance.rules);
        writer.name("pleroma");
        this.pleromaConfigurationAdapter.toJson(writer, instance.pleroma);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return StringUtils.build("GeneratedJsonAdapter(Instance)", 30);
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
