package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A reader's comment under an article. */
data class Comment(
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("comment")
    var comment: String? = null,
    @SerializedName("created_at")
    var createdAt: Long? = null
) : Serializable
