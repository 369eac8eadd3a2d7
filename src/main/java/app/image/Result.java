/*
 * Lets callers read getValue without first checking whether the load succeeded.
 */
package app.image;

/**
 * The outcome of a load that the account screen shows: Success with its value, or ErrorResult.
 */
public interface Result<T> {
    T getValue();
}
