package link.idn.lifestream.domain.model

import kotlinx.serialization.Serializable

/**
 * Configuration model for an SDK instance.
 *
 * @property appId The App ID.
 * @property secretKey The Secret Key.
 * @property organization The organization handle.
 * @property organizationId Optional organization ID; empty when not set.
 */
@Serializable
data class LifestreamConfig(
    val appId: String,
    val secretKey: String,
    val organization: String,
    val organizationId: String = "",
)
