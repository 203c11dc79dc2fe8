/*
 * Issues the QnA detail requests. Reads go through qnaRequest and are parsed from the data field,
 * votes, shares and deletes go through qnaAction and report only success, and following a user
 * takes two calls. Each method returns a new LiveData that starts its request when observed, and
 * nothing is cached between calls. Other view models create an instance to reuse these methods.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import api.FollowResult
import api.QnaFeedResponse
import com.alnonia.alnonia.data.model.Resource
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.Dispatchers
import media.idn.data.remote.service.account.AccountApiService
import media.idn.data.remote.service.factory.ApiServiceFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The QnA detail page's requests: the question, its pages of answers and related questions, votes,
 * shares, deletes and following the author.
 */
class QnaDetailViewModel : ViewModel() {

    /**
     * answerSlug may be null and is passed to the service as it is; params is copied so later
     * changes do not reach the request.
     */
    fun getQuestionDetail(slug: String, answerSlug: String?, params: Map<String, String>): LiveData<Resource<QnaFeedResponse>> =
        qnaRequest(QnaFeedResponse::class.java) { qnaService().questionDetail(slug, answerSlug, params.toMap()) }

    fun getAnswers(slug: String, params: Map<String, String>): LiveData<Resource<QnaFeedResponse>> {
        // The screen keeps changing its map; the request takes the page it asks for now.
        val query = params.toMap()
        return qnaRequest(QnaFeedResponse::class.java) { qnaService().answers(slug, query) }
    }

    fun getRelatedQuestions(slug: String, params: Map<String, String>): LiveData<Resource<QnaFeedResponse>> {
        val query = params.toMap()
        return qnaRequest(QnaFeedResponse::class.java) { qnaService().relatedQuestions(slug, query) }
    }

    /** [type] is one of upvote_question, downvote_question, upvote_answer, downvote_answer. */
    fun vote(type: String, slug: String): LiveData<Resource<FollowResult>> = qnaAction {
        val service = qnaService()
        // Any type other than the first three named values falls through to downvoting an answer.
        when (type) {
            "upvote_question" -> service.upvoteQuestion(slug)
            "downvote_question" -> service.downvoteQuestion(slug)
            "upvote_answer" -> service.upvoteAnswer(slug)
            else -> service.downvoteAnswer(slug)
        }
    }

    fun shareContent(type: String, slug: String): LiveData<Resource<FollowResult>> =
        qnaAction { qnaService().share(type, slug) }

    fun deleteAnswer(slug: String): LiveData<Resource<FollowResult>> = qnaAction { qnaService().deleteAnswer(slug) }

    fun deleteQuestion(slug: String): LiveData<Resource<FollowResult>> = qnaAction { qnaService().deleteQuestion(slug) }

    /** Follows ([isFollowed]) or unfollows the user named [username]. */
    fun followUser(username: String, isFollowed: Boolean): LiveData<Resource<FollowResult>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // Following needs the user's uuid rather than the username, so the profile is looked up
        // first. A lookup that does not succeed ends with an error, and no follow call is made.
        val service = ApiServiceFactory("BASE_RETROFIT_BUILDER").createService<AccountApiService>()
        val user = service.getProfileByUsername(username)
        if (user !is NetworkResponse.Success) {
            emit(Resource.error("No user $username"))
            return@liveData
        }
        // A missing uuid is sent as an empty string in the JSON body.
        val payload = JSONObject().put("following_uuid", user.body?.uuid ?: "").toString()
            .toRequestBody("application/json".toMediaType())
        // isFollowed true means follow here, so callers that hold the state before the tap must
        // negate it first.
        val result = if (isFollowed) service.follow(payload) else service.unfollow(payload)
        // A success carries only the HTTP code, with a null message.
        emit(
            if (result is NetworkResponse.Success) Resource.success(FollowResult(result.code, null))
            else Resource.error("Follow failed")
        )
    }
}
