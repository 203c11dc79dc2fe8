package com.alnonia.alnonia.models.response

import com.alnonia.alnonia.models.obj.MediaGallerySearch
import com.google.gson.annotations.SerializedName

/** One page of the pictures the media search found and how many pages there are. */
data class MediaSearchListResp(
    @SerializedName("medias")
    var medias: List<MediaGallerySearch>? = null,
    @SerializedName("total_page")
    var totalPage: Int? = null
)
