/*
 * A callback with no arguments that returns an untyped value when called.
 */
package app.util.lazy;

public interface ValueSupplier {
    Object produce();
}
