package com.alnonia.alnonia.ui.editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.alnonia.alnonia.data.model.Resource
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import media.idn.data.remote.source.editor.RemoteNewsEditorDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.editor.EditorArticle
import org.koin.core.context.GlobalContext

/**
 * Saves the editor's article through the data layer's editor source: the draft's "data" object is
 * the body sent; a new article is created, a saved one (its random key known) updated or read back.
 */
class ArticleViewModel : ViewModel() {

    private val editor: RemoteNewsEditorDataSource by lazy { GlobalContext.get().get() }

    fun saveArticle(draft: JsonObject): LiveData<Resource<SavedArticle>> =
        send { editor.createArticle(body(draft)) }

    fun updateArticle(draft: JsonObject): LiveData<Resource<SavedArticle>> =
        send { editor.updateArticle(randomKey(draft), body(draft)) }

    /** The writer's saved article [randomKey], to edit it again. */
    fun loadArticle(randomKey: String): LiveData<Resource<SavedArticle>> =
        send { editor.getEditorArticle(randomKey) }

    private fun body(draft: JsonObject): String = (draft.getAsJsonObject("data") ?: draft).toString()

    private fun randomKey(draft: JsonObject): String =
        (draft.getAsJsonObject("data") ?: draft).get("random_key")?.takeIf { !it.isJsonNull }?.asString.orEmpty()

    private fun send(call: suspend () -> Result<EditorArticle>): LiveData<Resource<SavedArticle>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            emit(
                when (val result = runCatching { call() }.getOrElse { Result.Error(it.message) }) {
                    is Result.Success -> Resource.success(SavedArticle(result.data))
                    is Result.Error -> Resource.error(result.message)
                }
            )
        }
}
