package com.alnonia.alnonia.models.response

import com.alnonia.alnonia.models.obj.MediaGallery
import com.google.gson.annotations.SerializedName

/** One page of the pictures of a gallery (or of all the writer's galleries) and how many pages there are. */
data class MediaListResp(
    @SerializedName("medias")
    var medias: List<MediaGallery>? = null,
    @SerializedName("total_page")
    var totalPage: Int? = null
)
