/*
 * Shows one article's detail page as a single RecyclerView whose ConcatAdapter stacks content,
 * footer and related-news adapters, and lets the user dismiss the page by pulling down once the
 * list is at its top. The article comes from the parent container's view model, picked by the
 * "position" argument, and is handed to this screen's view model as an Init intent. View-state
 * updates then feed the render methods, and one-off effects drive image previews, share sheets and
 * router navigation. Most adapter callbacks and button clicks become intents; share, editorial and
 * author clicks also act directly. Touches pass through an item touch listener into a gesture
 * detector that moves the page while pulling, and fragment results with fixed request keys tell
 * the parent about pulls, releases, exits, navigation clicks and related-article routing.
 */
package media.idn.news.presentation.detailv2

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import coil.Coil
import coil.request.ImageRequest
import kotlin.math.abs
import media.idn.core.extension.isDarkTheme
import media.idn.core.extension.replaceFragment
import media.idn.core.extension.safeStartActivity
import media.idn.core.framework.tracker.chartbeat.trackChartBeatArticle
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.showLoginBottomSheet
import media.idn.core.presentation.widget.common.CommonNewsSmallItemDataView
import media.idn.core.util.IDNShareHelper
import media.idn.navigation.IExploreRouter
import media.idn.navigation.IInAppBrowserRouter
import media.idn.navigation.IProfileRouter
import media.idn.news.R
import media.idn.news.databinding.FragmentNewsDetailV2Binding
import media.idn.news.eventTracker.NewsDetailTracker
import media.idn.news.navigation.NewsNavigator
import media.idn.news.presentation.detail.NewsDetailPreviewImageDialogFragment
import media.idn.news.presentation.detail.adapter.ContentAdapter
import media.idn.news.presentation.detail.adapter.FooterAdapter
import media.idn.news.presentation.detail.adapter.SectionRelatedNewsAdapter
import media.idn.news.presentation.detail.view.GeneralSectionDataView
import media.idn.news.presentation.detail.view.NewsDetailNavigationDataView
import media.idn.news.presentation.detail.view.NewsDetailNavigationViewHolder
import media.idn.news.presentation.detail.view.bindNavigation
import media.idn.news.presentation.detail.view.content.AuthorViewHolder
import media.idn.news.presentation.detail.view.content.ContentSectionDataView
import media.idn.news.presentation.detail.view.content.CoverViewHolder
import media.idn.news.presentation.detail.view.footer.DetailFooterViewHolder
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView
import media.idn.news.presentation.detailv2.container.NewsDetailContainerV2ViewModel
import media.idn.news.presentation.detailv2.preview.container.NewsDetailPreviewContainerFragment
import media.idn.news.presentation.widget.bottomsheet.EditorialBottomSheet
import media.idn.news.presentation.widget.bottomsheet.EditorialContentDataView
import media.idn.news.presentation.detail.ShareResultHandler
import media.idn.news.util.NewsShareHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the three adapter listener interfaces so the adapters call back into this fragment;
 * the opt-in allows the Koin internal API used through getKoinScope below.
 */
