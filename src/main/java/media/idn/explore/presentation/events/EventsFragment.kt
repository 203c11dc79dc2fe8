package media.idn.explore.presentation.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.applySkeleton
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView
import com.google.android.material.appbar.AppBarLayout
import java.net.HttpURLConnection
import media.idn.core.extension.navigateTo
import media.idn.core.extension.scanForActivity
import media.idn.core.extension.setupToolbar
import media.idn.core.extension.toggleVisibility
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheet.PageNotFoundBottomSheet
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.link.IDNLinkHandler
import media.idn.domain.model.ResultError
import media.idn.explore.R
import media.idn.explore.databinding.FragmentEventsBinding
import media.idn.explore.eventTracker.ListEventTracker
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailFragment
import media.idn.explore.presentation.eventdetail.EventDetailFragment
import media.idn.explore.presentation.events.view.EventDataView
import media.idn.explore.presentation.events.view.EventsAdapter
import media.idn.explore.util.EventShareHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists events with a skeleton placeholder, paging by the selected category group's slug, and
 * routes card taps to detail screens or an external link.
 */
class EventsFragment : Fragment(R.layout.fragment_events), EventsAdapter.EventListListener {
    val viewModel by viewModel<EventsViewModel>()

    // ui element
    private lateinit var shimmer: SkeletonRecyclerView

    // variable
    private var _binding: FragmentEventsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var paginationListener: EventsPaginationListener? = null
    private var layoutManager: LinearLayoutManager? = null

