/*
 * Drives a swipeable article preview screen: on construction it turns either a direct id or an
 * external link into a list of preview articles, then follows page selection. A link is normalized
 * and its slug is read from the path. A content-type lookup then picks the quiz screen, the in-app
 * browser or a preview fetch. Fetched articles become views plus page indicators, and a trimmed
 * JSON copy is saved under the state's session uuid, which also keys the read ids and is cleared
 * in onCleared. Page changes move the selected indicator and log read and swipe events, skipping
 * articles already recorded as read for the session.
 */
package media.idn.news.presentation.detailv2.preview.container

import android.net.Uri
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.launch
import media.idn.core.base.MviViewModel
import media.idn.core.extension.normalizeUrl
import media.idn.core.extension.toJson
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.interactor.article.GetPreviewArticle
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.model.common.ContentType
import media.idn.domain.model.getData
import media.idn.domain.repository.article.IArticleRepository
import media.idn.domain.repository.common.ICommonRepository
import media.idn.navigation.INewsRouter
import media.idn.news.eventTracker.NewsDetailPreviewTracker
import media.idn.news.framework.interactor.NewsDetailPreviewContainerInteractors
import media.idn.news.framework.mapper.detailv2.preview.NewsDetailPreviewMapper
import media.idn.news.presentation.detail.view.content.DetailSummaryDataView
import media.idn.news.presentation.detailv2.preview.container.view.NewsDetailPreviewContainerIndicatorView
import media.idn.news.presentation.detailv2.preview.container.view.NewsDetailPreviewContainerView

/**
 * The uuid parameter only reaches the Init intent, where it is the slug when no link is given; the
 * state's uuid is a fresh random value that keys the saved articles, read ids and the session
 * cleared in onCleared.
 */
