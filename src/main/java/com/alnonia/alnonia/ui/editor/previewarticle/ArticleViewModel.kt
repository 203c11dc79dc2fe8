/*
 * Turns the editor source's preview of a draft into the older ArticleResponse2 model that the
 * preview screen renders. The result is delivered as a LiveData that emits loading and then
 * success or error. Each loadArticle call builds a new LiveData, and so makes a new request.
 */
package com.alnonia.alnonia.ui.editor.previewarticle

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.data.remote.ArticleResponse2
import com.alnonia.alnonia.models.obj.User
import kotlinx.coroutines.Dispatchers
import media.idn.data.remote.source.editor.RemoteNewsEditorDataSource
import media.idn.domain.model.Result
import org.koin.core.context.GlobalContext

/** The writer's draft as it will be published, from the data layer's editor source (its preview). */
class ArticleViewModel : ViewModel() {

    /**
     * Looked up lazily from Koin's global context on the first load.
     */
    private val editor: RemoteNewsEditorDataSource by lazy { GlobalContext.get().get() }

    /**
     * A null key is sent as an empty string rather than skipped.
     */
    fun loadArticle(randomKey: String?): LiveData<Resource<ArticleResponse2>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // On success, the preview's content becomes the article's description, and its cover and
        // publisher together make the Cover. The single author string fills both the name and the
        // username of the User. A thrown exception becomes Result.Error with its message.
        emit(
            when (val result = runCatching { editor.preview(randomKey.orEmpty()) }.getOrElse { Result.Error(it.message) }) {
                is Result.Success -> result.data.let { preview ->
                    Resource.success(
                        ArticleResponse2(
                            ArticleResponse2.Article(
                                title = preview.title,
                                category = ArticleResponse2.Category(preview.category),
                                excerpt = preview.excerpt,
                                releaseDate = preview.releaseDate,
                                cover = ArticleResponse2.Cover(preview.cover, preview.publisher),
                                description = preview.content,
                                author = User(name = preview.author, username = preview.author)
                            )
                        )
                    )
                }
                is Result.Error -> Resource.error(result.message)
            }
        )
    }
}
