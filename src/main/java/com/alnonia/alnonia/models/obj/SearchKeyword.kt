/*
 * Holds one keyword entry that Gson maps from JSON, with name and keyword strings and a label of
 * any JSON type.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchKeyword(

	@field:Expose
	@field:SerializedName("name")
	var name: String? = null,

	@field:Expose
	@field:SerializedName("label")
	var label: Any? = null,

	@field:Expose
	@field:SerializedName("keyword")
	var keyword: String? = null
)
