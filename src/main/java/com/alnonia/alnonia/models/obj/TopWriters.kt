/*
 * Gson model that pairs a list of ranked User entries with a single my_ranks number, both
 * nullable.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopWriters(

	@field:Expose
	@field:SerializedName("my_ranks")
	var myRanks: Int? = null,

	@field:Expose
	@field:SerializedName("ranks")
	var ranks: List<User>? = null
)
