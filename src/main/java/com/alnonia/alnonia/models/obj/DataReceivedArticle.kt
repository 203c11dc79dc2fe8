/*
 * Holds one article item read from JSON by Gson. Each property is bound to its snake_case key
 * through SerializedName on the backing field.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor, and any key
 * missing from the JSON stays null. Properties typed Any? keep whatever JSON value arrives; by
 * default Gson reads numbers there as Double and objects as maps.
 */
data class DataReceivedArticle(
    @field:a_2
    @field:c_2("community_article_id")
    var communityArticleId: Int? = null,
    @field:a_2
    @field:c_2("content")
    var content: String? = null,
    @field:a_2
    @field:c_2("description")
    var description: String? = null,
    @field:a_2
    @field:c_2("editorial_article_id")
    var editorialArticleId: Any? = null,
    @field:a_2
    @field:c_2("height")
    var height: Int? = null,
    @field:a_2
    @field:c_2("name")
    var name: String? = null,
    @field:a_2
    @field:c_2("order_number")
    var orderNumber: Int? = null,
    @field:a_2
    @field:c_2("placeholder")
    var placeholder: Int? = null,
    @field:a_2
    @field:c_2("post_status_id")
    var postStatusId: Int? = null,
    @field:a_2
    @field:c_2("removable")
    var removable: Boolean? = null,
    @field:a_2
    @field:c_2("thumbnail")
    var thumbnail: Any? = null,
    @field:a_2
    @field:c_2("type")
    var type: String? = null,
    @field:a_2
    @field:c_2("url")
    var url: String? = null,
    @field:a_2
    @field:c_2("value_type")
    var valueType: Any? = null,
    @field:a_2
    @field:c_2("width")
    var width: Int? = null,
    @field:a_2
    @field:c_2("id")
    var id: Int? = null
)
