/*
 * Shows a peeking horizontal pager of news previews with an indicator grid below it, driven by a
 * view model built from the fragment's string arguments. View state sets visibility, list contents
 * and the current page, while one-off effects lead to the in-app browser, home or a quiz. Child
 * preview pages report scrolls and taps through the child fragment manager. These results drive a
 * scale-and-move animation, which on release puts the full detail container at the current page
 * into the activity's container. That container reports page changes back through the activity's
 * fragment manager, which keeps the pager in step.
 */
package media.idn.news.presentation.detailv2.preview.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import media.idn.core.extension.replaceFragment
import media.idn.core.extension.launchDelayed
import media.idn.core.extension.setPeekAndMargin
import media.idn.core.extension.dpToPx
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.core.presentation.widget.recyclerView.HorizontalMarginItemDecoration
import media.idn.navigation.HomeMenu
import media.idn.navigation.IInAppBrowserRouter
import media.idn.navigation.IMainRouter
import media.idn.navigation.IQuizRouter
import media.idn.news.R
import media.idn.news.databinding.FragmentNewsDetailPreviewContainerBinding
import media.idn.news.navigation.NewsNavigator
import media.idn.news.presentation.detailv2.container.NewsDetailContainerV2Fragment
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerAdapter
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerEffect
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerIntent
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerStatus
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerViewModel
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerViewState
import media.idn.news.presentation.detail.preview.container.view.IndicatorAdapter
import media.idn.news.util.FirstLastItemSpacingDecoration
import media.idn.news.util.ScaleAndMoveAnimationHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** Host fragment for the news-detail preview screen. */
@OptIn(KoinInternalApi::class)
class NewsDetailPreviewContainerFragment : Fragment() {

    /**
     * The five nullable arguments go in a fixed order: uuid, key, link, publisher and source type.
     * initIntent repeats this order for retry, so the two must change together. requireArguments
     * throws if the fragment has no argument bundle, for example when it was not built with
     * createArguments.
     */
    private val viewModel: NewsDetailPreviewContainerViewModel by viewModel {
        parametersOf(
            requireArguments().getString(ARG_UUID),
            requireArguments().getString(ARG_KEY),
            requireArguments().getString(ARG_LINK),
            requireArguments().getString(ARG_PUBLISHER),
            requireArguments().getString(ARG_SOURCE_TYPE),
        )
    }

    private var _binding: FragmentNewsDetailPreviewContainerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the `!!` throws outside that
     * window. Listeners that can fire late must check _binding first, as the click listener does.
     */
    private val binding get() = _binding!!

    /**
     * Created once per fragment with the fragment lifecycle, not the view lifecycle. It therefore
     * outlives each view and must be detached from the old pager in onDestroyView.
     */
    private val viewPagerAdapter by lazy {
        NewsDetailPreviewContainerAdapter(
            fragmentManager = childFragmentManager,
            lifecycle = lifecycle,
        )
    }

    private val indicatorAdapter by lazy { IndicatorAdapter() }

    private lateinit var animationHandler: ScaleAndMoveAnimationHandler

    /**
     * Enabled from creation. It is attached to the dispatcher with the view lifecycle in
     * setupViews and also removed explicitly when the view is destroyed.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = navigateBack()
        }
    }

    /**
     * Forwards only real page changes to the view model. It skips the position the view model
     * already holds, which covers the echo from setCurrentItem in renderState. It also ignores
     * changes while the status is Loading.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position != viewModel.currentState.currentPos &&
                viewModel.currentState.status != NewsDetailPreviewContainerStatus.Loading
            ) {
                viewModel.handleIntent(
                    NewsDetailPreviewContainerIntent.SetPageSelected(position)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentNewsDetailPreviewContainerBinding.bind(inflater.inflate(R.layout.fragment_news_detail_preview_container, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback object and the adapter outlive the view, so they are detached from the old
        // pager before the binding is dropped.
        binding.pagerView.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.pagerView.adapter = null
        _binding = null
        backCallback.remove()
        // Posts an empty result under REQ_KEY_BACK every time the view is destroyed, not only on
        // back navigation.
        activity?.supportFragmentManager?.setFragmentResult(REQ_KEY_BACK, bundleOf())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler must exist before the result listeners below are registered, since each of
        // them calls it.
        animationHandler = ScaleAndMoveAnimationHandler(binding.pagerView, binding.toolbar)
        setupViews(binding)
        registerPreviewResultListener()
        registerPreviewClickListener()
        registerPageChangeListener()
        // Observers are attached last, so the first render finds the adapters, decorations and
        // handler already in place.
        viewModel.viewState.observe(viewLifecycleOwner, ::renderState)
        viewModel.effect.observe(viewLifecycleOwner, ::handleEffect)
    }

    private fun setupViews(binding: FragmentNewsDetailPreviewContainerBinding) {
        with(binding.pagerView) {
            this.adapter = viewPagerAdapter
            registerOnPageChangeCallback(pageChangeCallback)

            // Both dimensions are truncated to whole pixels by toInt before being applied as the
            // neighbour peek and the current-item margin.
            val peek = resources
                .getDimension(R.dimen.viewpager_next_item_visible)
                .toInt()
            val margin = resources
                .getDimension(R.dimen.viewpager_current_item_horizontal_margin)
                .toInt()
            setPeekAndMargin(peek, margin)

            val spacingPx = 24.dpToPx()
            addItemDecoration(FirstLastItemSpacingDecoration(spacingPx))
        }

        with(binding.recyclerView) {
            adapter = indicatorAdapter
            context?.let {
                // Starts with 10 columns. showSuccess later rebuilds the grid with one column per
                // indicator.
                layoutManager = GridLayoutManager(it, DEFAULT_INDICATOR_COLUMNS)
                setHasFixedSize(true)
                // The guard keeps repeated setup on the same RecyclerView from stacking spacing
                // decorations.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        HorizontalMarginItemDecoration(
                            context,
                            R.dimen.preview_indicator_space,
                        ),
                    )
                }
            }
        }
        binding.headerImageView.setOnClickListener {
            navigateBack()
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * Builds the container arguments from the tapped page and the view model's sessionId, then
     * replaces the activity's fragment_container. The animation is reset 500 ms later, so the
     * preview is back at rest when this screen shows again.
     */
    private fun openDetailContainer(page: Int) {
        val bundle = NewsDetailContainerV2Fragment.createArguments(
            selectedPosition = page,
            initialUuid = viewModel.currentState.sessionId,
        )
        activity?.replaceFragment(
            containerId = R.id.fragment_container,
            fragment = NewsNavigator.detailContainerV2Fragment(bundle),
            tag = "DETAIL_CONTAINER_V2",
        )
        launchDelayed(500L) { animationHandler.reset() }
    }

