/*
 * Converts Conversation values to and from JSON objects with the keys id, accounts, last_status
 * and unread. accounts is read as a List of TimelineAccount through a parameterized adapter, and
 * last_status through the Status adapter that Moshi supplies. Explicit nulls are rejected for
 * every key except last_status, and id, accounts and unread must all be present. Only last_status
 * is tracked in the bitmask; when it is absent, construction goes through a constructor found by
 * reflection and cached, which supplies its default.
 */
package com.fenbevex.tusky.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;

import com.squareup.moshi.Types;

public final class ConversationJsonAdapter extends JsonAdapter {

    /**
     * Built for the parameterized List of TimelineAccount type, so the list adapter reads each
     * element through the TimelineAccount adapter.
     */
    public final JsonAdapter accountsAdapter;

    public final JsonAdapter booleanAdapter;

    /**
     * Filled by the first read that lacks last_status; it is volatile so other threads see the
     * stored reference, and a racing duplicate lookup only stores an equal constructor.
     */
    public volatile Constructor constructorCache;

    /**
     * The case labels in fromJson follow this order: id 0, accounts 1, last_status 2, unread 3.
     */
    public final JsonReader.Options options;

    public final JsonAdapter statusAdapter;

    public final JsonAdapter stringAdapter;

    public ConversationJsonAdapter(final Moshi moshi) {
        this.options = JsonReader.Options.of("id", "accounts", "last_status", "unread");

        final Set annotations = EmptySet.INSTANCE;

        this.stringAdapter = moshi.adapter(String.class, annotations, "id");

        // List<TimelineAccount>
        final Type listType = Types.newParameterizedType(List.class, TimelineAccount.class);
        this.accountsAdapter = moshi.adapter(listType, annotations, "accounts");

        this.statusAdapter = moshi.adapter(Status.class, annotations, "lastStatus");

        this.booleanAdapter = moshi.adapter(Boolean.TYPE, annotations, "unread");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            reader.beginObject();

            String id = null;
            List accounts = null;
            Status lastStatus = null;
            // Kept boxed so that null separates a missing unread key, which is reported below,
            // from false.
            Boolean unread = null;
            // A cleared bit marks an optional parameter that was present in the JSON.
            int mask0 = -1;

            while (reader.hasNext()) {
                // Keys may arrive in any order; unknown ones fall to the -1 case.
                switch (reader.selectName(this.options)) {
                    case 0:
                        id = (String) this.stringAdapter.fromJson(reader);
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                        break;
                    case 1:
                        accounts = (List) this.accountsAdapter.fromJson(reader);
                        if (accounts == null) {
                            throw Util.unexpectedNull("accounts", "accounts", reader);
                        }
                        break;
                    case 2:
                        lastStatus = (Status) this.statusAdapter.fromJson(reader);
                        // -5 clears bit 2, last_status's parameter position. The bit is cleared
                        // whatever the read returns, so an explicit null still counts as present.
                        // No other key touches the mask.
                        mask0 &= -5;
                        break;
                    case 3:
                        unread = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (unread == null) {
                            throw Util.unexpectedNull("unread", "unread", reader);
                        }
                        break;
                    case -1:
                        reader.skipName();
                        // Unknown keys are skipped together with their whole value.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            Conversation result;

            // -5 is reached only when last_status appeared. Example: an object with just id,
            // accounts and unread leaves mask0 at -1 and takes the defaults path.
            if (mask0 == -5) {
                // These checks catch keys that were never seen; explicit nulls were already
                // rejected in the loop.
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader);
                }
                if (accounts == null) {
                    throw Util.missingProperty("accounts", "accounts", reader);
                }
                if (unread == null) {
                    throw Util.missingProperty("unread", "unread", reader);
                }
                result = new Conversation(
                        id,
                        accounts,
                        lastStatus,
                        unread
                );
            } else {
                Constructor constructor = this.constructorCache;
                if (constructor == null) {
                    // String, List, Status and primitive boolean come first, then the int mask and
                    // the marker type; they must match the declared constructor exactly, or
                    // getDeclaredConstructor throws NoSuchMethodException.
                    final Class<?>[] parameterTypes = new Class[]{
                            String.class,
                            List.class,
                            Status.class,
                            Boolean.TYPE,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    };

                    constructor =
                            Conversation.class.getDeclaredConstructor(parameterTypes);
                    this.constructorCache = constructor;
                }

                // These are the same required checks as on the direct path, run after the lookup,
                // so a first read missing a key still pays for the reflection.
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader);
                }
                if (accounts == null) {
                    throw Util.missingProperty("accounts", "accounts", reader);
                }
                if (unread == null) {
                    throw Util.missingProperty("unread", "unread", reader);
                }
                // unread was checked non-null above, so unboxing it into the boolean slot cannot
                // fail here; the final null fills the marker parameter.
                result = (Conversation) constructor.newInstance(
                        id,
                        accounts,
                        lastStatus,
                        unread,
                        mask0,
                        null
                );
            }

            return result;
        } catch (Throwable thrown) {
            // JsonDataException from the checks or nested adapters, and any reflection exception,
            // leave as the same Throwable.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        final Conversation value_ = (Conversation) value;
        if (value_ == null) {
            // A null value is refused outright instead of being written as JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // All four keys are written on every call, in the order of the options table.
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value_.id);
        writer.name("accounts");
        this.accountsAdapter.toJson(writer, value_.accounts);
        writer.name("last_status");
        this.statusAdapter.toJson(writer, value_.lastStatus);
        writer.name("unread");
        this.booleanAdapter.toJson(writer, value_.unread);
        writer.endObject();
    }

    @Override
    public final String toString() {
        // 34 is 20 for the prefix plus 14 for (Conversation).
        final StringBuilder builder = new StringBuilder(34);
        builder.append("GeneratedJsonAdapter(Conversation)");
        return builder.toString();
    }

    // Rethrows checked exceptions from reflection unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked exception pass through a method that declares none.
        throw (T) thrown;
    }
}
