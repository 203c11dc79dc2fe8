/*
 * Gson model for a topic with name, slug and meta strings, each mapped from the JSON key of the
 * same name.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopicE(

	@field:Expose
	@field:SerializedName("meta")
	var meta: String? = null,

	@field:Expose
	@field:SerializedName("name")
	var name: String? = null,

	@field:Expose
	@field:SerializedName("slug")
	var slug: String? = null
)
