/*
 * Gson model for a speaker with a name and free-text information, each null when its JSON key is
 * missing.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Speaker(

	@field:Expose
	@field:SerializedName("information")
	var information: String? = null,

	@field:Expose
	@field:SerializedName("name")
	var name: String? = null
)
