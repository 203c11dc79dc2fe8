/*
 * Hosts a ViewPager2 of full articles from one preview session, reading the session id and start
 * position from its arguments. The view model's state supplies the page list and the page to jump
 * to, and every page selection is fed back to the view model and published on the activity's
 * fragment manager. Child pages reach it through fragment results: a drag lock and a next-article
 * request, while it sends them the back signal. Back offers, once, a dialog of pages never
 * selected when the view model allows it, otherwise tells the shown page to leave. Mission effects
 * drive a floating quest widget that lives until the view is destroyed.
 */
package media.idn.news.presentation.detailv2.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import media.idn.core.util.quest.ProgressQuestFloatingManager
import media.idn.domain.model.quest.Mission
import media.idn.navigation.IInAppBrowserRouter
import media.idn.news.R
import media.idn.news.databinding.FragmentNewsDetailContainerBinding
import media.idn.news.presentation.detail.backsuggestion.NewsBackSuggestionDataView
import media.idn.news.presentation.detail.backsuggestion.NewsBackSuggestionDialogFragment
import media.idn.news.presentation.widget.SwipeSuggestionView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Pages through the full articles of a preview session. Pages report drags, the next-article tap
 * and their exit through fragment results; page changes are reported to the swipe preview behind
 * it. Back asks the page to leave, or first suggests an article not read yet when the back-step
 * suggestion is on. A signed-in reader's reading mission floats over the pages (the quest widget),
 * and its tap opens the quest page.
 */
class NewsDetailContainerV2Fragment : Fragment() {

    /**
     * A missing session id becomes an empty string and a missing position becomes 0.
     */
    private val viewModel: NewsDetailContainerV2ViewModel by viewModel {
        parametersOf(
            requireArguments().getString(ARG_SESSION_ID).orEmpty(),
            requireArguments().getInt(ARG_POSITION),
        )
    }

    private val browserRouter: IInAppBrowserRouter by inject()

