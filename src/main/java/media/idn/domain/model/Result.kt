package media.idn.domain.model

/**
 * Outcome of a domain call: [Success] with its data or [Error] with what went wrong. Both carry
 * the HTTP-like status when the source gave one.
 */
sealed class Result<out T> {

    abstract val status: Int?

    data class Success<out T>(
        val data: T,
        val title: String? = null,
        val message: String? = null,
        override val status: Int? = null
    ) : Result<T>()

    data class Error(
        val type: ResultError = ResultError.GENERAL,
        override val status: Int? = null,
        val title: String? = null,
        val message: String? = null,
        val systemMessage: String? = null
    ) : Result<Nothing>() {

        constructor(error: ResultError) : this(type = error)

        constructor(errorMessage: String?) : this(message = errorMessage)
    }
}

/**
 * The data of a [Result.Success], null for an error.
 */
fun <T> Result<T>.getData(): T? = (this as? Result.Success)?.data

val <T> Result<T>.data: T?
    @JvmName("dataOf")
    get() = getData()

fun <T> Result<T>.successOrNull(): T? = getData()

/**
 * An error whose status is still a 2xx one: the call went through but the body held no data.
 */
fun Result<*>.isSuccessWithoutData(): Boolean =
    this is Result.Error && status != null && status in 200..299

@JvmName("isResultSuccessWithoutData")
fun isSuccessWithoutData(result: Result<*>): Boolean = result.isSuccessWithoutData()
