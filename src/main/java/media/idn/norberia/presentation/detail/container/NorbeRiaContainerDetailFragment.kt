/*
 * Hosts a ViewPager2 of episode pages for one series, filling its adapter from the view model's
 * visible episodes and turning view-model effects into pager jumps, a share sheet or an
 * episode-list sheet. Fragment results posted under fixed request keys are mapped one by one to
 * view-model intents or direct pager moves. Selecting a page sends ChangeEpisode and, half a
 * second later, starts that page's movie. Result listeners are set in onViewCreated and again in
 * onResume, and cleared in onDestroyView together with the binding and adapter.
 */
package media.idn.norberia.presentation.detail.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import media.idn.core.extension.startIntentSafely
import media.idn.core.extension.scanForActivity
import media.idn.core.extension.smoothScrollToPage
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.util.IDNShareHelper
import media.idn.norberia.databinding.FragmentNorbeRiaDetailContainerBinding
import media.idn.norberia.presentation.detail.episodeList.EpisodeListBottomSheet
import media.idn.shortmovie.util.NorbeRiaShareHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@Deprecated("")
class NorbeRiaContainerDetailFragment : Fragment() {

    companion object

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: FragmentNorbeRiaDetailContainerBinding? = null
    private var pagerAdapter: NorbeRiaDetailPagerAdapter? = null
    /**
     * Built on first getViewModel call; the slug comes from requireArguments, so missing arguments
     * throw, while series id and episode may be null.
     */
    private val viewModelLazy = viewModel<NorbeRiaContainerDetailViewModel> {
        parametersOf(
            requireArguments().getString("param_slug"),
            arguments?.getString("param_series_id"),
            arguments?.getString("param_episode")
        )
    }
    /**
     * Held in a lazy so the exact instance registered in setupViewPager is the one unregistered in
     * onDestroyView; a new object would not be removed.
     */
    private val pageChangeCallbackLazy = lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                getViewModel().handleIntent(
                    NorbeRiaDetailContainerIntent.ChangeEpisode(position)
                )

