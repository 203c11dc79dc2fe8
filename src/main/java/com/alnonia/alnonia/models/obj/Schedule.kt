/*
 * A Gson-mapped schedule entry with a title, moderator, optional speaker list, event flag, and
 * start and end times held as integers. Every field is nullable and defaults to null.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Schedule(
    @Expose
    @SerializedName("end_time")
    var endTime: Int? = null,
    @Expose
    @SerializedName("is_event")
    var isEvent: Boolean? = null,
    @Expose
    @SerializedName("moderator")
    var moderator: String? = null,
    @Expose
    @SerializedName("speakers")
    var speakers: ArrayList<Speaker>? = null,
    @Expose
    @SerializedName("start_time")
    var startTime: Int? = null,
    @Expose
    @SerializedName("title")
    var title: String? = null
)
