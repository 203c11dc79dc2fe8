package com.alnonia.alnonia.models.response

import com.alnonia.alnonia.models.obj.Galleries
import com.google.gson.annotations.SerializedName

/** One page of the writer's galleries and how many pages there are. */
data class GalleryListResponse(
    @SerializedName("galleries")
    var galleries: List<Galleries>? = null,
    @SerializedName("total_page")
    var totalPage: Int? = null
)
