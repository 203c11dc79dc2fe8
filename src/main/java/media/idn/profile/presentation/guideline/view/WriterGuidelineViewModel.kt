/*
 * Loads one guideline tab page by page and keeps the rows shown. The tab picks the source:
 * articles and podcasts come from the user repository, and the FAQ comes from static content
 * parsed as JSON. Each result is mapped to rows inside the Result. Page one replaces the rows and
 * later pages are appended. A failure sets Error and sends an error effect.
 */
package media.idn.profile.presentation.guideline.view

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.repository.common.ICommonRepository
import media.idn.domain.repository.user.IUserRepository
import media.idn.navigation.GuidelineTab

/**
 * One tab of the writer guideline: articles and podcast episodes page by page, the FAQ at once
 * (from the app's static content).
 */
class WriterGuidelineViewModel(
    val tab: GuidelineTab,
    private val userRepository: IUserRepository,
    private val commonRepository: ICommonRepository,
) : MviViewModel<WriterGuidelineIntent, WriterGuidelineViewState, WriterGuidelineEffect>(WriterGuidelineViewState()) {

    init {
        // The first page loads as soon as the view model exists.
        handleIntent(WriterGuidelineIntent.GetWriterGuideline(1))
    }

    override fun handleIntent(intent: WriterGuidelineIntent) {
        super.handleIntent(intent)
        when (intent) {
            is WriterGuidelineIntent.GetWriterGuideline -> load(intent.page)
        }
    }

    /** Loads [page] of the tab; page 1 starts the list over. */
    private fun load(page: Int) {
        // A page of 0 or below also counts as first and replaces the list, though that number is
        // still passed on to the repository.
        val firstPage = page <= 1
        setState {
            copy(status = if (firstPage) WriterGuidelineStateStatus.LoadingInitialPage else WriterGuidelineStateStatus.LoadingNextPage)
        }
        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
            val result: Result<List<IWriterGuidelineDataView>> = when (tab) {
                GuidelineTab.ARTICLES -> userRepository.getWriterGuidelineArticles(page).single().map { articles ->
                    articles.map { WriterGuidelineArticleDataView(it.slug, it.title, it.cover, it.url) }
                }

                GuidelineTab.PODCAST -> userRepository.getWriterGuidelinePodcasts(page).single().map { podcasts ->
                    podcasts.map { WriterGuidelinePodcastDataView(it.title, it.mediaUrl, it.podcastUrl, it.releaseDate) }
                }

                // The FAQ is one page.
                GuidelineTab.FAQ -> if (!firstPage) Result.Success(emptyList()) else {
                    commonRepository.getContentStatic(FAQ_SLUG).single().map { content -> parseFaq(content.value) }
                }
            }
            // A failure keeps the rows already shown; only the status changes.
            when (result) {
                is Result.Error -> {
                    setState { copy(status = WriterGuidelineStateStatus.Error) }
                    sendEffect(WriterGuidelineEffect.Error(result.type, result.message))
                }

                is Result.Success -> setState {
                    // For example, with 10 rows shown, page 2 bringing 10 more leaves 20 rows,
                    // while page 1 bringing 10 leaves exactly those 10.
                    val shown = if (firstPage) emptyList() else items.orEmpty()
                    copy(status = WriterGuidelineStateStatus.Idle, items = shown + result.data)
                }
            }
        }
    }

    /**
     * Converts only the data of a success and keeps its title, message and status; an error passes
     * through unchanged.
     */
    private fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
        is Result.Success -> Result.Success(transform(data), title, message, status)
        is Result.Error -> this
    }

    /** The FAQ content is a JSON array of {"title", "description"}; anything else gives no rows. */
    private fun parseFaq(value: String): List<IWriterGuidelineDataView> = runCatching {
        // One element that is not an object or lacks a field throws. runCatching then drops every
        // row, not just that one.
        JsonParser.parseString(value).asJsonArray.map {
            val item = it.asJsonObject
            WriterGuidelineFAQDataView(item["title"].asString, item["description"].asString)
        }
    }.getOrDefault(emptyList())

    private companion object {
        const val FAQ_SLUG = "writer-guideline-faq"
    }
}