    private fun registerPreviewResultListener() {
        // Scoped to this fragment's lifecycle. Each result carries the scroll offset, the item
        // width and a release flag that defaults to false. The handler invokes onReleased when it
        // decides the gesture should open the detail, using the pager's current item at that
        // moment.
        childFragmentManager.setFragmentResultListener(
            REQ_KEY_PREVIEW,
            this,
        ) { _, bundle ->
            val scroll = bundle.getFloat(KEY_SCROLL)
            val width = bundle.getInt(KEY_WIDTH)
            val isOnRelease = bundle.getBoolean(KEY_ON_RELEASE_TOUCH, false)

            animationHandler.onScroll(
                scroll = scroll,
                itemWidth = width,
                isReleaseTouch = isOnRelease,
                onReleased = { openDetailContainer(binding.pagerView.currentItem) },
            )
        }
    }

    private fun registerPreviewClickListener() {
        childFragmentManager.setFragmentResultListener(
            REQ_KEY_PREVIEW_CLICK,
            this,
        ) { _, bundle ->
            val width = bundle.getInt(KEY_WIDTH)
            // A click result can arrive when the view is gone, and then binding would throw inside
            // onClickRelease.
            if (isAdded && _binding != null) {
                animationHandler.animateClick(
                    itemWidth = width,
                    onClickRelease = { openDetailContainer(binding.pagerView.currentItem) },
                )
            }
        }
    }

    private fun registerPageChangeListener() {
        // Listens on the activity's manager because the detail container lives in the activity
        // container, not among this fragment's children. isFromDetail = true makes renderState
        // jump the pager to the reported page.
        activity?.supportFragmentManager?.setFragmentResultListener(
            REQ_KEY_PAGE_CHANGED,
            this,
        ) { _, bundle ->
            val selected = bundle.getInt(KEY_POSITION)
            viewModel.handleIntent(
                NewsDetailPreviewContainerIntent.SetPageSelected(selected, isFromDetail = true)
            )
        }
    }

    private fun renderState(state: NewsDetailPreviewContainerViewState) {
        // Indicators are submitted on every state, before any status-specific work.
        indicatorAdapter.submitList(state.indicators)

        when (state.status) {
            NewsDetailPreviewContainerStatus.Loading -> showLoading()
            NewsDetailPreviewContainerStatus.Success -> showSuccess(state)
            is NewsDetailPreviewContainerStatus.PageOnChanged -> {
                if (state.status.isFromDetail) {
                    // This jumps without animation. The onPageSelected it causes is dropped once
                    // the view model's currentPos already equals this position.
                    binding.pagerView.setCurrentItem(state.currentPos, false)
                }
            }
            else -> Unit
        }
    }

    /**
     * Swiping is disabled while loading, and the pager and indicators stay visible over whatever
     * lists the view model currently holds.
     */
    private fun showLoading() {
        binding.recyclerView.isVisible = true
        binding.pagerView.apply {
            isUserInputEnabled = false
            isVisible = true
        }
        binding.emptyView.isVisible = false

        val items = viewModel.currentState.dataViews
        val indicators = viewModel.currentState.indicators
        indicatorAdapter.submitList(indicators)
        viewPagerAdapter.submitList(items)
    }

