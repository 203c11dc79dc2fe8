package api

import com.alnonia.alnonia.models.obj.Article
import com.alnonia.alnonia.models.obj.QnaQuestion
import com.alnonia.alnonia.models.obj.User
import com.google.gson.annotations.SerializedName

/** A page of a user's public profile: the user and a page of their articles, or of their questions. */
data class ProfileResponse(
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("article_count")
    var articleCount: Int? = null,
    @SerializedName("articles")
    var articles: List<Article>? = null,
    @SerializedName("qna_count")
    var qnaCount: Int? = null,
    @SerializedName("questions")
    var qnaQuestions: List<QnaQuestion>? = null
)
