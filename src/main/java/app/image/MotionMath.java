package app.image;

public abstract class MotionMath {
    /**
     * Example: value 20 and factors 10 and 10 give half 0.1. Position 0.95 is clamped to 0.9 and
     * gives 10 - 90 = -80.
     */
    public static float computeOffset(float value, float factor0, float factor1, float position) {
        float f = value / (factor1 * factor0);
        float f2 = 2.0f;
        float half = f / f2;
        // Clamp the position near the far end; no offset until it passes the near end
        if (position > 1.0f - half) {
            // Equals 1 - half.
            position = (f2 - f) / f2;
        } else if (!(position > half)) {
            return 0.0f;
        }
        return value * 0.5f + (-position) * factor0 * factor1;
    }
}
