/*
 * Rows hold the constant's name, so renaming a constant stops older rows from matching it.
 */
package app.model.visibility;

/**
 * The kind of a cached notification. The notifications cache stores it by constant name.
 */
public enum NotificationType {
    UNKNOWN,
    MENTION,
    REBLOG,
    FAVOURITE,
    FOLLOW,
    FOLLOW_REQUEST,
    POLL,
    STATUS,
    SIGN_UP,
    UPDATE,
    REPORT
}
