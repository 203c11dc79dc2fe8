/*
 * A view model that loads a swipeable list of article previews from a link, an article uuid or a
 * key, turns them into page views and page indicators, and reports read and swipe analytics.
 * Construction sends the Init intent, which shows placeholder pages and then picks one input. A
 * link is first checked for its content type, so quizzes and unresolvable links become navigation
 * effects. Otherwise fetchNewsDetailPreview collects the articles, stores them in state, caches
 * them as JSON and marks the first page read. The random sessionId keys both the article cache and
 * the set of read identifiers, and onCleared drops that cache.
 */
package media.idn.news.presentation.detail.preview.container

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import java.util.UUID
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.extension.normalizeUrl
import media.idn.core.extension.toJsonString
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.interactor.article.GetPreviewArticle
import media.idn.domain.model.Result
import media.idn.domain.model.common.ContentType
import media.idn.domain.model.data
import media.idn.domain.repository.article.IArticleRepository
import media.idn.domain.repository.common.ICommonRepository
import media.idn.navigation.INewsRouter
import media.idn.news.eventTracker.ReadArticle
import media.idn.news.eventTracker.SwipeArticle
import media.idn.news.framework.interactor.NewsDetailPreviewContainerInteractors
import media.idn.news.framework.mapper.detail.ContentMapper
import media.idn.news.framework.mapper.detail.FooterMapper
import media.idn.news.framework.mapper.detail.GeneralMapper
import media.idn.news.presentation.detail.preview.container.view.NewsDetailPreviewContainerIndicatorView
import media.idn.news.presentation.detail.preview.container.view.NewsDetailPreviewContainerView
import media.idn.news.presentation.detail.view.content.DetailSummaryDataView

/**
 * The constructor's nullable inputs are used only to build the Init intent in init. The
 * repositories and interactor are shared by the fetch, read-tracking and cleanup paths.
 */
