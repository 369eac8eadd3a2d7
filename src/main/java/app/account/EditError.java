package app.account;

/**
 * Failure case of EditHistoryState, keeping the throwable that caused it.
 */
public final class EditError implements EditHistoryState {
    public final Throwable error;
    public EditError(Throwable error) {
        this.error = error;
    }
}
