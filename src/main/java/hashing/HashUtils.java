/*
 * Provides one accumulation step for hashCode methods over int fields.
 */
package hashing;

/** One step of a value class's hashCode for an int field: (field + hash) times the multiplier. */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combine(int field, int hash, int multiplier) {
        // Overflow wraps; for example, field 2, hash 3 and multiplier 31 give 155.
        return (field + hash) * multiplier;
    }
}
