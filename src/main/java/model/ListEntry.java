/*
 * Lets a list screen ask an entry for its current position.
 */
package model;

/**
 * An entry of a list screen, at its current position.
 */
public interface ListEntry {
    int getIndex();
}
