/*
 * Holds one point-history entry read from JSON through Gson, mapping keys such as created_at and
 * slug_type onto nullable properties that default to null.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class PointHistory(
        @c_2("created_at")
        @a_2
        var createdAt: Int? = null,
        @c_2("description")
        @a_2
        var description: String? = null,
        @c_2("point")
        @a_2
        var point: Int? = null,
        @c_2("slug_type")
        @a_2
        var slugType: String? = null
)
