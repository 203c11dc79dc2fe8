/*
 * Fetches the list of topics an article can be filed under, once per view model. The liveData
 * block starts when topics is first observed; once it has finished it is not run again for later
 * observers, so every getTopics caller shares that one result.
 */
package com.alnonia.alnonia.ui.editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.models.obj.TopicE
import kotlinx.coroutines.Dispatchers
import media.idn.data.remote.source.editor.RemoteNewsEditorDataSource
import media.idn.domain.model.Result
import org.koin.core.context.GlobalContext

/** The topics an article can be filed under, from the data layer's editor source. */
class TopicViewModel : ViewModel() {

    /**
     * Resolved from Koin's global context on first use, not when the view model is built.
     */
    private val editor: RemoteNewsEditorDataSource by lazy { GlobalContext.get().get() }

    /**
     * Emits loading first, then success with each domain topic copied into a TopicE by name and
     * slug, or error. A thrown exception is turned into Result.Error with its message, so
     * observers see an error state.
     */
    private val topics: LiveData<Resource<EditorTopics>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        emit(
            when (val result = runCatching { editor.topics() }.getOrElse { Result.Error(it.message) }) {
                is Result.Success -> Resource.success(EditorTopics(result.data.map { TopicE(name = it.name, slug = it.slug) }))
                is Result.Error -> Resource.error(result.message)
            }
        )
    }

    /**
     * Hands back the same LiveData each time, so calling it again does not refetch.
     */
    fun getTopics(): LiveData<Resource<EditorTopics>> = topics
}
