package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One folder (gallery) of the writer's media gallery. */
data class Galleries(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("random_key")
    var randomKey: String? = null
) : Serializable
