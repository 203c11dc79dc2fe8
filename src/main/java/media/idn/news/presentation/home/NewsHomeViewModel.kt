/*
 * Drives the news home screen as an MVI view model: intents from the UI go through handleIntent,
 * which updates the shared state, sends navigation or error effects, or starts loads. Article
 * pages are fetched for the selected highlight section, numbered by position and mixed with up to
 * three in-feed ads before being stored in the paging list. When the first page is on the default
 * highlight, the headline is loaded too and published together with the list. Highlights load once
 * at creation, while the tag and trending sections are put into the same paging list as loading
 * placeholders and later swapped for their results.
 */
package media.idn.news.presentation.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.base.IDataView
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.presentation.uicomponents.IDNCarouselHeadline
import media.idn.core.util.AdsConfig
import media.idn.domain.interactor.home.GetHomeArticles
import media.idn.domain.interactor.home.config.GetHomeAdsConfig
import media.idn.domain.model.Result
import media.idn.news.framework.NewsRemoteConfig
import media.idn.news.framework.interactor.NewsHomeInteractors
import media.idn.news.framework.mapper.home.NewsHomeMapper
import media.idn.news.presentation.home.view.NewsAdDataView
import media.idn.news.presentation.home.view.NewsHomeDataView
import media.idn.news.presentation.home.view.NewsHomeHeadlineDataView
import media.idn.news.presentation.home.view.NewsHomeHeadlineItemDataView
import media.idn.news.presentation.home.view.NewsHomeHighlightDataView
import media.idn.news.presentation.home.view.NewsHomeTagSectionDataView
import media.idn.news.presentation.home.view.NewsHomeTrendingSectionDataView
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class NewsHomeViewModel(
    private val interactor: NewsHomeInteractors,
) : MviViewModel<NewsHomeIntent, NewsHomeViewState, NewsHomeEffect>(
    NewsHomeViewState(NewsHomeViewState.Status.Idle),
),
    KoinComponent {

    /**
     * Resolved from Koin on first use, which is when highlights are loaded.
     */
    private val getHomeAdsConfig: GetHomeAdsConfig by lazy { get() }
    /**
     * Lazy Koin injections: the config is resolved on the first .value read and reused after that.
     */
    private val homeConfig = inject<NewsRemoteConfig.Home>()
    private val tagSectionConfig = inject<NewsRemoteConfig.HomeTagSection>()
    private val trendingSectionConfig = inject<NewsRemoteConfig.HomeTrendingSection>()
    /**
     * Read once on first use, so the headline source and the legacy flag sent with article
     * requests stay fixed for the life of this view model, even if the remote value changes later.
     */
    private val newHeadlineEnabled: Boolean by lazy {
        get<NewsRemoteConfig.HomeNewHeadline>().isEnabled.value
    }
    /**
     * Order matters here. The first entry is the default section checked by isDefaultHighlight,
     * and both entries are appended after the topic highlights.
     */
    private val defaultHighlights = listOf(
        NewsHomeHighlightDataView.LATEST,
        NewsHomeHighlightDataView.TRENDING,
    )
    /**
     * The running article request. loadNews cancels it before starting another, so a late response
     * for an old section or page cannot overwrite newer state.
     */
    private var newsJob: Job? = null

    init {
        setState { it.copy(status = NewsHomeViewState.Status.Loading) }

        // Highlights and the first page load at the same time. loadHighlight runs in its own job,
        // so later news requests do not cancel it.
        launchJob(viewModelScope) {
            loadHighlight()
        }

        loadNews()
    }

    // The selected section is the first default highlight
    fun isDefaultHighlight(): Boolean {
        val section = currentState.section
        val defaultHighlight = defaultHighlights.first()
        return section.area == defaultHighlight.area && section.value == defaultHighlight.value
    }

    /**
     * True only on the default section, with the trending section enabled remotely and not yet
     * stored in state. Once loadTrending stores its result, this returns false.
     */
    fun shouldLoadTrending(): Boolean =
        isDefaultHighlight() && trendingSectionConfig.value.isEnabled.value && currentState.trending == null

    override fun handleIntent(intent: NewsHomeIntent) {
        super.handleIntent(intent)
        when (intent) {
            is NewsHomeIntent.ChangeSection -> {
                // Marks only the chosen entry as selected, matching on both area and value. If
                // there is no highlight state yet, the list becomes empty and highlight stays
                // null.
                val section = intent.selectedHighlight
                val highlights = currentState.highlight?.highlights?.map {
                    it.copy(
                        isSelected = it.area == section.area && it.value == section.value,
                    )
                }.orEmpty()

                // Puts each ad slot of the new section back to its default size before the list is
                // reloaded.
                section.singleAdsOnTop.forEach {
                    it.lastSize = it.defaultSize
                }

                // State must hold the new section before loadNews runs, because its coroutine
                // reads currentState.section to build the request.
                setState {
                    it.copy(
                        section = section,
                        highlight = it.highlight?.copy(highlights = highlights),
                    )
                }

                loadNews()
            }

            is NewsHomeIntent.LoadNews -> {
                // A missing page means the first page, which replaces the whole list.
                loadNews(newPage = intent.page ?: 1)
            }

            is NewsHomeIntent.Refresh -> {
                // A refresh drops the loaded list and reports PullToRefreshSuccess instead of
                // Success.
                loadNews(newPage = 1, isRefresh = true)
            }

            is NewsHomeIntent.RouteToDetailTag -> {
                sendEffect(
                    NewsHomeEffect.RouteToTagDetail(
                        slug = intent.slug,
                    ),
                )
            }

            is NewsHomeIntent.RouteToDetailNews -> {
                // The section selected now is sent along with the tapped article and its index.
                sendEffect(
                    NewsHomeEffect.RouteToNewsDetail(
                        data = intent.data,
                        source = intent.source,
                        section = currentState.section,
                        index = intent.index,
                    ),
                )
            }

            is NewsHomeIntent.LoadTagSection -> {
                // The limit is read from remote config when the intent arrives and caps how many
                // tags are shown.
                val limit = tagSectionConfig.value.limit.value

                launchJob(viewModelScope) { loadTag(limit) }
            }

            is NewsHomeIntent.LoadTrendingSection -> {
                val limit = trendingSectionConfig.value.limit.value

                launchJob(viewModelScope) { loadTrending(limit) }
            }
        }
    }

    /**
     * Page 1 sets Loading and any later page sets LoadingNextPage before the previous job is
     * cancelled and the new request starts.
     */
    fun loadNews(newPage: Int = 1, isRefresh: Boolean = false) {
        setState {
            it.copy(
                status = if (newPage == 1) {
                    NewsHomeViewState.Status.Loading
                } else {
                    NewsHomeViewState.Status.LoadingNextPage
                },
            )
        }

        newsJob?.cancel()
        newsJob = viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
            // The section is read when the coroutine starts, so a ChangeSection that set state
            // just before is honoured.
            val section = currentState.section
            when (val result = interactor.getHomeArticles.execute(
                GetHomeArticles.Params(
                    section.area,
                    newPage,
                    section.type,
                    section.value,
                    newHeadlineEnabled.not(),
                ),
            )) {
                is Result.Success -> {
                    // A refresh or a first page (a section change) drops the loaded list.
                    // Otherwise the new page is merged with the current list.
                    val newValue = if (isRefresh || newPage == 1) emptyList() else currentState.paging.orEmpty()

                    // Positions continue from the articles already shown and do not count ads or
                    // sections. For example, with 10 articles loaded, the first item of the next
                    // page gets position 10.
                    val currentIndex = newValue.filterIsInstance<NewsHomeDataView>().size
                    val newData = result.data.mapIndexed { index, article ->
                        NewsHomeMapper.toDataView(article).copy(position = currentIndex + index)
                    }

                    // An empty first page is reported as an error, while an empty later page marks
                    // the end of the list.
                    if (newData.isEmpty()) {
                        setState { state ->
                            state.copy(
                                status = NewsHomeViewState.Status.EndOfList.takeIf { newPage > 1 }
                                    ?: NewsHomeViewState.Status.Error,
                            )
                        }
                    } else {
                        if (isRefresh) {
                            // Only the new page is passed in, so the ads are laid out afresh.
                            val orderList = insertAds(ArrayList<IDataView>(newData))
                            val updatedStatus = NewsHomeViewState.Status.PullToRefreshSuccess

                            if (shouldLoadHeadline(newPage, newData)) {
                                // This headline load is a child of newsJob, so a newer loadNews
                                // cancels it too. The list is published together with the headline
                                // in a single state update.
                                launch(IDNCoroutineDispatcher.ioDispatcher) {
                                    loadHeadlineAndSetState(orderList, updatedStatus, newPage)
                                }
                            } else {
                                setState { state ->
                                    state.copy(
                                        paging = orderList,
                                        status = updatedStatus,
                                        page = newPage,
                                    )
                                }
                            }
                        } else {
                            // The new page goes after the loaded ones.
                            val orderList = insertAds(ArrayList<IDataView>(newValue + newData))

                            // Handle state depending on the page
                            when (newPage) {
                                // Here newValue was empty, so orderList holds only the new
                                // articles and their ads.
                                1 -> {
                                    if (shouldLoadHeadline(newPage, orderList)) {
                                        val updatedStatus = NewsHomeViewState.Status.Success
                                        launch(IDNCoroutineDispatcher.ioDispatcher) {
                                            loadHeadlineAndSetState(orderList, updatedStatus, newPage)
                                        }
                                    } else {
                                        setState { state ->
                                            state.copy(
                                                paging = orderList,
                                                status = NewsHomeViewState.Status.Success,
                                                page = newPage,
                                            )
                                        }
                                    }
                                }
                                else -> {
                                    // This is the number of articles in the page, not a page
                                    // number: a page of 10 gives LoadNextPageSuccess(10).
                                    val currentPage = newData.size

                                    setState { state ->
                                        state.copy(
                                            paging = orderList,
                                            status = NewsHomeViewState.Status.LoadNextPageSuccess(currentPage),
                                            page = newPage,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                is Result.Error -> {
                    // The list already shown is kept and only the status changes. The effect
                    // carries the error type and message to the UI.
                    setState { state ->
                        state.copy(
                            status = NewsHomeViewState.Status.Error,
                        )
                    }
                    sendEffect(NewsHomeEffect.Error(result.type, result.message))
                }
            }
        }
    }

    /**
     * Inserts up to three ad views into a copy of the list at indices that depend on the section.
     * setAdsConfig returns a null index, which skips the ad, when that ad is already in the list
     * or the index is past the end; an index equal to the size appends. Each later offset adds the
     * number of ads already in the list. Example for the default section with 10 articles: infeed1
     * goes at 1, infeed2 at 1+4=5, and infeed3 at 2+8=10, just before the ninth article. With only
     * 3 articles, only infeed1 fits.
     */
    fun insertAds(newData: ArrayList<IDataView>): ArrayList<IDataView> {
        val updatedData = ArrayList(newData)

        val setAdsConfig: (NewsAdDataView, Int) -> Pair<Int?, IDataView> = { adsToInsert, insertPosition ->
            val safeIndex =
                insertPosition.takeIf {
                    updatedData.contains(adsToInsert)
                        .not() && updatedData.size >= insertPosition
                }

            val value = Pair(safeIndex, adsToInsert)
            value
        }

        // top contentSquare
        val contentSquare = setAdsConfig(
            NewsAdDataView.infeed1Ad,
            when {
                // Onboarding is checked before the trending area, so an onboarding section uses
                // the first offset even if its area is trending.
                currentState.section.isOnboarding -> 2
                currentState.section.area == "trending" -> 3
                else -> 1
            },
        )

        contentSquare.first?.let { index ->
            updatedData.add(index, contentSquare.second)
        }

        // inline contentSquare
        val inlineContentSquare = setAdsConfig(
            NewsAdDataView.infeed2Ad,
            updatedData.filterIsInstance<NewsAdDataView>().size +
                when {
                    currentState.section.isOnboarding -> 5
                    currentState.section.area == "trending" -> 7
                    else -> 4
                },
        )

        inlineContentSquare.first?.let { index ->
            updatedData.add(index, inlineContentSquare.second)
        }

        // middle
        val middle = setAdsConfig(
            NewsAdDataView.infeed3Ad,
            updatedData.filterIsInstance<NewsAdDataView>().size +
                when {
                    currentState.section.isOnboarding -> 9
                    currentState.section.area == "trending" -> 11
                    else -> 8
                },
        )

        middle.first?.let { index ->
            updatedData.add(index, middle.second)
        }

        return updatedData
    }

    /**
     * Expects a non-empty list, and callers pass lists built from a non-empty page. The first item
     * stays an article because no ad is ever inserted at index 0.
     */
    fun shouldLoadHeadline(page: Int?, data: List<IDataView>) =
        homeConfig.value.isHeadlineEnabled.value && isDefaultHighlight() && page == 1 && data.first() is NewsHomeDataView

    /**
     * Picks the new or legacy headline source by the remote flag and maps the result to a headline
     * state. On error, no data is set.
     */
    private suspend fun loadHeadline() = when (
        val result = if (newHeadlineEnabled) {
            interactor.getHomeHeadline.execute()
        } else {
            interactor.getHomeHeadlineLegacy.execute()
        }
    ) {
        is Result.Success -> {
            val items = ArrayList<NewsHomeHeadlineItemDataView>(result.data.size).apply {
                result.data.onEach {
                    // Missing flags default to false, and a missing image or url becomes an empty
                    // string.
                    add(
                        NewsHomeHeadlineItemDataView(
                            image = it.image.orEmpty(),
                            slug = it.slug,
                            title = it.title,
                            url = it.url.orEmpty(),
                            releaseDate = it.releaseDate,
                            type = when (it.type) {
                                // Type strings that match neither ARTICLE nor EVENT become OTHER.
                                IDNCarouselHeadline.HeadlineType.ARTICLE.value -> IDNCarouselHeadline.HeadlineType.ARTICLE

                                IDNCarouselHeadline.HeadlineType.EVENT.value -> IDNCarouselHeadline.HeadlineType.EVENT

                                else -> IDNCarouselHeadline.HeadlineType.OTHER
                            },
                            category = it.category?.let {
                                NewsHomeHeadlineItemDataView.Category(it.slug, it.name)
                            },
                            isApplink = it.isApplink ?: false,
                            isRedirect = it.isRedirect ?: false,
                            isAdult = it.isAdult ?: false,
                            uuid = it.uuid,
                            key = it.key,
                            publisher = it.publisher?.let {
                                NewsHomeHeadlineItemDataView.Publisher(
                                    name = it.name,
                                    slug = it.slug,
                                    lightImageUrl = it.lightImageUrl,
                                    darkImageUrl = it.darkImageUrl,
                                )
                            },
                        ),
                    )
                }
            }

            HeadlineViewState(
                status = HeadlineViewState.Status.Success,
                data = NewsHomeHeadlineDataView(
                    headlines = items,
                ),
            )
        }
        is Result.Error -> {
            HeadlineViewState(
                status = HeadlineViewState.Status.Error,
            )
        }
    }

    /**
     * Fetches the headline, then publishes it with the list, page and status in one setState, so
     * the list never appears without its headline result.
     */
    private suspend fun loadHeadlineAndSetState(
        data: ArrayList<IDataView>,
        updatedStatus: NewsHomeViewState.Status,
        page: Int?,
    ) {
        // Headline request
        val newHeadlineState = withContext(IDNCoroutineDispatcher.ioDispatcher) { loadHeadline() }

        setState { state ->
            state.copy(
                headline = newHeadlineState,
                paging = data,
                page = page,
                status = updatedStatus,
            )
        }
    }

    /**
     * On success, topic highlights come first, each with area latest and the topic slug as its
     * value, followed by the defaults. On error, only the defaults are shown.
     */
    private suspend fun loadHighlight() {
        when (val result = interactor.getHomeHighlight.execute()) {
            is Result.Success -> {
                val topics = result.data.map {
                    NewsHomeHighlightDataView(
                        area = "latest",
                        title = it.name,
                        isTopic = true,
                        isVisible = true,
                        type = it.type,
                        value = it.slug,
                    )
                }

                // The middle inline ad is turned on only when the config entry equals 1. A missing
                // config or key means no ads.
                val singleInlineAds = getHomeAdsConfig.config.value?.get("middle")?.let { adsMiddle ->
                    if (adsMiddle.asInt == 1) {
                        listOf(
                            AdsConfig(AdsConfig.MIDDLE, 6, 10),
                        )
                    } else {
                        emptyList()
                    }
                } ?: emptyList()

                // Every topic gets the same list, so its AdsConfig objects are shared between
                // topics, and the size reset in ChangeSection affects all of them.
                val singleAdsOnTop = topics.map {
                    it.copy(
                        isAdsIncluded = singleInlineAds.isNotEmpty(),
                        singleAdsOnTop = singleInlineAds,
                    )
                }

                val allHighlights = singleAdsOnTop + defaultHighlights
                val highlightState = HighlightViewState(
                    status = HighlightViewState.Status.Success,
                    highlights = allHighlights,
                )

                setState { state ->
                    state.copy(
                        highlight = highlightState,
                    )
                }
            }
            is Result.Error -> {
                val highlightState = HighlightViewState(
                    status = HighlightViewState.Status.Error,
                    highlights = defaultHighlights,
                )

                setState { state ->
                    state.copy(
                        highlight = highlightState,
                    )
                }
            }
        }
    }

    /**
     * Adds a loading tag placeholder to the paging list, then replaces it each time the explore
     * flow emits.
     */
    private suspend fun loadTag(limit: Int) {
        val paging = currentState.paging
        val currentData = if (paging != null) {
            ArrayList(paging)
        } else {
            arrayListOf()
        }

        // Sections and ads placed before the tag section shift its position
        val position = currentState.position + currentData.count {
            // The count covers the whole list, not only the items before the index. With a state
            // position of 5 and a list holding 3 ads and a headline, the placeholder goes to index
            // 9.
            it is NewsAdDataView || it is NewsHomeTrendingSectionDataView || it is NewsHomeHeadlineDataView
        }

        currentData.add(
            position,
            NewsHomeTagSectionDataView(true, false, false),
        )

        setState { state -> state.copy(paging = currentData) }

        interactor.getExplore.flow().collect { result ->
            val sectionDataView = when (result) {
                is Result.Success -> {
                    // At most limit tags are kept; a shorter list is used as it is.
                    val tags = result.data.tags.take(limit)
                    val items = tags.map {
                        NewsHomeTagSectionDataView.Item(
                            slug = it.slug,
                            name = it.name,
                        )
                    }

                    val data = NewsHomeTagSectionDataView(false, false, false, items)

                    TagViewState(
                        position = position,
                        status = TagViewState.Status.Success,
                        data = data,
                    )
                }
                is Result.Error -> {
                    val data = NewsHomeTagSectionDataView(false, false, true)

                    TagViewState(
                        position = position,
                        status = TagViewState.Status.Error,
                        data = data,
                    )
                }
            }

            // Fallback for a state without data, shown as an error section.
            val newData = sectionDataView.data ?: NewsHomeTagSectionDataView(false, false, true)

            // The placeholder is replaced in the list as it is now: pages and sections that came
            // meanwhile stay, and a list loaded anew (another section) has none to replace.
            setState { state ->
                state.copy(
                    paging = state.paging?.map { if (it is NewsHomeTagSectionDataView) newData else it },
                    tag = sectionDataView,
                )
            }
        }
    }

    /**
     * Follows the same placeholder-then-replace flow as loadTag, but with a single request for the
     * first trending page and a fixed index.
     */
    private suspend fun loadTrending(limit: Int) {
        val currentData = currentState.paging.let {
            if (it != null) {
                ArrayList(it)
            } else {
                arrayListOf()
            }
        }

        // The index is fixed at 3 and ignores any ads or sections already in the list.
        val defaultPosition = 3

        currentData.add(
            defaultPosition,
            NewsHomeTrendingSectionDataView(true, false, false),
        )

        setState { state -> state.copy(paging = currentData) }

        when (
            val result = interactor.getHomeArticles.execute(
                GetHomeArticles.Params(
                    area = "trending",
                    page = 1,
                    isLegacy = newHeadlineEnabled.not(),
                ),
            )
        ) {
            is Result.Success -> {
                // Unlike loadNews, no position is assigned to these articles here.
                val orderedData = result.data.take(limit).map {
                    NewsHomeMapper.toDataView(it)
                }

                val trendSectionData = NewsHomeTrendingSectionDataView(false, false, false, orderedData)

                TrendingViewState(
                    status = TrendingViewState.Status.Success,
                    position = defaultPosition,
                    data = trendSectionData,
                )
            }
            is Result.Error -> {
                // On error the section still replaces the placeholder, shown in its error form.
                TrendingViewState(
                    position = defaultPosition,
                    status = TrendingViewState.Status.Error,
                    data = NewsHomeTrendingSectionDataView(false, false, true),
                )
            }
        }.let { trendingState ->
            val trendingData = trendingState.data ?: NewsHomeTrendingSectionDataView(false, false, true)

            // Replaces the placeholder added above in the list as it is now (see loadTag).
            setState { state ->
                state.copy(
                    paging = state.paging?.map { if (it is NewsHomeTrendingSectionDataView) trendingData else it },
                    trending = trendingState,
                )
            }
        }
    }

    companion object {
        const val zeroValue = 0
    }
}
