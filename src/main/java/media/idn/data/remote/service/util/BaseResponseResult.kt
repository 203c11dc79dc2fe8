package media.idn.data.remote.service.util

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.BaseResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError

/**
 * The domain form of an enveloped answer: its data with the envelope's title and message. An
 * envelope without data is an empty result that keeps the status.
 */
fun <T> toResult(response: NetworkResponse<BaseResponse<T>, ErrorResponse>): Result<T> =
    when (val result = response.toResult()) {
        is Result.Success -> {
            val envelope = result.data
            envelope.data?.let { Result.Success(it, envelope.title, envelope.message, result.status) }
                ?: Result.Error(type = ResultError.EMPTY, status = result.status, title = envelope.title, message = envelope.message)
        }
        is Result.Error -> result
    }
