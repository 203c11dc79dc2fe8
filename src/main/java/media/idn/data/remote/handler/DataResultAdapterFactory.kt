/*
 * Lets a service method declared with a DataResult type run as a call that first decodes a
 * BaseResponse envelope and then wraps the outcome in a DataResult. get checks the declared type
 * and builds the envelope type. Adapter tells Retrofit to decode that envelope and wraps each raw
 * call in DataResultCall. DataResultCall checks connectivity, sends the request and maps the
 * response or failure, so in enqueue every outcome arrives through onResponse.
 */
package media.idn.data.remote.handler

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import media.idn.data.base.INetworkStateObserver
import media.idn.data.remote.model.BaseResponse
import media.idn.data.remote.model.DataResult
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets suspend service methods return [DataResult]: the answer is read as a [BaseResponse]
 * envelope, whose data, title and message make the success; HTTP errors, lost connections and
 * other failures become the matching error result instead of an exception. A call made while
 * [networkStateObserver] reports no connection is not sent.
 */
class DataResultAdapterFactory(
    private val networkStateObserver: INetworkStateObserver
) : CallAdapter.Factory() {

    /**
     * Returns null for any other return type, so Retrofit moves on to the next factory. For
     * example, DataResult<User> gives the data type User and the envelope BaseResponse<User>.
     * Error bodies are read with the converter found for the same envelope type.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != DataResult::class.java || resultType !is ParameterizedType) return null
        val dataType = getParameterUpperBound(0, resultType)
        val envelopeType = EnvelopeType(dataType)
        val errorConverter = retrofit.responseBodyConverter<BaseResponse<Any>>(envelopeType, annotations)
        return Adapter(envelopeType, errorConverter, networkStateObserver)
    }

    /**
     * A ParameterizedType built by hand for BaseResponse<dataType>. equals accepts any
     * ParameterizedType with the same raw type and type arguments, so it also matches type objects
     * built elsewhere.
     */
    private class EnvelopeType(private val dataType: Type) : ParameterizedType {
        override fun getActualTypeArguments(): Array<Type> = arrayOf(dataType)
        override fun getRawType(): Type = BaseResponse::class.java
        override fun getOwnerType(): Type? = null
        override fun equals(other: Any?): Boolean = other is ParameterizedType &&
            other.rawType == BaseResponse::class.java && other.actualTypeArguments.contentEquals(actualTypeArguments)
        override fun hashCode(): Int = dataType.hashCode() * 31 + BaseResponse::class.java.hashCode()
    }

    /**
     * responseType makes Retrofit decode the envelope rather than the DataResult.
     */
    private class Adapter(
        private val envelopeType: Type,
        private val errorConverter: Converter<ResponseBody, BaseResponse<Any>>,
        private val networkStateObserver: INetworkStateObserver
    ) : CallAdapter<BaseResponse<Any>, Call<DataResult<Any>>> {
        override fun responseType(): Type = envelopeType
        override fun adapt(call: Call<BaseResponse<Any>>): Call<DataResult<Any>> =
            DataResultCall(call, errorConverter, networkStateObserver)
    }

    private class DataResultCall(
        private val delegate: Call<BaseResponse<Any>>,
        private val errorConverter: Converter<ResponseBody, BaseResponse<Any>>,
        private val networkStateObserver: INetworkStateObserver
    ) : Call<DataResult<Any>> {

        /**
         * When offline, the delegate is never enqueued, so isExecuted stays false, and the
         * callback runs at once on the calling thread.
         */
        override fun enqueue(callback: Callback<DataResult<Any>>) {
            if (!networkStateObserver.isConnected()) {
                callback.onResponse(this, Response.success(DataResult.NoInternetError))
                return
            }
            // Both branches pass this@DataResultCall as the call, so the callback sees the wrapper
            // and not the delegate.
            delegate.enqueue(object : Callback<BaseResponse<Any>> {
                override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                    callback.onResponse(this@DataResultCall, Response.success(toDataResult(response)))
                }

                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    callback.onResponse(this@DataResultCall, Response.success(failure(t)))
                }
            })
        }

        /**
         * IOException, which includes timeouts and dropped connections, becomes NetworkError. Any
         * other throwable becomes GeneralError.
         */
        private fun failure(t: Throwable): DataResult<Any> =
            if (t is IOException) DataResult.NetworkError(t) else DataResult.GeneralError(t)

        /**
         * On a 2xx answer, data, title and message come from the envelope and are each null when
         * the body is null, as Retrofit gives for 204. For example, a 201 becomes Success(data,
         * title, message, 201).
         */
        private fun toDataResult(response: Response<BaseResponse<Any>>): DataResult<Any> {
            if (response.isSuccessful) {
                val body = response.body()
                return DataResult.Success(body?.data, body?.title, body?.message, response.code())
            }
            // On any other status, the error body is parsed only for its title and message. A
            // missing or unparseable body leaves both null, so a 500 with an HTML page gives
            // ServerError(500, null, null).
            val error = try {
                response.errorBody()?.let(errorConverter::convert)
            } catch (e: Exception) {
                null
            }
            return DataResult.ServerError(response.code(), error?.title, error?.message)
        }

        /**
         * Uses the same mapping as enqueue, but catches exceptions from execute and returns them
         * as results.
         */
        override fun execute(): Response<DataResult<Any>> {
            if (!networkStateObserver.isConnected()) return Response.success(DataResult.NoInternetError)
            return try {
                Response.success(toDataResult(delegate.execute()))
            } catch (e: Exception) {
                Response.success(failure(e))
            }
        }

        /**
         * clone wraps a clone of the delegate with the same converter and observer. The remaining
         * members forward to the delegate.
         */
        override fun clone(): Call<DataResult<Any>> = DataResultCall(delegate.clone(), errorConverter, networkStateObserver)
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
