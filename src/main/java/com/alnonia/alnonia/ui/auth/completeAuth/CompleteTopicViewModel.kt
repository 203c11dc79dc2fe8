/*
 * Both methods run on the IO dispatcher and return LiveData that emits loading, then one success
 * or error. The topic list is the repository's first emission, mapped to slug and title. The save
 * posts the picked slugs with the user's bearer token and reads the answer as the topics now
 * followed.
 */
package com.alnonia.alnonia.ui.auth.completeAuth

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.data.model.TopicListResponse
import com.alnonia.alnonia.models.obj.Topic
import com.alnonia.alnonia.ui.auth.authService
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import media.idn.domain.model.Result
import media.idn.domain.repository.explore.ITopicRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The topic step of signing up: the app's topics, and the new user's picks saved as the topics they follow. */
class CompleteTopicViewModel : ViewModel(), KoinComponent {

    /**
     * Injected lazily from Koin, on first use in getTopicSelection.
     */
    private val topicRepository: ITopicRepository by inject()

    fun getTopicSelection(): LiveData<Resource<TopicListResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // Only the first value of the topics flow is taken, so later updates from the repository
        // are not seen.
        emit(
            when (val result = topicRepository.topics.first()) {
                is Result.Success -> Resource.success(TopicListResponse(result.data.map { Topic(it.slug, it.title) }))
                is Result.Error -> Resource.error(result.message)
            }
        )
    }

    /** Saves the "category" slugs of [payload] as the topics of the user whose [token] is given. */
    fun setTopicSelection(token: String, payload: Map<String, List<String>>): LiveData<Resource<TopicListResponse>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            emit(
                try {
                    // A missing "category" key sends an empty list.
                    val response = authService().saveTopics("Bearer $token", payload["category"].orEmpty())
                    if (response.isSuccessful) {
                        // The body is parsed directly as a JSON array of topics. A null body or a
                        // parse failure throws and becomes an error in the catch.
                        val topics = Gson().fromJson(response.body()!!.string(), Array<Topic>::class.java)
                        Resource.success(TopicListResponse(topics.toList()))
                    }
                    else Resource.error(response.message(), response.code())
                } catch (e: Exception) {
                    Resource.error(e.message)
                }
            )
        }
}
