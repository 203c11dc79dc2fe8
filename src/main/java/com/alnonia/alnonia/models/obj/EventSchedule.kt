/*
 * Gson-mapped named group of Schedule entries; name or schedules stays null when its key is
 * absent.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class EventSchedule(
    @field:a_2
    @field:c_2("name")
    var name: String? = null,
    @field:a_2
    @field:c_2("schedules")
    var schedules: ArrayList<Schedule>? = null
)
