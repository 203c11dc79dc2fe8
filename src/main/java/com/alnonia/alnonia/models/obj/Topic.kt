package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A topic a question is filed under: its slug names it in links and requests. */
data class Topic(
    @SerializedName("slug")
    var slug: String = "",
    @SerializedName("title")
    var title: String? = null
) : Serializable
