/*
 * Holds a failed result's value, message and cause, with a bit mask that nulls omitted arguments.
 */
package app.image;

public final class ErrorResult implements Result {
    public final Throwable cause;
    public final Object value;
    public final String message;

    // Bits of defaults mark arguments that fall back to null
    public ErrorResult(Object value, String message, Throwable cause, int defaults) {
        // Defaults 6 nulls the message and cause and keeps the value.
        if ((defaults & 1) != 0) {
            value = null;
        }
        message = (defaults & 2) != 0 ? null : message;
        cause = (defaults & 4) != 0 ? null : cause;
        this.value = value;
        this.message = message;
        this.cause = cause;
    }

    @Override // app.image.Result
    public final Object getValue() {
        return this.value;
    }
}