                // The runnable reads pagerAdapter when it runs, so if the view was destroyed
                // within the 500 ms the adapter is null and no movie starts.
                requireBinding().root.postDelayed({
                    pagerAdapter?.getFragmentAt(position)?.startMovie()
                }, 500)
            }
        }
    }
    private val backPressedCallbackLazy = lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling first lets the re-dispatched back press skip this callback and reach
                // the next handler instead of looping back here.
                if (isEnabled) {
                    isEnabled = false

                    getViewModel().handleIntent(
                        NorbeRiaDetailContainerIntent.CloseSeries
                    )
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }

    private fun getBackPressedCallback() = backPressedCallbackLazy.value
    private fun requireBinding() = binding!!
    private fun getPageChangeCallback() = pageChangeCallbackLazy.value
    private fun getViewModel() = viewModelLazy.value

    /**
     * Animates over 1000 ms with deceleration; the only caller passes the current page plus one.
     */
    @Suppress("SameParameterValue")
    private fun scrollToEpisode(episode: Int) {
        requireBinding().viewPager
            .smoothScrollToPage(
                episode,
                1000,
                DecelerateInterpolator()
            )
    }

    /**
     * Maps a series-wide index to a pager page by slug, e.g. series [a,b,c,d] with visible [c,d]
     * and position 3 gives slug d and page 1. A missing key (-1), an index past the series, or a
     * slug not among the visible episodes ends without moving.
     */
    private fun navigateToEpisode(bundle: Bundle) {
        val episodePosition = bundle.getInt("key-episode-to-navigate", -1)
        if (episodePosition < 0) return
        // The position is the episode's in the whole series; its page is found by slug.
        val state = getViewModel().currentState
        val slug = state.dataView?.episodes?.getOrNull(episodePosition)?.slug ?: return
        val page = state.visibleEpisodes?.indexOfFirst { it.slug == slug } ?: -1
        if (page < 0) return

        requireBinding().viewPager.setCurrentItem(page, false)
    }

    /**
     * Nothing is shown unless both the title and the episode list are present in the current
     * state.
     */
    private fun showEpisodeListBottomSheet() {
        val title = getViewModel().currentState.dataView?.title ?: return
        val episodes = getViewModel().currentState.dataView?.episodes ?: return

        EpisodeListBottomSheet
            .withTitle(title)
            .withEpisodes(episodes)
            .show(parentFragmentManager)
    }

    private fun dispatchEffect(effect: NorbeRiaDetailContainerEffect) {
        when (effect) {
            is NorbeRiaDetailContainerEffect.OpenNextEpisode -> {
                // Counts from the pager's own current item, not from the view model's state.
                val currentPosition = requireBinding().viewPager.currentItem
                scrollToEpisode(currentPosition + 1)
            }
            is NorbeRiaDetailContainerEffect.RenderShareBottomSheet -> {
                val context = context ?: return
                val shareHelper = NorbeRiaShareHelper(
                    context,
                    IDNShareHelper.Type.SHORT_MOVIE,
                    effect.title,
                    effect.slug,
                    effect.episode
                )
                // The share sheet is placed on the activity found from the root view's context;
                // without one the effect is dropped.
                val activity = requireBinding().root.context.scanForActivity() ?: return
                IDNShareBottomSheet.show(
                    activity.supportFragmentManager,
                    shareHelper
                ) { sheet ->
                    sheet.setShareChannelSelectedListener { _, _, intent ->
                        intent?.let { sheet.context?.startIntentSafely(it) }
                    }
                }
            }
            is NorbeRiaDetailContainerEffect.OpenEpisode -> {
                // Jumps without animation, unlike OpenNextEpisode.
                requireBinding().viewPager.setCurrentItem(effect.position, false)
            }

            is NorbeRiaDetailContainerEffect.ReloadEpisode -> {
                pagerAdapter?.getFragmentAt(effect.position)?.startMovie()
            }
            is NorbeRiaDetailContainerEffect.OpenEpisodeBottomSheet -> {
                showEpisodeListBottomSheet()
            }
        }
    }

    /**
     * Only Success changes the pager; Idle and Error keep whatever pages are already shown.
     */
    private fun renderState(state: NorbeRiaDetailContainerViewState) {
        when (state.status) {
            is NorbeRiaDetailContainerViewState.Status.Idle -> Unit

            is NorbeRiaDetailContainerViewState.Status.Error -> Unit

            is NorbeRiaDetailContainerViewState.Status.Success -> {
                pagerAdapter?.submitList(state.visibleEpisodes)
            }
        }
    }

    /**
     * A second registration for the same key replaces the earlier listener in FragmentManager, so
     * the extra call from onResume does not stack duplicates.
     */
    private fun registerFragmentResultListeners() {
        setFragmentResultListener("request-open-episode-list") { _, _ ->
            getViewModel().handleIntent(NorbeRiaDetailContainerIntent.OpenEpisodeBottomSheet)
        }

        setFragmentResultListener("request-navigate-episode") { _, bundle ->
            navigateToEpisode(bundle)
        }

        setFragmentResultListener("request-purchase-successful") { _, _ ->
            getViewModel().handleIntent(NorbeRiaDetailContainerIntent.PurchaseSuccessful)
        }

        setFragmentResultListener("request-movie-ended") { _, _ ->
            getViewModel().handleIntent(NorbeRiaDetailContainerIntent.EpisodeFinished)
        }

        setFragmentResultListener("request-login-successful") { _, bundle ->
            val position = bundle.getInt("key-position", 0)
            getViewModel().handleIntent(
                NorbeRiaDetailContainerIntent.ReloadMovieEpisodes(
                    requireArguments().getString("param_slug", ""),
                    position
                )
            )
        }

        setFragmentResultListener("request-bottom-sheet") { _, bundle ->
            val position = bundle.getInt("key-position", -1)
            // Negative or absent positions are ignored, so no share sheet opens for them.
            if (position < 0)
                return@setFragmentResultListener

            getViewModel().handleIntent(
                NorbeRiaDetailContainerIntent.OpenShareBottomSheet(position)
            )
        }

        setFragmentResultListener("request-back-navigation") { _, _ ->
            getViewModel().handleIntent(NorbeRiaDetailContainerIntent.CloseSeries)
            // Goes through the dispatcher, so the back callback set in onCreate also sees this
            // press while it is enabled.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        setFragmentResultListener("request-cache-last-watched") { _, bundle ->
            val position = bundle.getInt("key-position", -1)
            // Same guard as the share request: only non-negative positions are marked watched.
            if (position < 0) return@setFragmentResultListener
            getViewModel().handleIntent(NorbeRiaDetailContainerIntent.MarkEpisodeAsWatched(position))
        }

        setFragmentResultListener("request-send-watch-series-tracker") { _, _ ->
            getViewModel().handleIntent(NorbeRiaDetailContainerIntent.SendWatchSeriesTracker)
        }
    }

    /**
     * Clears exactly the nine keys set in registerFragmentResultListeners, so no listener outlives
     * the view.
     */
    private fun clearFragmentResultListeners() {
        clearFragmentResultListener("request-movie-ended")
        clearFragmentResultListener("request-navigate-episode")
        clearFragmentResultListener("request-open-episode-list")
        clearFragmentResultListener("request-bottom-sheet")
        clearFragmentResultListener("request-back-navigation")
        clearFragmentResultListener("request-cache-last-watched")
        clearFragmentResultListener("request-send-watch-series-tracker")
        clearFragmentResultListener("request-purchase-successful")
        clearFragmentResultListener("request-login-successful")
    }

    private fun setupViewPager(binding: FragmentNorbeRiaDetailContainerBinding) {
        // Tied to the view lifecycle, so page fragments follow the view rather than the whole
        // fragment.
        pagerAdapter = NorbeRiaDetailPagerAdapter(
            parentFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        binding.viewPager.apply {
            adapter = pagerAdapter
            registerOnPageChangeCallback(getPageChangeCallback())

            // disable pre-fetch, let player-pool do the job
            (getChildAt(0) as? RecyclerView)?.run {
                layoutManager?.isItemPrefetchEnabled = false
                // With a cache size of 0, views scrolled off screen are not held in the view
                // cache.
                setItemViewCacheSize(0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as owner makes the callback active only while it is started and
        // removes it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, getBackPressedCallback())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNorbeRiaDetailContainerBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFragmentResultListeners()
        // Unregistered before the binding is nulled, because requireBinding would throw
        // afterwards.
        requireBinding().viewPager.unregisterOnPageChangeCallback(getPageChangeCallback())

        binding = null
        // Dropping the adapter makes delayed startMovie calls and the ReloadEpisode effect no-ops
        // after the view is gone.
        pagerAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // Registers the listeners again each time the fragment resumes.
        registerFragmentResultListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager(requireBinding())
        // Registered after setupViewPager so any results handled here find an adapter and pager.
        registerFragmentResultListeners()

        // Observers use viewLifecycleOwner so they stop with the view and never touch a null
        // binding.
        getViewModel().viewState.observe(viewLifecycleOwner) {
            renderState(it)
        }

        getViewModel().effect.observe(viewLifecycleOwner) {
            dispatchEffect(it)
        }
    }
}
