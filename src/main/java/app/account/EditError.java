package app.account;

/**
 * Failure case of EditResult, keeping the throwable that caused it.
 */
public final class EditError implements EditResult {
    public final Throwable error;
    public EditError(Throwable error) {
        this.error = error;
    }
}
