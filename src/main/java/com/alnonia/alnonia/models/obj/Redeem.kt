/*
 * A Gson-mapped reward entry with a point cost, reward text and slug. Every field is nullable and
 * defaults to null.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Redeem(
    @Expose
    @SerializedName("point")
    var point: Int? = null,
    @Expose
    @SerializedName("reward")
    var reward: String? = null,
    @Expose
    @SerializedName("slug")
    var slug: String? = null
)
