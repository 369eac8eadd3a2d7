/*
 * Supplies the success result, a defaulted factory that forwards to the four-argument ErrorResult
 * with 0 as its last argument, and an account key under which "X@Y" and "x@y" are the same.
 */
package app.image

/** A load that gave its value. */
class Success<T>(private val value: T) : Result<T> {
    override fun getValue(): T = value
}

/**
 * A failed load, made the way the account jobs name it: with defaults for what they leave out
 * (ErrorResult() or ErrorResult(cause = ...)).
 */
@Suppress("UNCHECKED_CAST")
fun <T> ErrorResult(value: T? = null, message: String? = null, cause: Throwable? = null): Result<T> =
    ErrorResult(value, message, cause, 0) as Result<T>

/** The key that tells accounts apart by their address (acct), whose case does not matter. */
fun accountKeyOf(address: String): String = address.lowercase()
