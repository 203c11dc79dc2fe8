/*
 * Gson model for a spinner filter entry with a display name, a slug and a numeric phone code, each
 * nullable.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SpinnerFilter(

	@field:Expose
	@field:SerializedName("name")
	var name: String? = null,

	@field:Expose
	@field:SerializedName("phone_code")
	var phoneCode: Int? = null,

	@field:Expose
	@field:SerializedName("slug")
	var slug: String? = null
)
