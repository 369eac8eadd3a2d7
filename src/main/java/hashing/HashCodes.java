/*
 * Provides one accumulation step for hashCode methods over String fields.
 */
package hashing;

/** One step of a value class's hashCode: the running hash plus the next field's hash, times the multiplier. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int hash, int multiplier, String field) {
        // Overflow wraps, as hashCode arithmetic allows; a null field throws NullPointerException.
        return (hash + field.hashCode()) * multiplier;
    }
}
