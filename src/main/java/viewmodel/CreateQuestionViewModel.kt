/*
 * Backs the question form. The topic list is requested once per view model and shared through
 * topics(), and mention search posts into one LiveData. Creating or updating a question each
 * returns a new request LiveData, which reads the whole JSON body rather than its data field.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.QuestionTicket
import api.TopicsResponse
import com.alnonia.alnonia.data.model.Resource
import common.MentionUsersData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/** The question form's requests: the topics, the users a mention can name, posting and editing. */
class CreateQuestionViewModel : ViewModel() {

    private val mentionUsers = MutableLiveData<Resource<MentionUsersData>>()
    /**
     * The liveData builder starts this request when topics() is first observed and does not rerun
     * it once it has completed, so every observer sees the same result.
     */
    private val topics = qnaRequest(TopicsResponse::class.java) { qnaService().questionTopics() }

    fun mentionUsers(): LiveData<Resource<MentionUsersData>> = mentionUsers

    fun topics(): LiveData<Resource<TopicsResponse>> = topics

    fun searchUsers(keyword: String) {
        // Results are posted from IO, and overlapping searches are not cancelled, so the value is
        // whichever search finished last.
        viewModelScope.launch(Dispatchers.IO) { mentionUsers.postValue(findMentionUsers(keyword)) }
    }

    fun createQuestion(params: Map<String, RequestBody>, image: MultipartBody.Part?): LiveData<Resource<QuestionTicket>> {
        // The caller's map is copied here so that edits the screen makes afterwards do not change
        // what is sent.
        val form = params.toMap()
        return ticket { qnaService().postQuestion(form, image) }
    }

    fun updateQuestion(slug: String, params: Map<String, RequestBody>, image: MultipartBody.Part?): LiveData<Resource<QuestionTicket>> {
        val form = params.toMap()
        // Editing targets the question by slug and yields the same ticket shape as creating.
        return ticket { qnaService().editQuestion(slug, form, image) }
    }

    /** The whole answer to [call]: its message and data. */
    private fun ticket(call: suspend () -> Response<ResponseBody>): LiveData<Resource<QuestionTicket>> =
        qnaRequest(QuestionTicket::class.java, field = null, call = call)
}
