package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A user's city, as their profile gives it. */
data class City(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("slug")
    var slug: String? = null
) : Serializable