class NewsDetailPreviewContainerViewModel(
    uuid: String?,
    key: String?,
    link: String?,
    publisher: String?,
    sourceType: String?,
    private val articleRepository: IArticleRepository,
    private val interactor: NewsDetailPreviewContainerInteractors,
    private val commonRepository: ICommonRepository
) : MviViewModel<NewsDetailPreviewContainerIntent, NewsDetailPreviewContainerViewState, NewsDetailPreviewContainerEffect>(
    NewsDetailPreviewContainerViewState(sessionId = UUID.randomUUID().toString())
) {

    companion object {
        /**
         * The page selected first, both for the indicators and for the initial read event.
         */
        private const val DEFAULT_PAGE = 0

        /**
         * This is an extension on the view model, so from inside the companion it can use the
         * instance's interactor, repository, state and scope. The newsSourceType parameter only
         * decides the error path; the local sourceType below is what goes into the request.
         */
        private fun NewsDetailPreviewContainerViewModel.fetchNewsDetailPreview(
            slug: String? = null,
            uuid: String? = null,
            key: String? = null,
            newsSourceType: String? = null,
            publisher: String? = null,
            shouldNavigateToInAppBrowserAndFinishAct: Boolean
        ) {
            // If the preview config has no source, "latest" is requested.
            val sourceType = interactor.previewConfig.getPreviewSource().data ?: "latest"
            // The article count comes from the "limit" field of the remote config JSON. A null
            // config or a missing field gives an Error, and the count falls back to 10.
            val limitResult: Result<Int> = (interactor.previewConfig.remoteConfig.value as JsonObject?)
                ?.get("limit")
                ?.let { Result.Success(it.asInt) }
                ?: Result.Error()
            val amountOfNews = limitResult.data ?: 10
            // Loading runs on the IO dispatcher. Each emitted result replaces the state as a
            // whole, so the last emission wins.
            viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                interactor.getPreviewArticle.execute(
                    GetPreviewArticle.Params(
                        slug, uuid, key, publisher, sourceType, amountOfNews, shouldNavigateToInAppBrowserAndFinishAct
                    )
                ).collect { result ->
                    when (result) {
                        is Result.Success -> {
                            val articles = result.data
                            val dataViews = articles.map {
                                NewsDetailPreviewContainerView(
                                    uuid = it.uuid.orEmpty(),
                                    generalSection = GeneralMapper.toGeneralSectionDataView(it),
                                    contentSection = ContentMapper.toContentSectionDataView(it),
                                    footerSection = FooterMapper.toFooterSectionDataView(it)
                                )
                            }
                            // There is one indicator per loaded article, and only DEFAULT_PAGE is
                            // selected. For example, three articles give selected flags [true,
                            // false, false].
                            val indicators = dataViews.mapIndexed { index, _ ->
                                NewsDetailPreviewContainerIndicatorView(
                                    isSelected = index == DEFAULT_PAGE
                                )
                            }

                            // These fields are cleared before the list is cached as JSON
                            val articleJson = result.data.map {
                                it.copy(content = null, relatedArticles = null, comments = null)
                            }.toJsonString()
                            // The JSON is cached only when serialization returned a value. It is
                            // stored under this session's id, and the same string is kept in state
                            // as jsonArticles.
                            articleJson?.let { articleRepository.cacheArticle(currentState.sessionId, it) }
                            setState {
                                copy(status = NewsDetailPreviewContainerStatus.Success, dataViews = dataViews, jsonArticles = articleJson, indicators = indicators)
                            }

                            // This runs after setState, so the lookup by position sees the real
                            // articles and not the placeholders. Read tracking then starts with
                            // page 0.
                            viewModelScope.launch(IDNCoroutineDispatcher.mainDispatcher) {
                                markArticleAsRead(DEFAULT_PAGE, isFromDetail = false)
                            }
                        }

                        is Result.Error -> {
                            // The uuid and key entry points pass false here, so a failed load
                            // clears the placeholder pages and shows an error.
                            if (!shouldNavigateToInAppBrowserAndFinishAct) {
                                setState {
                                    copy(dataViews = emptyList())
                                }
                                sendEffect(NewsDetailPreviewContainerEffect.Error)
                            } else {
                                // A link entry only falls back to the in-app browser for the two
                                // v2 source types; any other source type is treated like a plain
                                // error. In the link branch, key holds the normalized URL, so the
                                // browser opens that URL.
                                if (newsSourceType != INewsRouter.NewsSourceType.DETAIL_LINK_V2.value &&
                                    newsSourceType != INewsRouter.NewsSourceType.DEEPLINK_V2.value
                                ) {
                                    setState {
                                        copy(dataViews = emptyList())
                                    }
                                    sendEffect(NewsDetailPreviewContainerEffect.Error)
                                } else {
                                    sendEffect(
                                        NewsDetailPreviewContainerEffect.NavigateToInAppBrowser(
                                            key.orEmpty()
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    init {
        handleIntent(NewsDetailPreviewContainerIntent.Init(uuid, key, link, publisher, sourceType))
    }

    override fun handleIntent(intent: NewsDetailPreviewContainerIntent) {
        super.handleIntent(intent)
        when (intent) {
            is NewsDetailPreviewContainerIntent.Init -> {
                val (uuid, key, link, publisher, sourceType) = intent
                // While loading, the state holds ten indicators with the first selected and two
                // empty page views with uuids "0" and "1". A successful load replaces both.
                val initState = List(10) { NewsDetailPreviewContainerIndicatorView(it == DEFAULT_PAGE) }
                val initDataViews = List(2) {
                    NewsDetailPreviewContainerView(
                        uuid = it.toString(),
                        generalSection = null,
                        contentSection = null,
                        footerSection = null
                    )
                }
                setState { copy(status = NewsDetailPreviewContainerStatus.Loading, dataViews = initDataViews, indicators = initState) }

                when {
                    // Inputs are checked in order: link, then uuid, then key. If all three are
                    // null or blank, nothing is fetched and the status stays Loading.
                    !link.isNullOrBlank() -> {
                        val cleanUrl = link.normalizeUrl()
                        // The path starts with "/", so element 0 after the split is empty and
                        // index 4 is the fourth path segment. For example, "/a/b/c/d" splits into
                        // ["", "a", "b", "c", "d"], which gives slug "d". A shorter path gives
                        // null.
                        val slug = Uri.parse(cleanUrl)
                            .path
                            ?.split("/")
                            ?.getOrNull(4)

                        // Without a usable slug, the original link, not the normalized one, goes
                        // to the in-app browser.
                        if (!slug.isNullOrBlank()) {
                            viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                                commonRepository.getContentType(slug, cleanUrl).collect { result ->
                                    when (result) {
                                        is Result.Success -> {
                                            val contentType = result.data
                                            // Quizzes are opened by the slug returned from the
                                            // lookup, not by the slug parsed from the link.
                                            if (contentType.contentType == ContentType.Type.QUIZ) {
                                                sendEffect(NewsDetailPreviewContainerEffect.NavigateToQuizDetail(contentType.slug))
                                            } else {
                                                fetchNewsDetailPreview(
                                                    slug = slug,
                                                    newsSourceType = sourceType,
                                                    key = cleanUrl,
                                                    shouldNavigateToInAppBrowserAndFinishAct = true
                                                )
                                            }
                                        }

                                        is Result.Error -> {
                                            // If the content type cannot be resolved, the
                                            // normalized URL is opened in the in-app browser.
                                            sendEffect(
                                                NewsDetailPreviewContainerEffect.NavigateToInAppBrowser(
                                                    cleanUrl
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            sendEffect(NewsDetailPreviewContainerEffect.NavigateToInAppBrowser(link))
                        }
                    }

                    !uuid.isNullOrBlank() -> {
                        fetchNewsDetailPreview(uuid = uuid, shouldNavigateToInAppBrowserAndFinishAct = false)
                    }

                    !key.isNullOrBlank() -> {
                        fetchNewsDetailPreview(key = key, publisher = publisher, shouldNavigateToInAppBrowserAndFinishAct = false)
                    }
                }
            }

            is NewsDetailPreviewContainerIntent.SetPageSelected -> {
                val (position, isFromDetail) = intent
                val size = currentState.indicators.size
                // The indicator count is kept and only the selection moves. A position outside the
                // list leaves every indicator unselected.
                val indicators = List(size) { NewsDetailPreviewContainerIndicatorView(isSelected = it == position) }
                // The previous position is read before setState overwrites it, so the swipe
                // direction below can compare old and new.
                val currentPos = currentState.currentPos
                setState { copy(status = NewsDetailPreviewContainerStatus.PageOnChanged(isFromDetail), currentPos = position, indicators = indicators) }
                markArticleAsRead(position, isFromDetail)
                // Page changes that come from the detail screen update state only. They record no
                // read and fire no swipe event.
                if (isFromDetail) return

                val dataView = currentState.dataViews.getOrNull(position) ?: return
                // This is true when the new position is below the previous one. For example, going
                // from page 3 to page 2 gives true, and that value is sent as isPrevious.
                val isForward = position < currentPos
                // Placeholder pages have null sections, so no swipe event fires while loading.
                val generalSection = dataView.generalSection ?: return
                val footerSection = dataView.footerSection ?: return
                IDNFirebaseAnalytics.trackEvent(
                    SwipeArticle(
                        generalSection = generalSection,
                        footerSection = footerSection,
                        position = position,
                        isPrevious = isForward
                    )
                )
            }
        }
    }

    /**
     * This records each article uuid once per session in the cached identifier set and fires
     * ReadArticle only on that first visit. For example, returning to an earlier page sends no
     * second event.
     */
    private fun markArticleAsRead(position: Int, isFromDetail: Boolean) {
        val dataView = currentState.dataViews.getOrNull(position) ?: return
        val uuid = dataView.uuid

        if (isFromDetail) return

        val sessionId = currentState.sessionId
        // The set is loaded from the repository for each call, so reads recorded by other callers
        // in the same session are respected.
        val articleSets = articleRepository.getCachedIdentifiers(sessionId).data.toMutableSet()
        if (uuid in articleSets) return

        val hasSummarySection = dataView.contentSection
            ?.contents
            ?.filterIsInstance<DetailSummaryDataView>()
            ?.isNotEmpty() == true

        // These returns come before the uuid is added, so placeholder pages are never stored as
        // read.
        val generalSection = dataView.generalSection ?: return
        val footerSection = dataView.footerSection ?: return
        articleSets.add(uuid)
        // The whole set is written back as an insertion-ordered copy that includes the new uuid.
        articleRepository.cacheIdentifiers(sessionId, LinkedHashSet(articleSets))

        IDNFirebaseAnalytics.trackEvent(
            ReadArticle(
                general = generalSection,
                footer = footerSection
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // This removes the session's cached articles when the view model is destroyed.
        articleRepository.clearCache(currentState.sessionId)
    }

}
