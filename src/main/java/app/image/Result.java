package app.image;

/**
 * The outcome of a load that the account screen shows; ErrorResult is the failed one.
 */
public interface Result {
    Object getValue();
}
