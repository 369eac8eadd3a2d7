/*
 * Public mutable fields with no constructor; any key the JSON lacks leaves its field null, so
 * readers must check each field.
 */
package com.fenbevex.tusky.entity;

/**
 * A notification of the server: its type's name as the API writes it ("mention", "favourite", ...),
 * the account it comes from and the status it is about, if any. Moshi reads it field by field.
 */
public final class Notification {
    public String type;
    public String id;
    public TimelineAccount account;
    public Status status;
}
