package api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.alnonia.alnonia.models.obj.QnaAnswer
import com.alnonia.alnonia.models.obj.QnaQuestion

/**
 * The "data" of the QnA answers the older screens read: one question (with its featured answer),
 * a page of its answers, a page of related questions, or a page of the feed's questions. Each answer
 * fills only its own part.
 */
data class QnaFeedResponse(
    @Expose
    @SerializedName("question")
    var question: QnaQuestion? = null,
    @Expose
    @SerializedName("answers")
    var answers: List<QnaAnswer>? = null,
    @Expose
    @SerializedName("other_questions")
    var otherQuestions: List<QnaQuestion>? = null,
    @Expose
    @SerializedName("questions")
    var questions: List<QnaQuestion> = emptyList()
)
