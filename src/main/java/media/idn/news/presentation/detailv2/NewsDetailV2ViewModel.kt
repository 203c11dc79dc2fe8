/*
 * Turns the intents of a news detail screen into state updates, one-shot effects and analytics
 * events. handleIntent dispatches each intent to a private handler. Most handlers log an event
 * first and then send a navigation or UI effect. Init stores the article detail and the
 * next-article flags from remote config, and LoadRelatedArticles fetches related articles on the
 * IO dispatcher, moving the related section through Loading, then Success or Error. The tracking
 * helpers read the current state when they are called, and each one skips its event when a section
 * it needs is null.
 */
package media.idn.news.presentation.detailv2

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.framework.tracker.idnAnalytics.logIDNAnalyticsEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.common.CommonNewsSmallItemDataView
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.repository.article.IArticleRepository
import media.idn.navigation.INewsRouter
import media.idn.news.eventTracker.ClickCreatorProfile
import media.idn.news.eventTracker.ClickFollow
import media.idn.news.eventTracker.ClickPublisher
import media.idn.news.eventTracker.ClickShare
import media.idn.news.eventTracker.ClickUrl
import media.idn.news.eventTracker.DetailTag
import media.idn.news.eventTracker.DetailTopic
import media.idn.news.eventTracker.FinishArticle
import media.idn.news.eventTracker.FinishRead
import media.idn.news.eventTracker.FollowUser
import media.idn.news.eventTracker.NavigationArticle
import media.idn.news.eventTracker.NewsDetailTracker
import media.idn.news.eventTracker.RelatedNews
import media.idn.news.eventTracker.ViewListArticle
import media.idn.news.framework.interactor.NewsDetailInteractors
import media.idn.news.framework.mapper.detailv2.RelatedNewsSectionV2Mapper
import media.idn.news.presentation.detail.view.NewsDetailDataView
import media.idn.news.presentation.detail.view.RelatedNewsSectionDataView

