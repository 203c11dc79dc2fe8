/*
 * Backs the answer form. Mention search posts into one long-lived LiveData, while each post or
 * edit returns a fresh LiveData from qnaRequest that emits loading and then the parsed data field.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.QnaFeedResponse
import com.alnonia.alnonia.data.model.Resource
import common.MentionUsersData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

/** The answer form's requests: the users a mention can name, posting and editing the answer. */
class CreateAnswerViewModel : ViewModel() {

    private val _mentionUsers = MutableLiveData<Resource<MentionUsersData>>()
    val mentionUsers: LiveData<Resource<MentionUsersData>> = _mentionUsers

    /**
     * Each search launches on IO and posts when it finishes. Earlier searches are not cancelled,
     * so the last one to finish sets the value.
     */
    fun searchUsers(keyword: String) {
        viewModelScope.launch(Dispatchers.IO) { _mentionUsers.postValue(findMentionUsers(keyword)) }
    }

    fun postAnswer(params: Map<String, RequestBody>, image: MultipartBody.Part?): LiveData<Resource<QnaFeedResponse>> {
        // The form map is copied before the request starts, so later changes by the caller do not
        // reach the request.
        val form = params.toMap()
        return qnaRequest(QnaFeedResponse::class.java) { qnaService().postAnswer(form, image) }
    }

    fun editAnswer(slug: String, params: Map<String, RequestBody>, image: MultipartBody.Part?): LiveData<Resource<QnaFeedResponse>> {
        val form = params.toMap()
        return qnaRequest(QnaFeedResponse::class.java) { qnaService().editAnswer(slug, form, image) }
    }
}
