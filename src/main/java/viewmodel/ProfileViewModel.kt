package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import api.FollowResult
import api.ProfileResponse
import com.alnonia.alnonia.data.model.Resource
import media.idn.data.remote.service.factory.ApiServiceFactory

/**
 * A user's public profile: pages of their articles ([profile]) and questions ([qnaResult]), following
 * them, and the QnA actions of their questions (votes, shares, deletes) and bookmarks.
 */
class ProfileViewModel : ViewModel() {

    private val qna = QnaDetailViewModel()

    val profile = MediatorLiveData<Resource<ProfileResponse>>()
    val qnaResult = MediatorLiveData<Resource<ProfileResponse>>()

    private fun service(): ProfileApiService = ApiServiceFactory("BASE_RETROFIT_BUILDER").createService<ProfileApiService>()

    fun loadArticles(username: String, page: String, keyword: String) =
        profile.takeFrom(qnaRequest(ProfileResponse::class.java) { service().articles(username, page, keyword) })

    fun loadQna(username: String, page: String, keyword: String) =
        qnaResult.takeFrom(qnaRequest(ProfileResponse::class.java) { service().qna(username, page, keyword) })

    /** The first page of the user's questions, which the profile opens with. */
    fun loadProfile(username: String, page: String) = loadQna(username, page, "")

    /** [isFollowed] is the state before the tap: a followed user is unfollowed. */
    fun toggleFollow(username: String, isFollowed: Boolean): LiveData<Resource<FollowResult>> =
        qna.followUser(username, !isFollowed)

    /** [type] is one of upvote_question, downvote_question, upvote_answer, downvote_answer. */
    fun reportContent(type: String, slug: String) = qna.vote(type, slug)

    fun trackShare(type: String, slug: String) = qna.shareContent(type, slug)

    fun deleteAnswer(slug: String) = qna.deleteAnswer(slug)

    fun deleteQuestion(slug: String) = qna.deleteQuestion(slug)

    /** [isBookmarked] is the article's state before the tap: a bookmarked one is removed. */
    fun bookmark(slug: String, isBookmarked: Boolean): LiveData<Resource<FollowResult>> =
        topic.DetailTopicViewModel().bookmark(slug, isBookmarked)
}
