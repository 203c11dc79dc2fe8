/*
 * Loads one category, tag or publisher's articles through IExploreRepository, page by page, into
 * ExploreDetailViewState. handleIntent turns Load and LoadMore into a page number, and load takes
 * the first value of the repository flow for that page on the IO dispatcher. A successful page
 * rewrites the header and either replaces the list (page 1) or is appended to it; a failure either
 * ends the list quietly or becomes an Error state plus an effect for the fragment. screen and slug
 * are fixed at construction and pick the repository call.
 */
package media.idn.explore.presentation.exploredetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.article.Article
import media.idn.domain.model.explore.ExploreDetail
import media.idn.domain.repository.explore.IExploreRepository
import media.idn.explore.presentation.exploredetail.view.ArticleItemDataView
import media.idn.explore.presentation.exploredetail.view.ExploreDetailDataView

/**
 * The articles of a category, tag or publisher [slug], a page at a time; the first page loads as
 * soon as it is made. An empty page ends the list.
 */
class ExploreDetailViewModel(
    screen: ExploreDetailScreen,
    slug: String,
    private val exploreRepository: IExploreRepository
) : MviViewModel<ExploreDetailIntent, ExploreDetailViewState, ExploreDetailEffect>(
    ExploreDetailViewState(screen = screen, slug = slug)
) {

    init {
        // Runs in the constructor, so the first page is requested before the fragment sends any
        // intent.
        handleIntent(ExploreDetailIntent.Load)
    }

    override fun handleIntent(intent: ExploreDetailIntent) {
        super.handleIntent(intent)
        when (intent) {
            ExploreDetailIntent.Load -> {
                // Paging is reset before the request: the old articles go, page is 0 and
                // canLoadMore is true, so a retry after a failed later page starts over at page 1.
                setState { copy(status = ExploreDetailViewState.Status.Loading, articles = emptyList(), page = 0, canLoadMore = true) }
                load(1)
            }

            ExploreDetailIntent.LoadMore -> {
                val state = currentState
                // Skipped once the list has ended or while a later page is already loading; the
                // next page comes from the state read here, so after page 3 it asks for page 4.
                if (!state.canLoadMore || state.status == ExploreDetailViewState.Status.LoadingMore) return
                setState { copy(status = ExploreDetailViewState.Status.LoadingMore) }
                load(state.page + 1)
            }
        }
    }

    /**
     * Chooses the repository call by screen; each gets the page number and the slug from state.
     */
    private fun pageOf(page: Int): Flow<Result<ExploreDetail>> {
        val slug = currentState.slug
        return when (currentState.screen) {
            ExploreDetailScreen.CATEGORY -> exploreRepository.exploreCategoryLegacy(page, slug)
            ExploreDetailScreen.MOMENT -> exploreRepository.exploreTagLegacy(page, slug)
            ExploreDetailScreen.PUBLISHER -> exploreRepository.explorePublisherLegacy(page, slug)
        }
    }

    private fun load(page: Int) {
        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
            // Only the first value the repository flow emits is used for this page.
            when (val result = pageOf(page).first()) {
                is Result.Success -> {
                    val detail = result.data
                    val articles = detail.articles.map(::toDataView)
                    // Example: page 1 with 10 articles sets page 1 and 10 rows; page 2 with 10
                    // more gives 20 rows and page 2; an empty page 3 keeps the 20, sets page 3 and
                    // turns canLoadMore off. The header image falls back to alternateImageUrl when
                    // imageUrl is null.
                    setState {
                        copy(
                            status = ExploreDetailViewState.Status.Success,
                            dataView = ExploreDetailDataView(
                                name = detail.name,
                                slug = detail.slug,
                                imageUrl = detail.imageUrl ?: detail.alternateImageUrl,
                                backgroundColor = detail.backgroundColor,
                                articleCount = detail.counterCount
                            ),
                            articles = if (page == 1) articles else this.articles + articles,
                            page = page,
                            canLoadMore = articles.isNotEmpty()
                        )
                    }
                }

                is Result.Error -> {
                    // A page past the last one comes back empty: the list simply ends there.
                    if (page > 1 && result.type == ResultError.EMPTY) {
                        setState { copy(status = ExploreDetailViewState.Status.Success, canLoadMore = false) }
                    } else {
                        // Any other failure, an empty first page included, marks the state Error
                        // and sends the result's status, type and message; articles already loaded
                        // stay in the list.
                        setState { copy(status = ExploreDetailViewState.Status.Error) }
                        sendEffect(ExploreDetailEffect.Error(result.status, result.type, result.message))
                    }
                }
            }
        }
    }

    /**
     * Fills gaps with fallbacks: the id is the slug when uuid is null, a missing publisher gives
     * an empty name and slug, and a missing release date becomes 0.
     */
    private fun toDataView(article: Article) = ArticleItemDataView(
        id = article.uuid ?: article.slug,
        slug = article.slug,
        key = article.key,
        title = article.title,
        excerpt = article.excerpt,
        imageUrl = article.cover?.url,
        url = article.url,
        categoryView = ArticleItemDataView.CategoryView(article.category.name, article.category.slug),
        publisherView = ArticleItemDataView.PublisherView(
            article.publisher?.name.orEmpty(),
            article.publisher?.slug.orEmpty(),
            article.publisher?.imageUrl
        ),
        contentCreator = article.author?.let { ArticleItemDataView.ContentCreator(it.uuid, it.name) },
        tags = article.tags?.map { ArticleItemDataView.Tag(it.name, it.slug) },
        datePublished = article.releaseDate ?: 0L,
        dateUpdated = article.updatedAt
    )
}
