// Stand-in for at.connyduck.calladapter.networkresult.NetworkResult of
// at.connyduck:networkresult-calladapter, which the registry does not serve: the result of a call
// that does not throw, with only what the program uses (exceptionOrNull, getOrThrow).
package at.connyduck.calladapter.networkresult

class NetworkResult<out T> internal constructor(internal val value: Any?) {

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
