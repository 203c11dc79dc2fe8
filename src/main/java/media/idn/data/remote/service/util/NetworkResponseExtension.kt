package media.idn.data.remote.service.util

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError

/**
 * The domain form of a service answer. A 2xx answer without a body is an error that keeps its
 * status; an HTTP error carries the title and message of its [ErrorResponse] body.
 */
fun <T, E> NetworkResponse<T, E>.toResult(): Result<T> = when (this) {
    is NetworkResponse.Success -> body?.let { Result.Success(it, status = code) }
        ?: Result.Error(type = ResultError.EMPTY, status = code)
    is NetworkResponse.ServerError -> {
        val error = body as? ErrorResponse
        Result.Error(
            type = if (code == 404) ResultError.EMPTY else ResultError.SERVER,
            status = code,
            title = error?.title,
            message = error?.message
        )
    }
    is NetworkResponse.NetworkError -> Result.Error(type = ResultError.NETWORK, systemMessage = error.message)
    is NetworkResponse.UnknownError -> Result.Error(type = ResultError.GENERAL, systemMessage = error.message)
}
