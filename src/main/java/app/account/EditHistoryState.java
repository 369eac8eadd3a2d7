package app.account;

/**
 * State of the edit history of a status, as the screen shows it.
 */
public interface EditHistoryState {
}
