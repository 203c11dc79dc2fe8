/*
 * Gson model of one guideline entry, mapping snake_case JSON keys onto nullable properties so that
 * absent keys stay null.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

data class Guideline (

	@a_2 @c_2("image_url")
	var imageUrl : String? = null,
	@a_2 @c_2("media_url")
	var mediaUrl : String? = null,
	@a_2 @c_2("podcast_url")
	var podcastUrl : String? = null,
	@a_2 @c_2("release_date")
	var releaseDate : Int? = null,
	@a_2 @c_2("url")
	var url : String? = null,
	@a_2 @c_2("video_url")
	var videoUrl : String? = null,
	@a_2 @c_2("title")
	var title : String? = null
)