    private val adapter by lazy { EventsAdapter(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventsBinding.bind(inflater.inflate(R.layout.fragment_events, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set toolbar
        val params = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
        // Zero scroll flags keep the toolbar pinned instead of collapsing while the list scrolls.
        params.scrollFlags = 0
        binding.toolbar.layoutParams = params

        requireActivity().setupToolbar(binding.toolbar, getString(R.string.label_events), true)

        layoutManager = LinearLayoutManager(requireContext())
        binding.rvBanners.run {
            layoutManager = this@EventsFragment.layoutManager
            setHasFixedSize(true)
            adapter = this@EventsFragment.adapter
        }

        // Shows four placeholder event cards over the list until showOriginal is called.
        shimmer = binding.rvBanners.applySkeleton(R.layout.item_horizontal_event_card, 4)

        // Tied to the view lifecycle so observers stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ::renderList)

        viewModel.event.observe(viewLifecycleOwner, ::renderResult)
    }

    override fun onEventBookmarkClicked(data: EventDataView, largeImage: Boolean) {
        context?.let { ctx ->
            val imageUrl = if (largeImage) data.image else data.imageUrl
            val categoryGroup = viewModel.currentState().selectedCategoryGroup
            val eventDataView = data

            val shareHelper = EventShareHelper(
                ctx,
                IDNShareHelper.Type.EVENT,
                data.title,
                data.slug,
                data.url,
                data.endDate,
                imageUrl,
                largeImage,
                data.isRedirect ?: false
            )

            // The click-share event is tracked only when a category group is selected.
            categoryGroup?.run {
                IDNFirebaseAnalytics.trackEvent(ListEventTracker.ClickShare(data, this))
            }

            ctx.scanForActivity()?.let { activity ->
                IDNShareBottomSheet.show(
                    activity.supportFragmentManager,
                    shareHelper
                ) { isSuccess ->
                    val shareStatus = if (isSuccess) "Success" else "Cancel"
                    // The share result is tracked only when isSubscribed is known.
                    eventDataView?.isSubscribed?.let { isSubscribed ->
                        activity.let { IDNFirebaseAnalytics.trackEvent(
                            ListEventTracker.Share(
                                shareStatus,
                                categoryGroup?.title,
                                data.slug,
                                data.title,
                                isSubscribed
                            )
                        ) }
                    }
                }
            }
        }
    }

    /**
     * Large cards open the link when isRedirect is true, otherwise the new event detail when
     * isNewEvent is true, otherwise the community detail. Other cards always open the community
     * detail.
     */
    override fun onEventClicked(data: EventDataView, largeImage: Boolean) {
        val slug = data.slug
        context?.let { ctx ->
            if (largeImage) {
                if (data.isRedirect == true) {
                    IDNLinkHandler.openLink(context = ctx, link = data.url, onSuccess = { _, _ -> })
                } else if (data.isNewEvent == true) {
                    activity?.let {
                        it.navigateTo(
                            EventDetailFragment().apply {
                                arguments = bundleOf(
                                    SLUG to slug,
                                    "source" to "List Event"
                                )
                            },
                            NAVIGATOR_DETAIL_EVENT
                        )
                    }
                } else {
                    activity?.let {
                        it.navigateTo(
                            EventCommunityDetailFragment().apply {
                                arguments = EventCommunityDetailFragment.createBundle(
                                    slug, "List Event"
                                )
                            },
                            NAVIGATOR_DETAIL_EVENT_COMMUNITY
                        )
                    }
                }
            } else {
                activity?.let {
                    it.navigateTo(
                        EventCommunityDetailFragment().apply {
                            arguments = EventCommunityDetailFragment.createBundle(
                                slug,
                                "List Event"
                            )
                        },
                        NAVIGATOR_DETAIL_EVENT_COMMUNITY
                    )
                }
            }
        }
    }

    /**
     * The skeleton covers the list while visible is true; showOriginal restores the real rows.
     */
    private fun setShimmerVisible(binding: FragmentEventsBinding, visible: Boolean) {
        binding.rvBanners.toggleVisibility()
        if (visible) shimmer.showSkeleton()
        else shimmer.showOriginal()
    }

    /**
     * The skeleton shows for a reset load or an empty result. A reset replaces the whole list and
     * attaches a fresh pagination listener; otherwise only addedList is appended.
     */
    private fun renderList(state: EventViewState) {
        with(binding) {
            // show shimmer
            setShimmerVisible(this, (state.isLoading && state.isReset) || state.isEmptyData)

            // if view is empty
            if (state.isEmptyData) {

                // With no data there is nothing to page, so no listener keeps the flags below.
                paginationListener = null
            }

            // render the list and set up pagination on reset
            if (state.isReset) {
                adapter.setList(state.list)

                paginationListener = EventsPaginationListener(
                    slug = state.selectedCategoryGroup?.slug,
                    frag = this@EventsFragment,
                    linearLayoutManager = layoutManager ?: return
                )
                rvBanners.addOnScrollListener(paginationListener ?: return)
            } else state.addedList?.let(adapter::addList)

            // paginationListener config for next API
            paginationListener?.isEnded = !state.meta.canLoadMore
            paginationListener?.isFetching = state.isFetchingApi
        }
    }

    /**
     * EventList replaces and refreshes one item; Error shows the matching bottom sheet.
     */
    private fun renderResult(state: EventListChangeResult) {
        when (state) {
            is EventListChangeResult.EventList -> adapter.replaceNotifyOne(state.data)
            is EventListChangeResult.Error -> showError(state.data, code = state.code, paramSupplier = state.paramSupplier)
        }
    }

    /**
     * Network errors show the connectivity sheet. A server 404 runs paramSupplier when given, else
     * the not-found sheet. Other server codes show the server-error sheet. Any other error is
     * ignored.
     */
    private fun showError(e: ResultError, code: Int?, paramSupplier: (() -> Unit)?) {
        when (e) {
            ResultError.NETWORK -> {
                showConnectivityIssueBottomSheet(
                    childFragmentManager,
                    callback = { }
                )
            }

            ResultError.SERVER -> {
                val sheet = ServerErrorBottomSheet(
                    parentFragmentManager,
                    { }
                )
                if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    if (paramSupplier != null) paramSupplier()
                    else {
                        PageNotFoundBottomSheet(
                            parentFragmentManager,
                            { }
                        ).showSheet(true)
                    }
                } else {
                    // for handle server error
                    sheet.showSheet(true)
                }
            }

            else -> {
                // nothing to do
            }
        }
    }

    companion object {
        /**
         * Argument key EventDetailFragment reads the slug from; the two tags name the navigation
         * destinations.
         */
        private const val SLUG = "slug"
        private const val NAVIGATOR_DETAIL_EVENT = "DETAIL_EVENT"
        private const val NAVIGATOR_DETAIL_EVENT_COMMUNITY = "DETAIL_EVENT_COMMUNITY"
    }

}
