/*
 * Runs the removal on the IO dispatcher and reports it as LiveData: loading first, then success
 * with the returned string or error with the message.
 */
package com.alnonia.alnonia.ui.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.alnonia.alnonia.data.model.Resource
import kotlinx.coroutines.Dispatchers
import media.idn.data.remote.source.editor.RemoteNewsEditorDataSource
import media.idn.domain.model.Result
import org.koin.core.context.GlobalContext

/** Removes one of the writer's own articles through the data layer's editor source. */
class DeleteArticleViewModel : ViewModel() {

    /**
     * Resolved from the global Koin container on first use, so Koin must be started before
     * deleteArticle runs.
     */
    private val editor: RemoteNewsEditorDataSource by lazy { GlobalContext.get().get() }

    fun deleteArticle(randomKey: String?): LiveData<Resource<String>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // A thrown exception becomes an error result carrying its message, and a null key is
        // passed on as an empty string.
        emit(
            when (val result = runCatching { editor.removeArticle(randomKey.orEmpty()) }.getOrElse { Result.Error(it.message) }) {
                is Result.Success -> Resource.success(result.data)
                is Result.Error -> Resource.error(result.message)
            }
        )
    }
}
