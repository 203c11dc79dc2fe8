/*
 * Holds one organization's record, with its Android and iOS association data kept as JsonElement
 * trees and nullable store URLs.
 */
package link.idn.lifestream.domain.model

import kotlinx.serialization.json.JsonElement

data class Organization(
    val id: String,
    val slug: String,
    val androidAssetLinks: JsonElement,
    val iosAssociation: JsonElement,
    val androidStoreUrl: String?,
    val iosStoreUrl: String?,
    val isActive: Boolean,
    val createdAt: String
)
