/*
 * Gson model of one page of point history for a month, carrying the previous month and paging
 * data.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

import java.util.ArrayList

data class HistoryPoint (

	@a_2 @c_2("prev_month") var prevMonth : String? = null,
	@a_2 @c_2("month") var month : String? = null,
	@a_2 @c_2("point_histories") var pointHistories : ArrayList<PointHistory>? = null,
	@a_2 @c_2("page") var page : String? = null,
	@a_2 @c_2("total_page") var totalPage : Int? = null
)
