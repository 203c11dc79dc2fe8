/*
 * Generic serializable response envelope; data, user_message and error fall back to null when the
 * JSON omits them.
 */
package link.idn.lifestream.data.dto.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiResponseDto<T>(
    val status: Int,
    val data: T? = null,

    @SerialName("user_message")
    val userMessage: UserMessage? = null,
    val error: ApiError? = null,
)
