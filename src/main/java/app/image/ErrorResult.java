package app.image;

public final class ErrorResult implements Result {
    public final Throwable cause;
    public final Object value;
    public final String message;

    // Bits of defaults mark arguments that fall back to null
    public ErrorResult(Object obj, String str, Throwable th, int defaults) {
        if ((defaults & 1) != 0) {
            obj = null;
        }
        str = (defaults & 2) != 0 ? null : str;
        th = (defaults & 4) != 0 ? null : th;
        this.value = obj;
        this.message = str;
        this.cause = th;
    }

    @Override // app.image.Result
    public final Object getValue() {
        return this.value;
    }
}
