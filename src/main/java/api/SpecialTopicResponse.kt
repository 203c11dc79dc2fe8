package api

import com.alnonia.alnonia.models.obj.Article
import com.google.gson.annotations.SerializedName

/** The "data" of a special topic page: its events, its description and a page of its articles. */
data class SpecialTopicResponse(
    @SerializedName("events")
    var events: List<Event>? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("articles")
    var articles: List<Article>? = null
) {
    data class Event(
        @SerializedName("slug")
        var slug: String? = null,
        @SerializedName("name")
        var name: String? = null
    )
}