    private fun showSuccess(state: NewsDetailPreviewContainerViewState) {
        binding.pagerView.isUserInputEnabled = true
        viewPagerAdapter.submitList(state.dataViews)

        binding.recyclerView.apply {
            // Sizes the grid so that each indicator gets one column: 5 indicators give 5 columns.
            // An empty list falls back to 1, because GridLayoutManager rejects a span count below
            // 1.
            val size = if (state.indicators.isEmpty()) 1 else state.indicators.size
            context?.let {
                layoutManager = GridLayoutManager(it, size)
                setHasFixedSize(true)
            }
        }
    }

    private fun handleEffect(effect: NewsDetailPreviewContainerEffect) {
        when (effect) {
            NewsDetailPreviewContainerEffect.Error -> showError()
            is NewsDetailPreviewContainerEffect.NavigateToInAppBrowser -> {
                // This screen is popped or finished first, then the browser is opened on top.
                navigateBack()
                openInAppBrowser(url = effect.url)
            }

            // The NEWS menu is selected even when the context is already gone. In that case main
            // is simply not opened.
            NewsDetailPreviewContainerEffect.NavigateToHome -> {
                val router = getKoinScope().get<IMainRouter>()
                router.selectHomeMenu(HomeMenu.NEWS)

                val context = this.context ?: return
                router.openMain(context, true)
            }

            is NewsDetailPreviewContainerEffect.NavigateToQuizDetail -> {
                navigateBack()
                val router = getKoinScope().get<IQuizRouter>()
                router.openQuiz(effect.slug)

                val context = this.context ?: return
                router.navigate(context)
            }

            else -> Unit
        }
    }

    /**
     * Hides the pager and indicators in favour of the empty view. Its retry button sends an Init
     * intent rebuilt from the same arguments.
     */
    private fun showError() {
        binding.recyclerView.isVisible = false
        binding.pagerView.isVisible = false
        binding.emptyView.apply {
            setTitle(R.string.news_detail_preview_error_title)
            setDescription(R.string.news_detail_preview_error_description)
            setImageResource(media.idn.core.R.drawable.img_popup_page_not_found)
            configureButton(IDNEmptyView.ButtonStyle.FILL, getString(media.idn.core.R.string.common_retry)) {
                viewModel.handleIntent(initIntent())
            }
            isVisible = true
        }
    }

    private fun initIntent() = NewsDetailPreviewContainerIntent.Init(
        requireArguments().getString(ARG_UUID),
        requireArguments().getString(ARG_KEY),
        requireArguments().getString(ARG_LINK),
        requireArguments().getString(ARG_PUBLISHER),
        requireArguments().getString(ARG_SOURCE_TYPE),
    )

    /**
     * Pops the activity back stack when it has entries. When this screen is the root, with a count
     * of 0 or no activity, it finishes the activity instead.
     */
    private fun navigateBack() {
        val backStackCount = activity?.supportFragmentManager?.backStackEntryCount ?: 0
        if (backStackCount > 0) {
            activity?.supportFragmentManager?.popBackStack()
        } else {
            activity?.finish()
        }
    }

    private fun openInAppBrowser(url: String) {
        val router = getKoinScope().get<IInAppBrowserRouter>()
        router.setUrl(url)

        val context = this.context ?: return
        router.navigate(context)
    }

    companion object {
        /**
         * These request keys must match the strings used by the preview pages and the detail
         * container, or the results never arrive.
         */
        private const val REQ_KEY_BACK = "REQ_KEY_BACK_FROM_RELATED"

        private const val REQ_KEY_PREVIEW = "REQ_KEY_DETAIL_PREVIEW"
        private const val REQ_KEY_PREVIEW_CLICK = "REQ_KEY_DETAIL_PREVIEW_CLICK"
        private const val REQ_KEY_PAGE_CHANGED = "REQ_KEY_DETAIL_CONTAINER_PAGE_CHANGED"

        /**
         * Column count used only until the first Success state resizes the grid.
         */
        private const val DEFAULT_INDICATOR_COLUMNS = 10

        private const val KEY_POSITION = "KEY_POSITION"
        private const val KEY_SCROLL = "KEY_SCROLL"
        private const val KEY_WIDTH = "KEY_WIDTH"
        private const val KEY_ON_RELEASE_TOUCH = "KEY_ON_RELEASE_TOUCH"

        private const val ARG_UUID = "uuid"
        private const val ARG_KEY = "key"
        private const val ARG_LINK = "link"
        private const val ARG_PUBLISHER = "publisher"
        private const val ARG_SOURCE_TYPE = "sourceType"

        /**
         * Every argument is optional and defaults to null. Null values are still stored under
         * their keys and read back as null strings.
         */
        fun createArguments(
            uuid: String? = null,
            key: String? = null,
            link: String? = null,
            publisher: String? = null,
            sourceType: String? = null,
        ): Bundle = bundleOf(
            ARG_UUID to uuid,
            ARG_KEY to key,
            ARG_LINK to link,
            ARG_PUBLISHER to publisher,
            ARG_SOURCE_TYPE to sourceType,
        )
    }
}
