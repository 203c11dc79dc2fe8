package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A picture found by the editor's media search (any writer's gallery), with its caption. */
data class MediaGallerySearch(
    @SerializedName("media_id")
    var mediaId: String? = null,
    @SerializedName("name")
    var name: String = "",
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
    var thumbnail: String? = null
) : Serializable
