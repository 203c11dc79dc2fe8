package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import api.QnaFeedResponse
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.models.obj.QnaQuestion

/**
 * The QnA feed's requests: each [fetchFeed] asks for the page and sort its map names, and
 * [feedResult] gives the answers; votes, shares, deletes and following a question's author.
 */
class QnaViewModel : ViewModel() {

    private val qna = QnaDetailViewModel()
    private val feedQuery = MutableLiveData<Map<String, String>>()
    private val feed = feedQuery.switchMap { query ->
        qnaRequest(Array<QnaQuestion>::class.java) { qnaService().feedPage(query) }.map { page ->
            Resource(page.status, page.data?.let { QnaFeedResponse(questions = it.toList()) }, page.message)
        }
    }

    fun fetchFeed(params: Map<String, String>) {
        feedQuery.value = params.toMap()
    }

    fun feedResult(): LiveData<Resource<QnaFeedResponse>> = feed

    fun submitVote(type: String, slug: String) = qna.vote(type, slug)

    fun getShareLink(type: String, slug: String) = qna.shareContent(type, slug)

    fun deleteQuestion(slug: String) = qna.deleteQuestion(slug)

    fun deleteAnswer(slug: String) = qna.deleteAnswer(slug)

    fun followUser(username: String, isFollowed: Boolean) = qna.followUser(username, isFollowed)
}