class NewsDetailV2ViewModel constructor(
    private val interactor: NewsDetailInteractors,
    private val articleRepository: IArticleRepository,
) : MviViewModel<NewsDetailV2Intent, NewsDetailV2ViewState, NewsDetailV2Effect>(
    initialState = NewsDetailV2ViewState(
        detail = NewsDetailDataView(false),
    ),
) {

    /**
     * The three remote configs are read from the interactor on first use and then reused for the
     * life of this ViewModel.
     */
    private val nextArticleSectionConfig by lazy { interactor.getNewsNextSectionRemoteConfig }
    private val nextArticleNavigationConfig by lazy { interactor.getNewsNextSectionNavigationRemoteConfig }
    private val articleOpenSearchConfig by lazy { interactor.getArticleOpenSearchConfig }

    /**
     * Makes the finish-article events fire at most once per ViewModel. It is only ever set to
     * true, never cleared.
     */
    private var finishTracked = false

    /**
     * Returns null when the general section or its category is missing.
     */
    fun getCategoryName(): String? = currentState.detail.generalSection?.category?.name

    override fun handleIntent(intent: NewsDetailV2Intent) {
        // The base class handles the intent before this override dispatches it, and each branch
        // below covers one intent type.
        super.handleIntent(intent)
        when (intent) {
            is NewsDetailV2Intent.Init -> onInit(intent.detail)
            is NewsDetailV2Intent.ProfileBottomSheet -> handleProfileBottomSheet(intent)
            is NewsDetailV2Intent.FooterSection -> handleFooterSection(intent)
            is NewsDetailV2Intent.ContentSection -> handleContentSection(intent)
            is NewsDetailV2Intent.RelatedSection -> handleRelatedSection(intent)
            is NewsDetailV2Intent.LoadRelatedArticles -> onLoadRelatedArticles()
            is NewsDetailV2Intent.PublisherClicked -> handlePublisherClicked(intent.slug)

            is NewsDetailV2Intent.ImageClicked -> sendEffect(NewsDetailV2Effect.PreviewImage(intent.url))
            is NewsDetailV2Intent.ShareButtonClicked -> handleShareButtonClicked()
            is NewsDetailV2Intent.TrackOnShareMenuClicked -> trackShareContent(intent.mediaName)
        }
    }

    private fun handleRelatedSection(intent: NewsDetailV2Intent.RelatedSection) {
        when (intent) {
            is NewsDetailV2Intent.RelatedSection.NewsItemClicked -> handleRelatedItemClicked(intent.data)
        }
    }

    private fun handleContentSection(intent: NewsDetailV2Intent.ContentSection) {
        when (intent) {
            is NewsDetailV2Intent.ContentSection.LinkClicked -> handleLinkClicked(intent.url)
            is NewsDetailV2Intent.ContentSection.CategoryClicked -> {
                navigateToCategory(intent.name, intent.slug)
            }
        }
    }

    private fun handleFooterSection(intent: NewsDetailV2Intent.FooterSection) {
        when (intent) {
            is NewsDetailV2Intent.FooterSection.NavigationClicked -> handleNavigationClick()
            is NewsDetailV2Intent.FooterSection.OriginalLinkClicked -> handleOriginalLinkClicked(intent.url)
            is NewsDetailV2Intent.FooterSection.TagClicked -> handleTagClicked(intent.name, intent.slug)
        }
    }

    private fun handleProfileBottomSheet(intent: NewsDetailV2Intent.ProfileBottomSheet) {
        when (intent) {
            is NewsDetailV2Intent.ProfileBottomSheet.TrackAuthorClicked -> trackCreatorProfileClick()
            is NewsDetailV2Intent.ProfileBottomSheet.TrackOnFollowClicked -> trackFollow()
            is NewsDetailV2Intent.ProfileBottomSheet.TrackAccountFollowed -> trackAccountFollowed()
        }
    }

    /**
     * A second Init is ignored once the article body is present, so a repeated Init cannot wipe related
     * news that has already loaded. Until the body has loaded, Init can run again.
     */
    private fun onInit(detail: NewsDetailDataView) {
        if (currentState.detail.contentSection?.contents?.isNotEmpty() == true) return

        // Each next-article flag needs both its own remote config and a nextArticle on the
        // incoming detail. For example, with the section config enabled but nextArticle null,
        // isEnable is false.
        val isEnableNextArticle = nextArticleSectionConfig.isEnabled(false) && detail.generalSection?.nextArticle != null
        val isEnableOnClickToNextArticle = nextArticleNavigationConfig.isEnabled(false) && detail.generalSection?.nextArticle != null

        val nextArticleConfig = NewsDetailV2ViewState.NextArticleConfig(
            isEnable = isEnableNextArticle,
            isEnableClickToNextArticle = isEnableOnClickToNextArticle,
        )
        // The whole detail is replaced by the incoming one, and the status goes back to Init.
        setState {
            copy(
                status = NewsDetailV2Status.Init,
                detail = detail,
                nextArticleConfig = nextArticleConfig,
            )
        }

        // Overwrites the articleSource user property each time an Init gets past the guard above.
        setArticleSourceProperty()
    }

    private fun handlePublisherClicked(slug: String) {
        trackPublisherClick()
        sendEffect(NewsDetailV2Effect.NavigateToExploreDetailPublisher(slug))
    }

    private fun handleLinkClicked(url: String) {
        trackReadAlsoClick(url)
        // The open-search config decides the route: a preview container tagged with the
        // DETAIL_LINK_V2 source, or the in-app browser. The link is tracked in either case.
        if (articleOpenSearchConfig.isOpenSearchEnabled()) {
            sendEffect(
                NewsDetailV2Effect.NavigateToDetailPreviewContainer(
                    url = url,
                    source = INewsRouter.NewsSourceType.DETAIL_LINK_V2.value,
                ),
            )
        } else {
            sendEffect(NewsDetailV2Effect.NavigateToInAppBrowser(url))
        }
    }

    private fun onLoadRelatedArticles() {
        val articleNewsList = currentState.detail.relatedNewsSection?.items
        // A non-empty item list counts as already loaded, so nothing is fetched. A null section or
        // an empty list lets the fetch go ahead, which includes the list left empty after an
        // Error.
        val checkRelatedNewsIsReady = articleNewsList?.let {
            it.size > 0
        } == true

        if (checkRelatedNewsIsReady) return

        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
            // Copies the detail with a shimmering, empty related section so the UI shows a
            // placeholder while the request runs.
            val currentDetail = currentState.detail.copy(
                relatedNewsSection = RelatedNewsSectionDataView(
                    isShimmering = true,
                    items = emptyList(),
                ),
            )
            setState { copy(status = NewsDetailV2Status.LoadRelatedArticle.Loading, detail = currentDetail) }

            // Reaching the related list is treated as finishing the article, and finishTracked
            // keeps this to one report.
            trackFinishArticle()

            val articleAuthor = currentState.detail.generalSection?.uuid ?: ""
            // Uses the preview source from the preview config as the slug, and falls back to
            // "latest" when it yields no data.
            val articleSlug = interactor.previewConfig.getPreviewSource().getData() ?: "latest"

            // Each emitted Result is handled as it arrives. Any Result other than Success or Error
            // leaves the state unchanged.
            articleRepository.getRelatedArticle(articleAuthor, articleSlug).collect { result ->
                if (result is Result.Success) {
                    val relatedArticles = RelatedNewsSectionV2Mapper.map(result.data)
                    // Reads currentState again on each emission, so other detail fields changed
                    // since the launch are kept and only the related section is replaced.
                    val newDetail = currentState.detail.copy(relatedNewsSection = relatedArticles)
                    setState {
                        copy(
                            status = NewsDetailV2Status.LoadRelatedArticle.Success,
                            detail = newDetail,
                        )
                    }
                    // Runs after setState, so the view-list event reads the general section from
                    // the updated state.
                    trackViewListArticle()
                } else if (result is Result.Error) {
                    // On error, the shimmer is switched off and the list is left empty.
                    val newDetail = currentState.detail.copy(
                        relatedNewsSection = RelatedNewsSectionDataView(
                            isShimmering = false,
                            items = emptyList(),
                        ),
                    )
                    setState {
                        copy(status = NewsDetailV2Status.LoadRelatedArticle.Error, detail = newDetail)
                    }
                }
            }
        }
    }

    private fun handleNavigationClick() {
        trackNavigationArticle()
        sendEffect(NewsDetailV2Effect.OnNavigationClick)
    }

    private fun handleRelatedItemClicked(data: CommonNewsSmallItemDataView) {
        trackRelatedNewsClick(data)
        // No source is passed here, unlike the link route in handleLinkClicked.
        sendEffect(NewsDetailV2Effect.NavigateToDetailPreviewContainer(data.url))
    }

    private fun handleOriginalLinkClicked(url: String) {
        trackOriginalNewsClick(url)
        sendEffect(NewsDetailV2Effect.NavigateToInAppBrowser(url))
    }

    private fun handleTagClicked(name: String, slug: String) {
        trackTag(name)
        sendEffect(NewsDetailV2Effect.NavigateToExploreDetailMoment(slug))
    }

    private fun handleShareButtonClicked() {
        // Without a general section, neither the share event nor the bottom sheet happens. If only
        // the footer section is missing, trackShare drops its event but the sheet still opens.
        val currentDetail = currentState.detail.generalSection ?: return
        trackShare()

        sendEffect(
            NewsDetailV2Effect.RenderShareBottomSheet(
                title = currentDetail.title,
                excerpt = currentDetail.excerpt,
                url = currentDetail.url,
                slug = currentDetail.articleSlug,
                coverUrl = currentDetail.cover,
                publisherLogoUrl = currentDetail.publisher.imageLightUrl,
                uuid = currentDetail.key,
            ),
        )
    }

    private fun navigateToCategory(name: String, slug: String) {
        trackTopic(name)
        sendEffect(NewsDetailV2Effect.NavigateToExploreDetailCategory(slug))
    }

    private fun setArticleSourceProperty() {
        IDNFirebaseAnalytics.setUserProperties(listOf("articleSource" to ""))
    }

    private fun trackShare() {
        val title = currentState.detail.generalSection ?: return
        val articleId = currentState.detail.footerSection ?: return

        IDNFirebaseAnalytics.trackEvent(ClickShare(title, articleId))
    }

    private fun trackTag(tag: String) {
        IDNFirebaseAnalytics.trackEvent(DetailTag(tagName = tag))
    }

    private fun trackTopic(category: String) {
        IDNFirebaseAnalytics.trackEvent(DetailTopic(category = category))
    }

    private fun trackAccountFollowed() {
        val articleProvider = currentState.detail.generalSection ?: return

        IDNFirebaseAnalytics.trackEvent(FollowUser(articleProvider))
    }

    private fun trackNavigationArticle() {
        val articleProvider = currentState.detail.generalSection ?: return
        // Needs a next article as well, because its slug is part of the event.
        val articleSlug = articleProvider.nextArticle ?: return

        val navigationArticle = NavigationArticle.ClickArticle(
            creator = articleProvider.author.name,
            categoryId = articleProvider.category.name,
            articleSlug = articleSlug.slug,
        )

        IDNFirebaseAnalytics.trackEvent(navigationArticle)
    }

    private fun trackFollow() {
        val articleProvider = currentState.detail.generalSection ?: return

        IDNFirebaseAnalytics.trackEvent(ClickFollow(articleProvider))
    }

    private fun trackRelatedNewsClick(dataView: CommonNewsSmallItemDataView) {
        val articleProvider = currentState.detail.generalSection ?: return

        IDNFirebaseAnalytics.trackEvent(RelatedNews.ClickArticle(articleProvider, dataView))
    }

    private fun trackPublisherClick() {
        val articleProvider = currentState.detail.generalSection ?: return

        IDNFirebaseAnalytics.trackEvent(ClickPublisher(articleProvider))
    }

    private fun trackFinishArticle() {
        // The flag is set before the null checks below. So even when the sections are missing and
        // FinishRead is skipped, later calls do not retry.
        if (finishTracked) return
        finishTracked = true
        // This local copy shadows the property, so both events below use the same snapshot of the
        // detail.
        val currentState = currentState.detail

        // This event is logged before the null checks, so it is sent even when both sections are
        // null.
        logIDNAnalyticsEvent(FinishArticle(currentState))

        val title = currentState.generalSection ?: return
        val articleId = currentState.footerSection ?: return

        IDNFirebaseAnalytics.trackEvent(FinishRead(title, articleId))
    }

    private fun trackReadAlsoClick(url: String) {
        val title = currentState.detail.generalSection ?: return
        val articleId = currentState.detail.footerSection ?: return
        val sectionName = NewsDetailTracker.TypeSectionName.READ_ALSO

        val clickUrl = ClickUrl(title, articleId, url, sectionName)
        IDNFirebaseAnalytics.trackEvent(clickUrl)

        // The slug comes from extractSlugFromLink and is null when the link path is too short.
        IDNFirebaseAnalytics.trackEvent(NewsDetailTracker.ClickArticle(extractSlugFromLink(url), title, sectionName))
    }

    private fun trackOriginalNewsClick(url: String) {
        val title = currentState.detail.generalSection ?: return
        val articleId = currentState.detail.footerSection ?: return
        val clickUrl = ClickUrl(
            title,
            articleId,
            url,
            NewsDetailTracker.TypeSectionName.ORIGINAL_NEWS,
        )

        IDNFirebaseAnalytics.trackEvent(clickUrl)
    }

    private fun trackShareContent(medium: String) {
        val title = currentState.detail.generalSection ?: return
        val articleId = currentState.detail.footerSection ?: return

        // The medium is passed through as the UI reported it.
        IDNFirebaseAnalytics.trackEvent(NewsDetailTracker.ShareContent(title, articleId, medium))
    }

    private fun trackViewListArticle() {
        val articleProvider = currentState.detail.generalSection ?: return

        IDNFirebaseAnalytics.trackEvent(ViewListArticle(articleProvider))
    }

    private fun trackCreatorProfileClick() {
        val creator = currentState.detail.generalSection ?: return
        IDNFirebaseAnalytics.trackEvent(ClickCreatorProfile(creator))
    }

    // Takes the fifth path segment of the article link.
    private fun extractSlugFromLink(articleLink: String?): String? {
        // Because the path starts with a slash, the split puts an empty string at index 0. For
        // example, "/a/b/c/slug" splits into ["", "a", "b", "c", "slug"], and index 4 is "slug". A
        // path with fewer than four named segments gives null.
        return Uri.parse(articleLink).path?.split("/")?.getOrNull(4)
    }

    companion object
}
