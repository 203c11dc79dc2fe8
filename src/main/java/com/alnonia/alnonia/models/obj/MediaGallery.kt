package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A picture of the writer's media gallery (or one picked from the media search) as the editor
 * uses it for a cover or an image section.
 */
data class MediaGallery(
    @SerializedName("media_id")
    var mediaId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("placeholder")
    var placeholder: String? = null,
    @SerializedName("caption")
    var caption: String? = null,
    @SerializedName("height")
    var height: Int? = null,
    @SerializedName("width")
    var width: Int? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
    @SerializedName("random_key")
    var randomKey: String? = null
) : Serializable
