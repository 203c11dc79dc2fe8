package media.idn.data.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import media.idn.data.remote.model.DataResult
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError

/**
 * The domain form of a data result. A success without data is an error that keeps the 2xx
 * status, so [media.idn.domain.model.isSuccessWithoutData] can tell it apart.
 */
@Suppress("UNCHECKED_CAST")
fun <T> DataResult<T?>.toDomainResult(): Result<T> = when (this) {
    is DataResult.Success -> if (data != null) {
        Result.Success(data as T, title, message, status)
    } else {
        Result.Error(type = ResultError.EMPTY, status = status ?: 200, title = title, message = message)
    }
    is DataResult.GeneralError -> Result.Error(type = ResultError.GENERAL, systemMessage = throwable.message)
    is DataResult.NoInternetError -> Result.Error(type = ResultError.NETWORK)
    is DataResult.NetworkError -> Result.Error(type = ResultError.NETWORK, systemMessage = exception.message)
    is DataResult.ServerError -> Result.Error(
        type = if (code == 404) ResultError.EMPTY else ResultError.SERVER,
        status = code,
        title = title,
        message = message
    )
}

fun <T> DataResult<T>.dataOrNull(): T? = (this as? DataResult.Success)?.data

/**
 * A flow of the data results [block] emits, each turned into its domain form. A success without
 * data becomes an error (see [toDomainResult]), so the domain results carry non-null data.
 */
@Suppress("UNCHECKED_CAST")
fun <T> resultFlow(block: suspend FlowCollector<DataResult<T?>>.() -> Unit): Flow<Result<T>> =
    flow(block).map { it.toDomainResult() as Result<T> }
