/*
 * Country name and slug, both nullable, which Gson fills from the JSON keys name and slug.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Country(
    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("slug")
    var slug: String? = null
)
