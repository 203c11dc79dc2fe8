// Stand-in for the NetworkResponse class of the NetworkResponseAdapter library (not served by
// Maven Central): the outcome of a Retrofit call as a value, with the members the app uses.
package com.haroldadmin.cnradapter

import java.io.IOException

sealed class NetworkResponse<out S, out E> {

    /** A 2xx answer; [body] is null when the answer had no content. */
    data class Success<S>(val body: S?, val code: Int) : NetworkResponse<S, Nothing>()

    /** A non-2xx answer, with its error body when it could be read. */
    data class ServerError<E>(val body: E?, val code: Int) : NetworkResponse<Nothing, E>()

    /** The connection failed. */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    /** Anything else, such as a body that could not be parsed. */
    data class UnknownError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()
}
