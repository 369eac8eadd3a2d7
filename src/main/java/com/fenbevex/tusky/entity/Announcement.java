/*
 * Two string holders; any key absent from the announcement JSON leaves its field null.
 */
package com.fenbevex.tusky.entity;

/**
 * An announcement of the server to its users: its id and its content (HTML). Moshi reads it field by
 * field (its reflective adapter for Java classes).
 */
public final class Announcement {
    public String id;
    public String content;
}
