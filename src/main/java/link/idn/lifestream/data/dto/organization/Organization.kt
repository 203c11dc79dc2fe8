/*
 * Decodes an organization record from JSON with snake_case keys and converts it into the domain
 * Organization by copying every field unchanged. The asset-link and iOS association payloads stay
 * as raw JSON elements and are not parsed here.
 */
package link.idn.lifestream.data.dto.organization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only the two store URLs have defaults, so a payload missing any other key fails decoding.
 */
@Serializable
data class Organization(
    val id: String,
    val slug: String,
    @SerialName("android_assetlinks")
    val androidAssetLinks: JsonElement,
    @SerialName("ios_association")
    val iosAssociation: JsonElement,
    @SerialName("android_store_url")
    val androidStoreUrl: String? = null,
    @SerialName("ios_store_url")
    val iosStoreUrl: String? = null,
    @SerialName("is_active")
    val isActive: Boolean,
    @SerialName("created_at")
    val createdAt: String,
) {
    /**
     * The fully qualified name is needed because this class shares the simple name Organization
     * with the domain type.
     */
    fun toDomain(): link.idn.lifestream.domain.model.Organization {
        return link.idn.lifestream.domain.model.Organization(
            id = id,
            slug = slug,
            androidAssetLinks = androidAssetLinks,
            iosAssociation = iosAssociation,
            androidStoreUrl = androidStoreUrl,
            iosStoreUrl = iosStoreUrl,
            isActive = isActive,
            createdAt = createdAt
        )
    }
}
