package com.alnonia.alnonia.models.response

import com.alnonia.alnonia.models.obj.Galleries
import com.google.gson.annotations.SerializedName

/** The gallery the writer just created. */
data class GalleryCreateResp(
    @SerializedName("galleries")
    var galleries: Galleries? = null
)