@OptIn(KoinInternalApi::class)
class NewsDetailV2Fragment :
    Fragment(),
    ContentAdapter.ContentAdapterListener,
    FooterAdapter.FooterAdapterListener,
    SectionRelatedNewsAdapter.RelatedNewsAdapterListener {

    /**
     * Scoped to this fragment; it receives the intents sent from this screen and publishes the
     * viewState and effect streams observed in onViewCreated.
     */
    private val viewModel: NewsDetailV2ViewModel by viewModel()
    /**
     * Resolved lazily from the parent fragment, so it is the instance the parent owns;
     * requireParentFragment throws if it is first read while this fragment has no parent.
     */
    private val containerViewModel by lazy {
        requireParentFragment().getViewModel<
            NewsDetailContainerV2ViewModel,
            >()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window,
     * which is why the polling runnable in scrollToTop checks _binding directly.
     */
    private var _binding: FragmentNewsDetailV2Binding? = null
    private val binding get() = requireNotNull(_binding)

    /**
     * Set by the gesture detector once a pull has moved the page, and read and cleared by
     * handleMotionEvent on the up or cancel event that ends the gesture.
     */
    private var pullingDown = false
    /**
     * Built on first use from the current binding and cleared in onDestroyView, so a recreated
     * view gets a handler bound to its new binding instead of the old one.
     */
    private var _animationHandler: MoveAndScaleAnimationHandler? = null
    private val animationHandler: MoveAndScaleAnimationHandler
        get() = _animationHandler
            ?: MoveAndScaleAnimationHandler(binding).also { _animationHandler = it }

    /**
     * One-based display index of this page, used in adapter counts and accessibility text; for
     * example argument position 2 gives 3. requireArguments throws if the fragment was made
     * without arguments.
     */
    private val newsPosition by lazy {
        (requireArguments().getInt("position") + 1)
    }

    private val contentAdapter by lazy {
        ContentAdapter(this).apply {
            isCoverEnabled = true
            totalCount = newsPosition
        }
    }

    private val footerAdapter by lazy {
        FooterAdapter(this).apply {
            count = newsPosition
        }
    }

    /**
     * Lazy because it needs the activity, which only exists once the fragment is attached.
     */
    private val relatedNewsAdapter by lazy {
        SectionRelatedNewsAdapter(requireActivity(), this)
    }

    /**
     * Adapter order sets the list order: content first, then the footer, then related news, so the
     * related-articles load that starts when the footer holder shows up fills the block just below
     * it.
     */
    private val concatAdapter by lazy {
        ConcatAdapter(
            contentAdapter,
            footerAdapter,
            relatedNewsAdapter,
        )
    }

    /**
     * A getter, so each visibility change builds a fresh Slide aimed at the current binding's
     * view.
     */
    private val navigationTransition
        get() = Slide(Gravity.BOTTOM).addTarget(binding.navigationArticle)
    /**
     * Set on the RecyclerView in setupRecycler; scrollToTop and the scroll listeners read the
     * manager back from the RecyclerView instead of this field.
     */
    private val layoutManager = LinearLayoutManager(context)

    // Pulling down while the list is already at the top drags the whole page.
    private val gestureDetector by lazy {
        GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float,
                ): Boolean {
                    // Without the down event that started the gesture the scroll is not treated as
                    // a pull.
                    e1 ?: return false

                    // A step counts as a pull only when it moves less than 100, the list cannot
                    // scroll further up and the motion is more vertical than horizontal; at the
                    // top, distanceY -30 with distanceX 5 qualifies, distanceY -150 does not.
                    val absY = abs(distanceY)
                    if (absY < 100F &&
                        !binding.recycler.canScrollVertically(-1) &&
                        absY > abs(distanceX)
                    ) {
                        pullingDown = true
                        // GestureDetector reports distanceY as the previous position minus the
                        // current one, so a downward drag arrives negative; it is passed to the
                        // handler unchanged.
                        animationHandler.moveBy(distanceY)

                        // Sent on each qualifying step with an empty bundle, unlike the release
                        // result, which carries KEY_ON_RELEASE_TOUCH.
                        setFragmentResult("REQ_KEY_DETAIL", bundleOf())
                    }

                    // The detector's return value is ignored by handleMotionEvent, which returns
                    // false, so the RecyclerView still scrolls normally.
                    return true
                }
            },
        )
    }

    /**
     * Called from onResume, so it is registered again on each resume; a new listener for the same
     * key replaces the earlier one rather than adding a second.
     */
    private fun registerBackSystemListener() {
        setFragmentResultListener(
            "REQ_KEY_DETAIL_CONTAINER_BACK_SYSTEM_PRESSED",
        ) { _, _ -> scrollToTop() }
    }

    /**
     * Shared by the back icon and the system-back result: it smooth-scrolls to the first item and,
     * once that item is fully visible, runs onRecyclerViewAtTop, which plays the exit animation
     * and pops the back stack.
     */
    private fun scrollToTop() {
        binding.recycler.smoothScrollToPosition(0)

        // Polls until the smooth scroll has reached the first item.
        val handler = Handler(Looper.getMainLooper())
        // The first check runs on the next main-thread message; each later check is posted 50 ms
        // after the previous one.
        handler.post(object : Runnable {
            override fun run() {
                // Stops polling if the view was destroyed during the scroll, since binding would
                // throw.
                if (!isAdded || _binding == null) {
                    handler.removeCallbacks(this)
                    return
                }
                val layoutManager = binding.recycler.layoutManager as LinearLayoutManager

                // Position 0 is returned only when the top item is fully on screen, so a partly
                // visible cover keeps the poll running.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    onRecyclerViewAtTop()
                    handler.removeCallbacks(this)
                } else {
                    handler.postDelayed(this, 50)
                }
            }
        })
    }

    /**
     * Interception is used only to watch events: handleMotionEvent returns false, so no touch is
     * taken away from the list or its children.
     */
    private val itemTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return handleMotionEvent(e)
        }

        override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) = Unit
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
    }

    /**
     * Hides the sticky next-article bar while the navigation, author or cover holder is on screen
     * or the list cannot scroll further down, and shows it otherwise.
     */
    private val hideArticleNextStickyListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                    as? LinearLayoutManager ?: return

                val firstVisibleItemPosition =
                    layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition =
                    layoutManager.findLastVisibleItemPosition()

                var isAnyTargetVisible = false

                if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                    for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                        if (viewHolder is NewsDetailNavigationViewHolder ||
                            viewHolder is AuthorViewHolder ||
                            viewHolder is CoverViewHolder
                        ) {
                            isAnyTargetVisible = true
                            break
                        }
                    }
                }

                // For example, with the cover scrolled away and more content below, the bar shows;
                // at the end of the list canScrollVertically(1) is false and it hides.
                setNavigationArticleVisible(
                    isVisible = !isAnyTargetVisible && recyclerView.canScrollVertically(1),
                )
            }
        }
    }

    /**
     * Sends LoadRelatedArticles the first time a footer holder is visible, then removes itself so
     * that request is made once per registration; renderInit adds it again on each Init state.
     */
    private val loadRelatedArticleListener by lazy {
        object : RecyclerView.OnScrollListener() {

            override
            fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = (recyclerView.layoutManager
                    as? LinearLayoutManager) ?: return

                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()

                // NO_POSITION means nothing is laid out yet, so there are no holders to check.
                if (lastVisible == RecyclerView.NO_POSITION) return

                if (firstVisible <= lastVisible) {
                    for (i in firstVisible..lastVisible) {
                        val holder = recyclerView
                            .findViewHolderForAdapterPosition(i)

                        if (holder is DetailFooterViewHolder) {
                            viewModel.handleIntent(
                                NewsDetailV2Intent.LoadRelatedArticles,
                            )
                            recyclerView.removeOnScrollListener(this)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Shares a related news item without going through the view model; the sheet goes on the
     * activity's fragment manager and a picked channel is handled by ShareResultHandler.
     */
    override fun onShareNewsItem(
        slug: String,
        title: String,
        excerpt: String,
        url: String,
        coverUrl: String,
        publisherLogoUrl: String?,
        uuid: String?,
    ) {
        // Returns quietly when the fragment has no context, as it does below when there is no
        // activity.
        val ctx = context ?: return
        val shareHelper = NewsShareHelper(
            ctx,
            IDNShareHelper.Type.NEWS,
            title,
            excerpt,
            url,
            coverUrl,
            publisherLogoUrl,
            slug,
            uuid,
        )

        val fragmentManager = activity?.supportFragmentManager ?: return
        IDNShareBottomSheet.show(fragmentManager, shareHelper) { sheet ->
            sheet.setShareChannelSelectedListener(ShareResultHandler(sheet))
        }
    }

    /**
     * Related-item, category, tag, link and image callbacks only forward intents; any resulting
     * navigation comes back as effects in dispatchEffectLocal.
     */
    override fun onNewsItemClick(dataView: CommonNewsSmallItemDataView) {
        viewModel.handleIntent(NewsDetailV2Intent.RelatedSection.NewsItemClicked(dataView))
    }

    override fun onCategoryClick(category: String, categorySlug: String) {
        viewModel.handleIntent(
            NewsDetailV2Intent.ContentSection.CategoryClicked(
                category,
                categorySlug,
            ),
        )
    }

    override fun onTagClick(name: String, slug: String) {
        viewModel.handleIntent(NewsDetailV2Intent.FooterSection.TagClicked(name, slug))
    }

    override fun onLinkClick(url: String) {
        viewModel.handleIntent(NewsDetailV2Intent.ContentSection.LinkClicked(url))
    }

    /**
     * Body images and content images send the same ImageClicked intent.
     */
    override fun onImageClick(url: String) {
        viewModel.handleIntent(NewsDetailV2Intent.ImageClicked(url))
    }

    /**
     * Each editor is reduced to an avatar-and-name pair for the sheet, shown on the activity's
     * fragment manager; with no activity nothing is shown.
     */
    override fun onEditorialClick(data: List<EditorialContentDataView>) {
        activity?.supportFragmentManager?.let {
            EditorialBottomSheet(
                it,
                data.map { editor -> editor.avatar to editor.name },
            ).show(it, "editorial_bottom_sheet")
        }
    }

    /**
     * Sends the same intent as the sticky bar's click set up in renderNavigationArticle.
     */
    override fun onNavigationClick() {
        viewModel.handleIntent(NewsDetailV2Intent.FooterSection.NavigationClicked)
    }

    override fun onOriginalLinkClick(url: String) {
        viewModel.handleIntent(NewsDetailV2Intent.FooterSection.OriginalLinkClicked(url))
    }

    override fun onContentImageClick(url: String) {
        viewModel.handleIntent(NewsDetailV2Intent.ImageClicked(url))
    }

    override fun onAuthorClick(uuid: String, name: String) {
        // An empty uuid means there is no profile to open, so neither the tracking intent nor
        // navigation happens.
        if (uuid.isEmpty()) return

        // The author's profile opens as its own screen through the profile router.
        viewModel.handleIntent(
            NewsDetailV2Intent.ProfileBottomSheet.TrackAuthorClicked,
        )
        val router = getKoinScope().get<IProfileRouter>()
        router.openPublicProfile(uuid)
        // Without a context the router is given the profile but does not navigate; the tracking
        // intent has already been sent.
        router.navigate(context ?: return)
    }

    @Suppress("MagicNumber")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentNewsDetailV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Detaches the listeners from the old RecyclerView and clears the handler and binding, so the
     * same lazily built listeners can be attached to the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.recycler.removeOnScrollListener(hideArticleNextStickyListener)
        binding.recycler.removeOnScrollListener(loadRelatedArticleListener)
        binding.recycler.removeOnItemTouchListener(itemTouchListener)
        _animationHandler = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        registerBackSystemListener()
    }

    /**
     * setupRecycler runs before the observers so the adapters are in place when the first state
     * renders.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()

        containerViewModel
            .viewState
            .observe(viewLifecycleOwner) { state ->
                val position = requireArguments().getInt("position")
                viewModel.handleIntent(
                    NewsDetailV2Intent.Init(
                        state.articleDataViews[position],
                    ),
                )
            }

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            dispatchViewStateLocal(viewState = state)
        }

        viewModel.effect.observe(viewLifecycleOwner) { effect ->
            dispatchEffectLocal(effect = effect)
        }
    }

    /**
     * Re-bound on each Init so the click carries the slug of the publisher currently shown.
     */
    private fun bindPublisherClick(renderedItemSlug: String) {
        binding.ivPublisherTopImage.setOnClickListener {
            viewModel.handleIntent(
                NewsDetailV2Intent.PublisherClicked(
                    renderedItemSlug,
                ),
            )
        }
    }

    /**
     * Tells the parent through REQ_KEY_DETAIL_CLICK, then plays the exit animation; the back stack
     * is popped afterwards only if the fragment is still added and the activity exists and is at
     * least RESUMED.
     */
    private fun onRecyclerViewAtTop() {
        if (isAdded && !isDetached) {
            setFragmentResult("REQ_KEY_DETAIL_CLICK", bundleOf())
        }

        animationHandler.animateExit {
            if (isAdded) {
                val activity = activity
                // Popping after the activity's state is saved throws, so a non-resumed activity
                // skips the pop.
                when {
                    activity == null -> {
                    }

                    activity.lifecycle.currentState.isAtLeast(
                        Lifecycle.State.RESUMED,
                    ) -> {
                        activity.supportFragmentManager.popBackStack()
                    }
                }
            }
        }
    }

    /**
     * Handles one-off effects from the view model; any effect not matched here falls to else and
     * is ignored.
     */
    private fun dispatchEffectLocal(effect: NewsDetailV2Effect) {
        when (effect) {
            is NewsDetailV2Effect.PreviewImage -> {
                // Uses the child fragment manager, so the preview belongs to this fragment.
                NewsDetailPreviewImageDialogFragment(
                    childFragmentManager,
                    effect.url,
                ).showPreview()
            }

            is NewsDetailV2Effect.RenderShareBottomSheet -> {
                // Unlike onShareNewsItem, this sheet uses the child fragment manager and reports
                // each chosen channel to the view model before starting its intent.
                val ctx = context ?: return
                val shareBehavior = NewsShareHelper(
                    ctx,
                    IDNShareHelper.Type.NEWS,
                    effect.title,
                    effect.excerpt,
                    effect.url,
                    effect.coverUrl,
                    effect.publisherLogoUrl,
                    effect.slug,
                    effect.uuid,
                )
                IDNShareBottomSheet.show(
                    childFragmentManager,
                    shareBehavior,
                ) { sheet ->
                    sheet.setShareChannelSelectedListener { _, channel, intent ->
                        viewModel.handleIntent(
                            NewsDetailV2Intent.TrackOnShareMenuClicked(channel.value),
                        )
                        // A channel that yields no intent is only tracked.
                        if (intent != null) {
                            sheet.context?.safeStartActivity(intent)
                        }
                    }
                }
            }

            is NewsDetailV2Effect.NavigateToDetailPreviewContainer -> {
                // The parent hears REQ_KEY_ROUTE_TO_RELATED before the activity swaps in the
                // preview container.
                setFragmentResult(
                    "REQ_KEY_ROUTE_TO_RELATED",
                    bundleOf(),
                )

                val args = NewsDetailPreviewContainerFragment.createArguments(
                    link = effect.url,
                    sourceType = effect.source,
                )
                // Replaces the activity-level fragment_container, not a container inside this
                // fragment, under the tag DETAIL_PREVIEW_CONTAINER.
                activity?.replaceFragment(
                    R.id.fragment_container,
                    NewsNavigator.detailPreviewContainer(args),
                    "DETAIL_PREVIEW_CONTAINER",
                )
            }

            is NewsDetailV2Effect.OnNavigationClick -> {
                // Navigation clicks are handed to the parent through a fragment result.
                setFragmentResult("REQ_KEY_DETAIL_CLICK_NAVIGATION", bundleOf())
            }

            is NewsDetailV2Effect.NavigateToExploreDetailCategory -> {
                // Each router is fetched from the Koin scope, given its target, then navigates;
                // without a context the target is set but nothing opens.
                val router = getKoinScope().get<IExploreRouter>()
                router.openCategory(effect.slug)
                router.navigate(context ?: return)
            }

            is NewsDetailV2Effect.NavigateToInAppBrowser -> {
                val router = getKoinScope().get<IInAppBrowserRouter>()
                router.setUrl(effect.url)
                router.navigate(context ?: return)
            }

            is NewsDetailV2Effect.NavigateToExploreDetailMoment -> {
                val router = getKoinScope().get<IExploreRouter>()
                router.openMoment(effect.slug)
                router.navigate(context ?: return)
            }

            is NewsDetailV2Effect.NavigateToExploreDetailPublisher -> {
                val router = getKoinScope().get<IExploreRouter>()
                router.openPublisher(effect.slug)
                router.navigate(context ?: return)
            }

            else -> Unit
        }
    }

    /**
     * Returns the state it received; Idle and unmatched statuses render nothing, Init renders the
     * whole article and LoadRelatedArticle only the related block.
     */
    private fun dispatchViewStateLocal(viewState: NewsDetailV2ViewState) = viewState
        .also { state ->
            when (val status = state.status) {
                NewsDetailV2Status.Idle -> {
                }

                NewsDetailV2Status.Init -> {
                    renderInit(viewState)
                }

                is NewsDetailV2Status.LoadRelatedArticle -> {
                    renderRelatedArticle(status = status)
                }

                else -> {
                }
            }
        }

    /**
     * Both sections are required; if either is null the adapter keeps what it already shows.
     */
    private fun renderContent(
        general: GeneralSectionDataView?,
        content: ContentSectionDataView?,
    ) {
        if (general == null || content == null) return
        contentAdapter.submit(content, general)
    }

    /**
     * As with content, a missing footer or general section leaves the footer untouched.
     */
    private fun renderFooter(
        footer: FooterSectionDataView?,
        general: GeneralSectionDataView?,
        isNextSectionEnabled: Boolean,
    ) {
        if (footer == null || general == null) return
        footerAdapter.submit(
            footer,
            general,
            isNextSectionEnabled,
        )
    }

    private fun renderPublisherHeader(data: GeneralSectionDataView?) {
        data ?: return
        // A null context is treated as light theme.
        val url = if (context?.isDarkTheme() == true) {
            data.publisher.imageDarkUrl
        } else {
            data.publisher.imageLightUrl
        }
        binding.ivPublisherTopImage.apply {
            contentDescription =
                getString(R.string.id_detail_header_publisher, newsPosition)
            // context here is the ImageView's own; Coil loads the logo asynchronously into this
            // view.
            Coil.imageLoader(context)
                .enqueue(
                    ImageRequest.Builder(context)
                        .data(url)
                        .target(this)
                        .build(),
                )
            bindPublisherClick(
                renderedItemSlug = data.publisher.slug,
            )
        }
    }

    private fun renderNavigationArticle(
        data: GeneralSectionDataView?,
        isNextArticleNavigationEnabled: Boolean,
    ) {
        data ?: return
        val nextNews = data.nextArticle
        // The next article is converted once here and bound by renderNavigation.
        val navigationData = NewsDetailNavigationDataView.from(nextNews)
        renderNavigation(
            nextArticle = navigationData,
            isNextArticleNavigationEnabled = isNextArticleNavigationEnabled,
            onNextNavigationClick = {
                viewModel.handleIntent(
                    NewsDetailV2Intent.FooterSection.NavigationClicked,
                )
            },
        )
    }

    /**
     * Runs on each Init status: it renders header, content, footer and sticky bar from the same
     * general section, then wires the scroll listeners and records the article view.
     */
    private fun renderInit(viewState: NewsDetailV2ViewState) {
        renderPublisherHeader(data = viewState.detail.generalSection)
        renderContent(
            general = viewState.detail.generalSection,
            content = viewState.detail.contentSection,
        )
        renderFooter(
            footer = viewState.detail.footerSection,
            general = viewState.detail.generalSection,
            isNextSectionEnabled = viewState.nextArticleConfig.isEnable,
        )
        renderNavigationArticle(
            data = viewState.detail.generalSection,
            isNextArticleNavigationEnabled = viewState.nextArticleConfig.isEnableClickToNextArticle,
        )

        // Removing before adding keeps a single registration when Init arrives more than once; the
        // sticky-bar listener is attached only when the next-article feature is enabled.
        if (viewState.nextArticleConfig.isEnable) {
            binding.recycler.removeOnScrollListener(hideArticleNextStickyListener)
            binding.recycler.addOnScrollListener(hideArticleNextStickyListener)
        }

        // Re-added on every Init, so a later Init can request related articles again even after
        // the listener removed itself.
        binding.recycler.removeOnScrollListener(loadRelatedArticleListener)
        binding.recycler.addOnScrollListener(loadRelatedArticleListener)

        // No tracking happens without a general section.
        viewState.detail.generalSection?.apply {
            trackArticleView(link = url, title = title)
        }

    }

    /**
     * Reads the section from the view model's current state, not from the dispatched state;
     * Loading and Success both submit with true and Error with false.
     */
    private fun renderRelatedArticle(
        status: NewsDetailV2Status.LoadRelatedArticle,
    ) {
        val node = viewModel.currentState
            .detail
            .relatedNewsSection

        // With no related section nothing is submitted, whatever the status.
        node ?: return
        when (status) {
            NewsDetailV2Status.LoadRelatedArticle.Loading -> {
                relatedNewsAdapter.submit(
                    node,
                    true,
                )
            }

            NewsDetailV2Status.LoadRelatedArticle.Success -> {
                relatedNewsAdapter.submit(
                    node,
                    true,
                )
            }

            NewsDetailV2Status.LoadRelatedArticle.Error -> {
                relatedNewsAdapter.submit(
                    node,
                    false,
                )
            }

            else -> {
            }
        }
    }

    /**
     * Shows a success snackbar on the given view naming the author; a null view shows nothing.
     */
    private fun showFollowedToast(author: View?, authorName: String) {
        author?.run {
            IDNSnackBar.makeSuccessWithDefaults(
                this,
                getString(
                    media.idn.core.R.string.common_followed_message,
                    authorName,
                ),
            ).show()
        }
    }

    /**
     * Runs once per view from onViewCreated; the button descriptions include the one-based
     * position.
     */
    private fun setupRecycler() {
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = concatAdapter
        binding.recycler.addOnItemTouchListener(itemTouchListener)

        binding.ivBackAction.apply {
            contentDescription =
                context?.getString(R.string.id_detail_back_button, newsPosition)
            // The back icon scrolls to the top first, and the exit follows from scrollToTop's
            // poll.
            setOnClickListener { scrollToTop() }
        }

        binding.ivShareAction.apply {
            contentDescription =
                context?.getString(R.string.id_detail_share_button, newsPosition)
            setOnClickListener {
                viewModel.handleIntent(
                    NewsDetailV2Intent.ShareButtonClicked,
                )
            }
        }
    }

    /**
     * Feeds each intercepted event to the gesture detector and always returns false, so the event
     * is never claimed.
     */
    @Suppress("SpellCheckingInspection")
    private fun handleMotionEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)

        // Only the up or cancel event that ends a pull starts the release animation. The flag is
        // cleared first so a later tap cannot trigger it again.
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && pullingDown) {
            pullingDown = false
            // The first lambda sends REQ_KEY_DETAIL with KEY_ON_RELEASE_TOUCH set to true while
            // the fragment is added; the second pops the activity back stack. When each runs is
            // decided by MoveAndScaleAnimationHandler.
            animationHandler.animateRelease(
                {
                    val canExecute = isAdded && !isDetached

                    if (canExecute) {
                        val result = bundleOf("KEY_ON_RELEASE_TOUCH" to true)
                        setFragmentResult("REQ_KEY_DETAIL", result)
                    }
                },
                { activity?.supportFragmentManager?.popBackStack() },
            )
        }
        return false
    }

    /**
     * A disabled click-through hides the bar; enabled with a null next article leaves its
     * visibility as it was; otherwise the bar is bound and shown.
     */
    private fun renderNavigation(
        nextArticle: NewsDetailNavigationDataView?,
        isNextArticleNavigationEnabled: Boolean,
        onNextNavigationClick: () -> Unit = {},
    ) {
        when (isNextArticleNavigationEnabled) {
            false -> {
                setNavigationArticleVisible(isVisible = false)
            }

            else -> {
                nextArticle?.also { navigation ->
                    binding.navigationArticleContent.bindNavigation(
                        navigation,
                        newsPosition,
                        onNextNavigationClick,
                    )
                    setNavigationArticleVisible(isVisible = true)
                }
            }
        }
    }

    /**
     * Reports the article view to ChartBeat; nothing is sent without a context.
     */
    private fun trackArticleView(link: String, title: String) {
        context?.run {
            trackChartBeatArticle(
                this,
                link,
                title,
            )
        }
    }

    /**
     * Reads the view model's latest state; without a state or general section no event is sent,
     * otherwise the article's uuid and category name go to Firebase.
     */
    private fun trackClickLogin() {
        val st = viewModel.viewState.value ?: return
        val data = st.detail.generalSection ?: return
        val track = NewsDetailTracker.ClickLogin(
            data.uuid,
            data.category.name,
        )
        IDNFirebaseAnalytics.trackEvent(track)
    }

    private fun setNavigationArticleVisible(isVisible: Boolean) {
        // Showing an already visible bar returns early with no transition, while hiding always
        // starts a transition even if the bar is already hidden.
        if (isVisible && binding.navigationArticle.isVisible) return

        with(binding) {
            TransitionManager.beginDelayedTransition(
                root,
                navigationTransition,
            )
            navigationArticle.isVisible = isVisible
        }
    }

    companion object {

        /**
         * Writes the zero-based position that newsPosition and onViewCreated read back.
         */
        fun createArguments(position: Int): Bundle = bundleOf(
            "position" to position,
        )
    }
}
