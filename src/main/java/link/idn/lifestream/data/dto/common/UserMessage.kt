/*
 * Serializable title with an optional message that defaults to null when absent.
 */
package link.idn.lifestream.data.dto.common

import kotlinx.serialization.Serializable

@Serializable
data class UserMessage(
    val title: String,
    val message: String? = null,
)
