// Stand-in for at.connyduck.calladapter.networkresult.NetworkResult of
// at.connyduck:networkresult-calladapter, which the registry does not serve: the result of a call
// that does not throw, with only what the program uses (exceptionOrNull, fold, getOrThrow).
package at.connyduck.calladapter.networkresult

/**
 * A plain class with identity equality, unlike the library's value class, whose results holding
 * equal values compare equal.
 */
class NetworkResult<out T> internal constructor(@PublishedApi internal val value: Any?) {

    @PublishedApi
    internal class Failure(val exception: Throwable)

    fun exceptionOrNull(): Throwable? = (value as? Failure)?.exception

    /** The value, or throws the failure's exception. */
    @Suppress("UNCHECKED_CAST")
    fun getOrThrow(): T = if (value is Failure) throw value.exception else value as T

    companion object {
        fun <T> success(value: T): NetworkResult<T> = NetworkResult(value)

        fun <T> failure(exception: Throwable): NetworkResult<T> = NetworkResult(Failure(exception))
    }
}

/** The value of onSuccess for the result's value, or of onFailure for its exception. */
@Suppress("UNCHECKED_CAST")
inline fun <R, T> NetworkResult<T>.fold(onSuccess: (value: T) -> R, onFailure: (exception: Throwable) -> R): R =
    if (value is NetworkResult.Failure) onFailure(value.exception) else onSuccess(value as T)
