package topic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import api.DetailTopicResponse
import api.FollowResult
import api.SpecialTopicResponse
import com.alnonia.alnonia.data.model.Resource
import media.idn.data.remote.service.factory.ApiServiceFactory
import viewmodel.QnaDetailViewModel
import viewmodel.qnaAction
import viewmodel.qnaRequest

/**
 * The topic page's requests: its pages (each [loadTopicPage] asks for the page its map names, and
 * [getTopicPage] gives the answers), following the topic, bookmarks, and the QnA actions of its
 * question cards.
 */
class DetailTopicViewModel : ViewModel() {

    var slug: String = ""
    var followed: Boolean = false
    var followSlug: String = ""

    private val qna = QnaDetailViewModel()
    private val pageQuery = MutableLiveData<Map<String, String>>()
    private val topicPage = pageQuery.switchMap { query ->
        qnaRequest(DetailTopicResponse::class.java) { topicService().topicPage(slug, query) }
    }

    fun loadTopicPage(params: Map<String, String>) {
        pageQuery.value = params.toMap()
    }

    fun getTopicPage(): LiveData<Resource<DetailTopicResponse>> = topicPage

    fun getSpecialTopicPage(page: String): LiveData<Resource<SpecialTopicResponse>> =
        qnaRequest(SpecialTopicResponse::class.java) { topicService().specialTopicPage(slug, page) }

    /** Unfollows [followSlug] when [followed], else follows it; the screen flips [followed] on success. */
    fun toggleFollow(): LiveData<Resource<FollowResult>> {
        val following = followed
        val topic = followSlug
        return qnaAction { if (following) topicService().unfollow(topic) else topicService().follow(topic) }
    }

    /** [isBookmarked] is the article's state before the tap: a bookmarked one is removed. */
    fun bookmark(slug: String, isBookmarked: Boolean): LiveData<Resource<FollowResult>> =
        qnaAction { if (isBookmarked) topicService().removeBookmark(slug) else topicService().bookmark(slug) }

    fun vote(type: String, slug: String) = qna.vote(type, slug)

    fun follow(username: String, isFollowed: Boolean) = qna.followUser(username, isFollowed)

    fun removeQuestion(slug: String) = qna.deleteQuestion(slug)

    fun removeAnswer(slug: String) = qna.deleteAnswer(slug)

    fun postShare(type: String, slug: String) = qna.shareContent(type, slug)

    private fun topicService(): TopicApiService =
        ApiServiceFactory("BASE_RETROFIT_BUILDER").createService<TopicApiService>()
}
