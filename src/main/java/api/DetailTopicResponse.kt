package api

import com.alnonia.alnonia.models.obj.Article
import com.alnonia.alnonia.models.obj.QnaQuestion
import com.alnonia.alnonia.models.obj.User
import com.google.gson.annotations.SerializedName

/**
 * The "data" of a topic page: its article sections (the newest a page at a time), its newest
 * questions, its writers, whether the reader follows it and how many topics the reader follows.
 */
data class DetailTopicResponse(
    @SerializedName("headline_articles")
    var headlineArticles: List<Article>? = null,
    @SerializedName("top_articles")
    var topArticles: List<Article>? = null,
    @SerializedName("popular_articles")
    var popularArticles: List<Article>? = null,
    @SerializedName("latest_articles")
    var latestArticles: List<Article>? = null,
    @SerializedName("questions")
    var questions: List<QnaQuestion>? = null,
    @SerializedName("users")
    var users: List<User>? = null,
    @SerializedName("category")
    var category: Category? = null,
    @SerializedName("user")
    var user: Reader? = null
) {
    data class Category(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("slug")
        var slug: String? = null,
        @SerializedName("is_followed")
        var isFollowed: Boolean? = null
    )

    data class Reader(
        @SerializedName("interest_count")
        var interestCount: Int = 0
    )
}
