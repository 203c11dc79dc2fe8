/*
 * Turns a response envelope into a Kotlin Result.
 */
package link.idn.lifestream.data.dto.common

internal fun <T> ApiResponseDto<T>.toResult(): Result<T> {
    return when {
        data != null && error == null -> {
            Result.success(data)
        }

        // An error wins even when data is also present, and only its message is kept.
        error != null -> {
            Result.failure(Exception(error.message))
        }

        else -> {
            Result.failure(Exception("Unknown error"))
        }
    }
}
