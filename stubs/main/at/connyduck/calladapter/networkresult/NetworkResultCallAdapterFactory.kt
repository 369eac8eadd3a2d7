// Stand-in for at.connyduck.calladapter.networkresult.NetworkResultCallAdapterFactory of
// at.connyduck:networkresult-calladapter, which the registry does not serve: Retrofit methods that
// return NetworkResult<T> get a call that always answers, with the body or with the failure (an
// HttpException for a status other than 2xx, or the I/O error).
package at.connyduck.calladapter.networkresult

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

class NetworkResultCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) {
            return null
        }
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != NetworkResult::class.java) {
            return null
        }
        val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
        return object : CallAdapter<Any, Call<NetworkResult<Any>>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Call<NetworkResult<Any>> = NetworkResultCall(call)
        }
    }

    companion object {
        @JvmStatic
        fun create(): NetworkResultCallAdapterFactory = NetworkResultCallAdapterFactory()
    }
}

private class NetworkResultCall<T : Any>(private val delegate: Call<T>) : Call<NetworkResult<T>> {

    override fun enqueue(callback: Callback<NetworkResult<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback.onResponse(this@NetworkResultCall, Response.success(result(response)))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onResponse(this@NetworkResultCall, Response.success(NetworkResult.failure(t)))
            }
        })
    }

    override fun execute(): Response<NetworkResult<T>> = try {
        Response.success(result(delegate.execute()))
    } catch (e: IOException) {
        Response.success(NetworkResult.failure(e))
    }

    @Suppress("UNCHECKED_CAST")
    private fun result(response: Response<T>): NetworkResult<T> =
        if (response.isSuccessful) NetworkResult.success(response.body() ?: Unit as T) else NetworkResult.failure(HttpException(response))

    override fun clone(): Call<NetworkResult<T>> = NetworkResultCall(delegate.clone())

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
