/*
 * Loads one page of a tag's articles into tagLiveData as a Resource. fetchTagPage publishes
 * loading at once, then on the IO dispatcher takes the repository's first Result and posts success
 * or error. toTag turns the repository's ExploreDetail into the TagResponse the screen reads.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.models.obj.Article
import com.alnonia.alnonia.models.response.TagResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import media.idn.domain.model.Result
import media.idn.domain.model.explore.ExploreDetail
import media.idn.domain.repository.explore.IExploreRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The tag page's pages of articles, read a page at a time from the explore repository by the
 * tag's slug.
 */
class TagViewModel : ViewModel(), KoinComponent {

    private val exploreRepository: IExploreRepository by inject()

    private val _tagLiveData = MutableLiveData<Resource<TagResponse>>()
    val tagLiveData: LiveData<Resource<TagResponse>> = _tagLiveData

    /** The first page of the tag opened from a link or a search for [keyword]. */
    fun loadTag(page: String, slug: String, keyword: String?) {
        fetchTagPage(page, slug)
    }

    fun fetchTagPage(page: String, slug: String) {
        // This is set synchronously, so the call must come from the main thread. The results below
        // are posted from the IO thread with postValue.
        _tagLiveData.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A page that is not a number becomes 1: "3" gives 3, and "" gives 1. first()
                // takes only the flow's first emission.
                val result = exploreRepository.exploreTagLegacy(page.toIntOrNull() ?: 1, slug).first()
                _tagLiveData.postValue(
                    when (result) {
                        is Result.Success -> Resource.success(TagResponse(toTag(result.data)))
                        is Result.Error -> Resource.error(result.message ?: result.type.name)
                    }
                )
            } catch (e: CancellationException) {
                // This is rethrown so that cancelling viewModelScope ends the coroutine. Otherwise
                // the catch below would post the cancellation as an error.
                throw e
            } catch (e: Exception) {
                // A null message falls back to the exception's class name, such as "IOException".
                _tagLiveData.postValue(Resource.error(e.message ?: e.javaClass.simpleName))
            }
        }
    }

    /**
     * The image falls back to the alternate URL. An article's URL is cut to its path, and an
     * article without one gets "/" plus its category slug and article slug. A present release date
     * is divided by 1000, so 1_700_000 becomes 1_700.
     */
    private fun toTag(detail: ExploreDetail) = TagResponse.Tag(
        title = detail.name,
        imageUrl = detail.imageUrl ?: detail.alternateImageUrl,
        shareUrl = "https://$WEBSITE_HOST/tag/${detail.slug}",
        articles = detail.articles.map { article ->
            Article(
                title = article.title,
                articleUrl = article.url?.let { java.net.URI(it).path } ?: "/${article.category.slug}/${article.slug}",
                cover = article.cover?.url,
                category = Article.Category(article.category.name, article.category.slug),
                releaseDate = article.releaseDate?.div(1000),
                isAdult = article.isAdult,
                postType = Article.PostType(slug = article.category.slug)
            )
        }
    )

    private companion object {
        /** The website whose tag pages the app opens (see SplashActivity's hosts). */
        const val WEBSITE_HOST = "www.portal.example"
    }
}