    /**
     * Set only between onCreateView and onDestroyView, so code that can run after teardown reads
     * it with a safe call.
     */
    private var binding: FragmentNewsDetailContainerBinding? = null
    /**
     * Built on the first StartQuestMission effect and reused after; hidden and dropped with the
     * view.
     */
    private var questFloatingManager: ProgressQuestFloatingManager? = null
    /**
     * Lazy on the fragment, so the same adapter outlives a view recreation and is set on the new
     * pager in onViewCreated.
     */
    private val adapter by lazy { NewsDetailContainerV2Adapter(childFragmentManager, lifecycle) }
    /**
     * Positions selected at least once by this instance; back treats every other index as unread.
     * Kept only in memory, so it starts empty after recreation.
     */
    private val visitedPages = mutableSetOf<Int>()
    /**
     * Limits the back suggestion to one showing per fragment instance, even after the dialog is
     * dismissed.
     */
    private var suggestionShown = false

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            visitedPages.add(position)
            // Only positions the view model does not already hold are forwarded, so the jump made
            // by the state observer does not echo back as a new intent.
            if (position != viewModel.currentState.currentPos) {
                viewModel.handleIntent(NewsDetailContainerV2Intent.SetPageSelected(position))
            }
            // Sent on every selection, state-driven ones included, through the activity's fragment
            // manager rather than this fragment's own.
            activity?.supportFragmentManager?.setFragmentResult(
                REQ_KEY_PAGE_CHANGED,
                bundleOf(KEY_POSITION to position),
            )
        }
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNewsDetailContainerBinding.bind(
            inflater.inflate(R.layout.fragment_news_detail_container, container, false)
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback and adapter are cleared before the binding is dropped, so the pager stops
        // calling into a fragment with no view.
        binding?.pagerView?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding?.pagerView?.adapter = null
        binding = null
        // Dropping the widget here makes the next mission effect after a view recreation build a
        // new one.
        questFloatingManager?.hide()
        questFloatingManager = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding was set in onCreateView, so this cannot be null here.
        val pager = requireNotNull(binding).pagerView
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(pageChangeCallback)
        // Registered with the view lifecycle, so it is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)

        // A page being dragged down locks paging until the drag is released.
        childFragmentManager.setFragmentResultListener(REQ_KEY_DETAIL, viewLifecycleOwner) { _, bundle ->
            pager.isUserInputEnabled = bundle.getBoolean(KEY_ON_RELEASE_TOUCH, false)
        }
        // A page asking for the next article moves one page on with animation; past the last page
        // ViewPager2 clamps the index.
        childFragmentManager.setFragmentResultListener(REQ_KEY_NAVIGATION, viewLifecycleOwner) { _, _ ->
            pager.setCurrentItem(pager.currentItem + 1, true)
        }

        // Each state resubmits the page list, then on Success jumps without animation if the pager
        // differs, e.g. state position 3 with the pager on 0 selects page 3.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            adapter.submitList(state.articleDataViews)
            if (state.status == NewsDetailContainerV2Status.Success && pager.currentItem != state.currentPos) {
                pager.setCurrentItem(state.currentPos, false)
            }
        }
        viewModel.effect.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                // Does nothing when the view is gone or the layout holds no swipe_suggestion_view.
                NewsDetailContainerV2Effect.ShowSwipeSuggestion -> swipeSuggestionView()?.show()
                is NewsDetailContainerV2Effect.StartQuestMission -> showMission(effect.mission)
                is NewsDetailContainerV2Effect.UpdateMissionProgress ->
                    questFloatingManager?.updateProgress(effect.debounceInMs, effect.progress)
                is NewsDetailContainerV2Effect.OpenQuestProgress -> {
                    // The quest page opens in the in-app browser at the effect's link.
                    browserRouter.setUrl(effect.link)
                    browserRouter.navigate(requireContext())
                }
            }
        }
        // Requested on every view creation, so a recreated view asks for the mission again.
        viewModel.handleIntent(NewsDetailContainerV2Intent.LoadMission)
    }

    /** The reading mission in the quest widget: its progress, or its completion. */
    private fun showMission(mission: Mission) {
        // Reuses the widget if present; otherwise builds one whose tap sends ClickQuestFloating,
        // attaches it to this fragment and keeps it.
        val manager = questFloatingManager ?: ProgressQuestFloatingManager {
            viewModel.handleIntent(NewsDetailContainerV2Intent.ClickQuestFloating)
        }.also {
            it.attach(this)
            questFloatingManager = it
        }
        // Images are looked up by key; with duplicate keys associateBy keeps the last.
        manager.images = mission.images.associateBy { it.key }
        manager.progressCount = mission.progress.current
        manager.progressGoal = mission.progress.goal
        // A count at or above the goal shows completion, e.g. 5 of 5, and a goal of 0 counts as
        // done at once; otherwise text such as 3/5 and the in-progress image when the mission has
        // one.
        if (manager.progressCount >= manager.progressGoal) {
            manager.showCompleted()
        } else {
            manager.setProgressText("${manager.progressCount}/${manager.progressGoal}")
            manager.images?.get(Mission.Image.Key.ON_PROGRESS)?.let { manager.loadImage(it.url) }
        }
    }

    /**
     * Looked up on each call, so it is null without a view or without that child.
     */
    private fun swipeSuggestionView(): SwipeSuggestionView? =
        binding?.root?.findViewById(R.id.swipe_suggestion_view)

    private fun onBackPressed() {
        // Unread are the indices never selected here, e.g. four pages with 0 and 1 visited give 2
        // and 3.
        val pages = viewModel.currentState.articleDataViews
        val unread = pages.indices.filter { it !in visitedPages }
        // With the suggestion already shown, nothing unread or the feature off, back leaves
        // straight away.
        if (!suggestionShown && unread.isNotEmpty() && viewModel.isBackSuggestionEnabled()) {
            suggestionShown = true
            // Pages without a general section are dropped, but each kept entry remembers its pager
            // index so a pick can jump to it.
            val suggestions = unread.mapNotNull { index -> pages[index].generalSection?.let { index to it } }
            NewsBackSuggestionDialogFragment.Builder(
                suggestions.map { (_, general) ->
                    NewsBackSuggestionDataView(
                        slug = general.articleSlug,
                        uuid = general.uuid,
                        title = general.title,
                        cover = general.cover,
                        isAdult = general.isAdult,
                        publisher = NewsBackSuggestionDataView.Publisher(
                            general.publisher.slug,
                            general.publisher.imageLightUrl,
                            general.publisher.imageDarkUrl,
                        ),
                    )
                }
            )
                .setTimer(viewModel.backSuggestionTimer())
                .setOnSelected { selected ->
                    val index = suggestions.firstOrNull { it.second.uuid == selected.uuid }?.first ?: return@setOnSelected
                    // The pick is matched back to its page by uuid, first match winning; with no
                    // match the lambda returns before this jump.
                    binding?.pagerView?.setCurrentItem(index, false)
                }
                .setOnDismiss { leave() }
                .build()
                .show(childFragmentManager, TAG_BACK_SUGGESTION)
            // Leaving now is skipped; dismissing the dialog calls leave instead.
            return
        }
        leave()
    }

    /**
     * The shown page scrolls back to its top and then closes this pager.
     */
    private fun leave() {
        // Only the request key matters; the bundle is empty.
        childFragmentManager.setFragmentResult(REQ_KEY_BACK_SYSTEM_PRESSED, bundleOf())
    }

    companion object {
        private const val ARG_SESSION_ID = "session_id"
        private const val ARG_POSITION = "current_position"

        /**
         * These request keys must match the ones the pages and the preview use on their side.
         */
        private const val REQ_KEY_PAGE_CHANGED = "REQ_KEY_DETAIL_CONTAINER_PAGE_CHANGED"
        private const val REQ_KEY_BACK_SYSTEM_PRESSED = "REQ_KEY_DETAIL_CONTAINER_BACK_SYSTEM_PRESSED"
        private const val REQ_KEY_DETAIL = "REQ_KEY_DETAIL"
        private const val REQ_KEY_NAVIGATION = "REQ_KEY_DETAIL_CLICK_NAVIGATION"
        private const val KEY_POSITION = "KEY_POSITION"
        private const val KEY_ON_RELEASE_TOUCH = "KEY_ON_RELEASE_TOUCH"
        private const val TAG_BACK_SUGGESTION = "news_back_suggestion"

        /**
         * initialUuid is the preview session whose articles are paged; selectedPosition the page
         * shown first.
         */
        fun createArguments(selectedPosition: Int, initialUuid: String?): Bundle = bundleOf(
            ARG_POSITION to selectedPosition,
            ARG_SESSION_ID to initialUuid,
        )
    }
}
