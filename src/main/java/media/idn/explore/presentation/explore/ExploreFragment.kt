/*
 * Shows the explore tab as one vertical list of sections fed by ExploreViewModel. Each state's
 * widget list is split by class among five section adapters, which a ConcatAdapter stacks in a
 * fixed order. A skeleton shows while the widget list is empty. The view binding exists only
 * between onCreateView and onDestroyView, while the adapters and the layout manager live as long
 * as the fragment. A view event goes to Firebase Analytics on view creation and whenever the tab
 * is selected.
 */
package media.idn.explore.presentation.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.base.IMainFragment
import media.idn.core.extension.hide
import media.idn.core.extension.show
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.recyclerView.VerticalMarginItemDecoration
import media.idn.explore.R
import media.idn.explore.databinding.FragmentExploreBinding
import media.idn.explore.eventTracker.HomeExploreTracker
import media.idn.explore.presentation.explore.adapter.PublisherSectionAdapter
import media.idn.explore.presentation.explore.adapter.TagSectionAdapter
import media.idn.explore.presentation.explore.adapter.TopicSectionAdapter
import media.idn.explore.presentation.explore.adapter.TrueIdSectionAdapter
import media.idn.explore.presentation.explore.view.EventsHeadlineSectionDataView
import media.idn.explore.presentation.explore.view.PublisherSectionDataView
import media.idn.explore.presentation.explore.view.TagHeadlineSectionDataView
import media.idn.explore.presentation.explore.view.TopicSectionDataView
import media.idn.explore.presentation.explore.view.TrueIDSectionDataView
import media.idn.navigation.IExploreRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreFragment :
    Fragment(),
    IMainFragment {

    private val viewModel: ExploreViewModel by viewModel()

    private val router: IExploreRouter by inject()

    /**
     * This field is kept for the fragment's lifetime and reused by each new view. A LayoutManager
     * can belong to only one RecyclerView at a time, which is why onDestroyView detaches it.
     */
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    /**
     * Built lazily by the factory, with the view model as dispatcher and this fragment as
     * lifecycle owner.
     */
    private val headlineAdapter by lazy {
        ExploreAdapterFactory.headline(
            dispatcher = viewModel,
            lifecycleOwner = this,
        )
    }

    private val liveAdapter by lazy {
        PublisherSectionAdapter()
    }

    private val categoryAdapter by lazy {
        TopicSectionAdapter()
    }

    private val bannerAdapter by lazy {
        TrueIdSectionAdapter()
    }

    private val adsAdapter by lazy {
        TagSectionAdapter()
    }

    /**
     * Sections appear on screen in this argument order: headline, publisher, topic, tag, then
     * TrueID.
     */
    private val concatAdapter by lazy {
        ConcatAdapter(
            headlineAdapter,
            liveAdapter,
            categoryAdapter,
            adsAdapter,
            bannerAdapter,
        )
    }

    /**
     * Non-null only from onCreateView until onDestroyView; the !! uses below depend on that.
     */
    private var binding: FragmentExploreBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = FragmentExploreBinding.bind(
            inflater.inflate(
                R.layout.fragment_explore,
                container,
                false,
            ),
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching frees the shared layout manager for the RecyclerView of the next view. Without
        // this, attaching it again would throw.
        binding?.recyclerView?.layoutManager = null
        binding = null
    }

    override fun onFragmentSelected() {
        IDNFirebaseAnalytics.trackEvent(
            tracker = HomeExploreTracker.ViewExplore(),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            recyclerView.apply {
                layoutManager = this@ExploreFragment.layoutManager
                addItemDecoration(
                    VerticalMarginItemDecoration(
                        context = requireContext(),
                        marginRes = R.dimen.layout_paddingLarge,
                    ),
                )
                adapter = concatAdapter
            }

            livePlusButton.setOnClickListener {
                router.openLiveSearch()
                router.navigate(requireContext())
            }
        }

        // Setup view model observers.
        viewModel.viewState.observe(viewLifecycleOwner, ::observeState)

        // Both observers are tied to viewLifecycleOwner, so they stop with the view and are not
        // registered twice when the view is recreated.
        viewModel.effect.observe(viewLifecycleOwner, ::observeEffect)

        IDNFirebaseAnalytics.trackEvent(
            tracker = HomeExploreTracker.ViewExplore(),
        )
    }

    /**
     * The skeleton shows while the widget list is empty. Each adapter receives only the widgets of
     * its own class, in their original order, so an empty result clears that section, and widgets
     * of any other class are not shown. For example, the list [headline, topic, topic] gives the
     * headline adapter one item, the topic adapter two and the others none.
     */
    private fun onStateObserver(
        state: ExploreState,
    ) {
        binding!!.apply {
            setSkeletonVisible(
                isVisible = state.widgets.isEmpty(),
            )
        }
        headlineAdapter.submitList(state.widgets.filterIsInstance<EventsHeadlineSectionDataView>())
        liveAdapter.submitList(state.widgets.filterIsInstance<PublisherSectionDataView>())
        categoryAdapter.submitList(state.widgets.filterIsInstance<TopicSectionDataView>())
        adsAdapter.submitList(state.widgets.filterIsInstance<TagHeadlineSectionDataView>())
        bannerAdapter.submitList(state.widgets.filterIsInstance<TrueIDSectionDataView>())
    }

    private fun observeState(state: ExploreState) {
        onStateObserver(state)
    }

    private fun observeEffect(effect: ExploreEffect) {
        when (effect) {
            is ExploreEffect.Error -> Unit
        }
    }

    /**
     * Showing also starts the skeleton effect through showSkeleton, while hiding only hides the
     * layout.
     */
    private fun FragmentExploreBinding.setSkeletonVisible(
        isVisible: Boolean,
    ) {
        skeleton.skeletonLayout.apply {
            if (isVisible) {
                show()
                showSkeleton()
            } else {
                hide()
            }
        }
    }

    private companion object {
        const val START_INDEX = 0
    }
}