class NewsDetailPreviewContainerViewModel(
    uuid: String,
    link: String?,
    sourceType: String?,
    private val articleRepository: IArticleRepository,
    private val interactor: NewsDetailPreviewContainerInteractors,
    private val commonRepository: ICommonRepository
) : MviViewModel<NewsDetailPreviewContainerIntent, NewsDetailPreviewContainerViewState, NewsDetailPreviewContainerEffect>(
    initialState = NewsDetailPreviewContainerViewState(uuid = UUID.randomUUID().toString())
) {
    companion object {
        /**
         * Number of empty placeholder views shown while loading.
         */
        private const val DEFAULT_TREE_SEGMENTS_SIZE = 2
        /**
         * Default fetch limit when no stored limit exists, and also the number of indicators shown
         * while loading.
         */
        private const val PAGE_WINDOW_SIZE = 10
        /**
         * Index into path.split("/"); the leading slash yields an empty first element, so
         * "/a/b/c/d" gives "d".
         */
        private const val SLUG_PATH_POSITION_DEEPLINK = 4
    }

    /**
     * Page shown before the latest selection; trackSwipeArticle compares against it to tell swipe
     * direction.
     */
    private var previousPage: Int = 0

    init {
        val i = NewsDetailPreviewContainerIntent.Init(uuid, link, sourceType)
        // Init is processed at construction, so loading starts without the UI sending an intent.
        processIntent(i)
    }

    private fun checkDeeplink(slug: String, sourceType: String?, link: String) {
        // A QUIZ type navigates with the slug from the response, any other type fetches the
        // preview as an external link, and an error opens the normalized link in the in-app
        // browser.
        viewModelScope.launch(dispatcher.io()) {
            commonRepository.contentType(slug, link).collect {
                when (it) {
                    is Result.Success -> {
                        val contentType = it.data
                        if (contentType.contentType == ContentType.Type.QUIZ) {
                            setEffect(NewsDetailPreviewContainerEffect.NavigateToQuizDetail(contentType.slug))
                        } else {
                            fetchNewsDetailPreview(slug, sourceType, link, true)
                        }
                    }

                    is Result.Error -> {
                        setEffect(NewsDetailPreviewContainerEffect.NavigateToInAppBrowser(link))
                    }
                }
            }
        }
    }

    private fun extractSlug(url: String): String? {
        val uri = Uri.parse(url)
        // No path means no slug, so resolveLink falls back to the browser.
        val path = uri.path ?: return null

        val pathSegments = path.split("/")
        // Paths with fewer than four segments give null here.
        return pathSegments.getOrNull(index = SLUG_PATH_POSITION_DEEPLINK)
    }

    private fun fetchNewsDetailPreview(
        slug: String, sourceType: String?,
        link: String, isFromExternalLink: Boolean
    ) {
        // Stored sort and limit fall back to "latest" and PAGE_WINDOW_SIZE when getData yields
        // null.
        val sortBy = interactor.previewSetting().getSortType().getData() ?: "latest"
        val limit = interactor.previewSetting().getLimit().getData() ?: PAGE_WINDOW_SIZE
        val params = GetPreviewArticle.Params(slug, link, sortBy, limit, isFromExternalLink)
        viewModelScope.launch(dispatcher.io()) {
            // The link is passed as publisherDomain so that a failed external fetch can open it in
            // the browser.
            interactor.getPreviewArticle().invoke(params).collect { handleResult(it, sourceType, isFromExternalLink, link) }
        }
    }

    private fun resolveLink(link: String, sourceType: String?) {
        val fixed = link.normalizeUrl()
        // A null or blank slug opens the original, unnormalized link; otherwise the normalized
        // link goes to the content-type lookup.
        extractSlug(fixed).let { slug ->
            if (slug.isNullOrBlank()) setEffect(NewsDetailPreviewContainerEffect.NavigateToInAppBrowser(link))
            else checkDeeplink(slug, sourceType, fixed)
        }
    }

    private fun handleError(isFromExternalLink: Boolean, sourceType: String?, publisherDomain: String) {
        if (isFromExternalLink) {
            // Only external links from the detail-link or deeplink v2 sources fall back to the
            // browser; every other failure sets Idle and emits Error.
            val isDetailLink = sourceType == INewsRouter.NewsSourceType.DETAIL_LINK_V2.value
            val isDeepLink = sourceType == INewsRouter.NewsSourceType.DEEPLINK_V2.value
            if (isDetailLink || isDeepLink) {
                setEffect(NewsDetailPreviewContainerEffect.NavigateToInAppBrowser(publisherDomain))
            } else setIdleStateWithErrorEffect()
        } else setIdleStateWithErrorEffect()
    }

    private fun handleResult(
        result: Result<List<Article>>,
        sourceType: String?, isFromExternalLink: Boolean,
        publisherDomain: String
    ) {
        when (result) {
            is Result.Success -> {
                val useCase = NewsDetailPreviewMapper
                val views = result.data
                    .map { useCase.toView(it) }
                    .toCollection(ArrayList())

                // One indicator per view with the first selected, matching currentPage 0 set
                // below.
                val indicators = views
                    .indices
                    .map { NewsDetailPreviewContainerIndicatorView(it == 0) }
                    .toCollection(ArrayList())

                // The stored copies leave these fields empty
                val articles = result.data.map { it.copy(content = null, relatedArticles = null, comments = null) }
                val articlesJson = articles.toJson()

                // If serialization yields null nothing is saved, and the state's articles become
                // null.
                articlesJson?.let {
                    articleRepository.savePreviewArticles(currentState.uuid, it)
                }

                setState {
                    copy(
                        status = NewsDetailPreviewContainerStatus.Success,
                        currentPage = 0,
                        views = views,
                        articles = articlesJson,
                        indicators = indicators
                    )
                }

                // Logs the read event for the first page, launched on the main dispatcher instead
                // of running inside the IO collector; no swipe event is logged for it.
                viewModelScope.launch(dispatcher.main()) {
                    trackReadArticle(position = 0, isFromDetail = false)
                }
            }

            is Result.Error -> handleError(isFromExternalLink, sourceType, publisherDomain)
        }
    }

    private fun onInit(uuid: String, link: String?, sourceType: String?) {
        setLoadingState()
        // Without a link the constructor uuid is the slug, with an empty link and
        // isFromExternalLink false, so a failure never reaches the browser fallback.
        if (link.isNullOrBlank()) fetchNewsDetailPreview(uuid, null, "", false) else resolveLink(link, sourceType)
    }

    private fun onSelectedPage(intent: NewsDetailPreviewContainerIntent.SetPageSelected) = with(intent) {
        // The indicator count is kept and only the selection moves: with 5 indicators and position
        // 2, only the third is selected.
        val indicators = currentState.indicators.indices
            .map { NewsDetailPreviewContainerIndicatorView(it == position) }
            .let(::ArrayList)

        // Must be recorded before setState overwrites currentPage, or the swipe direction would
        // compare against the new page.
        previousPage = currentState.currentPage
        setState {
            copy(
                status = NewsDetailPreviewContainerStatus.PageOnChanged(isFromDetail),
                currentPage = position,
                indicators = indicators
            )
        }
        trackReadArticle(position, isFromDetail)
        // Swipe events are only logged for page changes not coming from the detail screen.
        if (!isFromDetail) trackSwipeArticle(position)
    }

    private fun setIdleStateWithErrorEffect() {
        setState { copy(status = NewsDetailPreviewContainerStatus.Idle) }
        setEffect(NewsDetailPreviewContainerEffect.Error)
    }

    private fun setLoadingState() {
        // Ten indicators and two empty views with ids "0" and "1"; the placeholders have no
        // sections, so tracking skips them.
        val indicators = (0 until PAGE_WINDOW_SIZE).map { NewsDetailPreviewContainerIndicatorView(it == 0) }
        val views = (0 until DEFAULT_TREE_SEGMENTS_SIZE).map {
            val id = it.toString()
            NewsDetailPreviewContainerView(id, null, null, null)
        }
        setState { copy(status = NewsDetailPreviewContainerStatus.Loading, views = views, indicators = indicators) }
    }

    private fun trackReadArticle(position: Int, isFromDetail: Boolean) {
        // An out-of-range position logs nothing.
        val view = currentState.views.getOrNull(position) ?: return
        val articleId = view.id

        if (isFromDetail) return

        val uuid = currentState.uuid
        // Read ids are stored per session, so an article already in the set is not logged again.
        val readIds = articleRepository.getReadArticleIds(uuid).getData()?.toMutableSet() ?: mutableSetOf()
        if (readIds.contains(articleId)) return

        val hasSummary = view.contentSection?.items
            ?.any { it is DetailSummaryDataView } ?: false

        // Missing sections return before the id is saved, so the article is not marked read and
        // can still be logged later.
        val author = view.generalSection ?: return
        val category = view.footerSection ?: return

        readIds.add(articleId)
        articleRepository.saveReadArticleIds(uuid, readIds)

        val event = NewsDetailPreviewTracker.ReadArticle(
            author,
            category,
            position,
            hasSummary
        )
        IDNFirebaseAnalytics.logEvent(event)
    }

    private fun trackSwipeArticle(position: Int) {
        val view = currentState.views.getOrNull(position) ?: return
        // With previousPage 3 and position 2 this is true; reselecting the same page gives false.
        val isPrevious = position < previousPage

        val author = view.generalSection ?: return
        val category = view.footerSection ?: return
        val event = media.idn.news.eventTracker.NewsDetailPreviewTracker.SwipeArticle(
            author,
            category,
            position,
            isPrevious
        )
        return IDNFirebaseAnalytics.logEvent(event)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the session data stored under the state's uuid.
        articleRepository.clearPreviewSession(currentState.uuid)
    }

    override fun processIntent(intent: NewsDetailPreviewContainerIntent) {
        // The base class handles the intent first; then each intent type is dispatched to its
        // handler.
        super.processIntent(intent)
        when (intent) {
            is NewsDetailPreviewContainerIntent.Init -> onInit(intent.uuid, intent.link, intent.sourceType)
            is NewsDetailPreviewContainerIntent.SetPageSelected -> onSelectedPage(intent)
        }
    }
}
