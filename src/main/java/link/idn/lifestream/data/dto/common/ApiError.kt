/*
 * Serializable error body carrying a code, message and reason.
 */
package link.idn.lifestream.data.dto.common

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val code: String,
    val message: String,
    val reason: String
)
