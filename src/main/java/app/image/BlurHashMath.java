/*
 * Supplies stateless arithmetic for BlurHash decoding: hash characters become numbers, channels
 * convert between sRGB and linear light, and cosines precomputes per-pixel factors.
 */
package app.image;

/**
 * The BlurHash primitives that BlurHashDecoder uses: base-83 digits, sRGB/linear conversion and the
 * cosine table of a 32-pixel side.
 */
public abstract class BlurHashMath {
    private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~";

    /**
     * Reads the characters from (inclusive) to (exclusive) as one base-83 number.
     */
    public static int decodeBase83(int from, int to, String str) {
        int value = 0;
        for (int i = from; i < to; i++) {
            // Each character multiplies the running value by 83 and adds its digit, so "10" gives
            // 1 * 83 + 0 = 83; a character outside DIGITS adds -1.
            value = value * 83 + DIGITS.indexOf(str.charAt(i));
        }
        return value;
    }

    public static float srgbToLinear(int value) {
        float v = value / 255.0F;
        // Below 0.04045 the curve is a straight line and above it a 2.4 power; input 0 gives 0 and
        // 255 gives 1.
        return v <= 0.04045F ? v / 12.92F : (float) Math.pow((v + 0.055F) / 1.055F, 2.4d);
    }

    /**
     * Clamps to 0..1 and gives the channel value 0 to 255.
     */
    public static int linearToSrgb(float value) {
        float v = Math.max(0.0F, Math.min(1.0F, value));
        if (v <= 0.0031308F) {
            return (int) (v * 12.92F * 255.0F + 0.5F);
        }
        // Adding 0.5 before the int cast rounds to nearest; v = 1 gives (1.055 - 0.055) * 255 +
        // 0.5 = 255.5, which casts to 255.
        return (int) ((1.055F * (float) Math.pow(v, 1.0d / 2.4d) - 0.055F) * 255.0F + 0.5F);
    }

    /**
     * cos(pi * pixel * component / 32) for 32 pixels and n components, at pixel * n + component.
     */
    public static float[] cosines(int n) {
        float[] table = new float[32 * n];
        for (int pixel = 0; pixel < 32; pixel++) {
            for (int component = 0; component < n; component++) {
                // A pixel's n entries sit next to each other, and component 0 is always cos(0) =
                // 1.
                table[pixel * n + component] = (float) Math.cos(Math.PI * pixel * component / 32.0d);
            }
        }
        return table;
    }
}
