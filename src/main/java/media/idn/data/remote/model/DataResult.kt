package media.idn.data.remote.model

import java.io.IOException

/**
 * Outcome of a call to a service built with [media.idn.data.remote.handler.DataResultAdapterFactory]:
 * the envelope's data with its title and message, or the way the call failed.
 */
sealed class DataResult<out T> {

    data class Success<out T>(
        val data: T?,
        val title: String? = null,
        val message: String? = null,
        val status: Int? = null
    ) : DataResult<T>()

    /** Anything that is neither an HTTP error nor a transport failure (parsing, a bug...). */
    data class GeneralError(val throwable: Throwable) : DataResult<Nothing>()

    /** The device has no connection, so the request was not sent. */
    object NoInternetError : DataResult<Nothing>()

    /** The connection failed or broke while the request was running. */
    data class NetworkError(val exception: IOException) : DataResult<Nothing>()

    /** The server answered with an HTTP error status. */
    data class ServerError(
        val code: Int,
        val title: String? = null,
        val message: String? = null
    ) : DataResult<Nothing>()
}
