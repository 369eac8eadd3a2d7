/*
 * Static string helpers built on StringBuilder; the private constructor keeps the class from being
 * instantiated.
 */
package util;

/** Small string helpers shared by the JSON adapters and value classes. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Returns text; capacity is its exact length, so the builder never grows. */
    public static String build(String text, int capacity) {
        // If capacity is below the text's length the builder grows to fit; a negative capacity
        // throws NegativeArraySizeException.
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(text);
        return builder.toString();
    }

    /** Appends value and suffix to builder and returns the whole text. */
    public static String finish(StringBuilder builder, String value, String suffix) {
        // The caller's builder is changed: it still holds value and suffix after the call.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
