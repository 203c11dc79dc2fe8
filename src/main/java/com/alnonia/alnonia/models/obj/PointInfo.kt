/*
 * Gson model for point data; the JSON key idn_point_live maps onto livePoint, while point and
 * value keep their own key names.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class PointInfo(
        @c_2("point")
        @a_2
        var point: Int? = null,
        @c_2("idn_point_live")
        @a_2
        var livePoint: Int? = null,
        @c_2("value")
        @a_2
        var value: Int? = null
)
