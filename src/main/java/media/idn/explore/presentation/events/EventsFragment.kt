/*
 * Shows a list of events in a recycler view with a skeleton placeholder, and turns taps on list
 * items into share sheets or navigation to detail screens. In onViewCreated, the fragment observes
 * the view model's view state and effect streams through EventsFragmentCallback instances, each
 * told apart by an integer id. Those callbacks drive the fragment through its internal members,
 * such as setShimmerVisible, showError, binding and adapter. The binding exists only between
 * onCreateView and onDestroyView, and reading it outside that span throws.
 */
package media.idn.explore.presentation.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.applySkeleton
import com.faltenreich.skeletonlayout.Skeleton
import com.google.android.material.appbar.AppBarLayout
import java.net.HttpURLConnection
import media.idn.core.extension.navigateTo
import media.idn.core.extension.scanForActivity
import media.idn.core.extension.setupToolbar
import media.idn.core.extension.toShareName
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
import media.idn.explore.presentation.exploredetail.ShareResultHandler
import media.idn.explore.util.EventShareHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventsFragment : Fragment(R.layout.fragment_events), EventsAdapter.EventListListener {
    /**
     * Supplied by Koin; EventsPaginationListener reaches it through the fragment to send
     * pagination intents.
     */
    val viewModel by viewModel<EventsViewModel>()

    // ui element
    private lateinit var shimmer: Skeleton

    // variable
    private var _binding: FragmentEventsBinding? = null
    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView.
     */
    internal val binding get() = _binding!!
    internal var paginationListener: EventsPaginationListener? = null
    internal lateinit var layoutManager: LinearLayoutManager

    /**
     * Lazy and tied to the fragment instance, so one adapter with this fragment as its click
     * listener is reused each time the view is created.
     */
    internal val adapter by lazy { EventsAdapter(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container and binds the result, so the returned root
        // is the view the fragment manager attaches.
        _binding = FragmentEventsBinding.bind(inflater.inflate(R.layout.fragment_events, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set toolbar
        val params = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
        // Clearing every scroll flag keeps the toolbar pinned instead of scrolling away with the
        // list.
        params.scrollFlags = 0
        binding.toolbar.layoutParams = params

        requireActivity().setupToolbar(binding.toolbar, getString(R.string.label_events), true)

        // A new layout manager is made each time the view is created, because a layout manager can
        // belong to only one recycler view.
        layoutManager = LinearLayoutManager(requireContext())
        binding.rvEvents.run {
            layoutManager = this@EventsFragment.layoutManager
            setHasFixedSize(true)
            adapter = this@EventsFragment.adapter
        }

        // Covers the list with four placeholder rows in the horizontal event card layout until
        // setShimmerVisible switches back to the real items.
        shimmer = binding.rvEvents.applySkeleton(R.layout.item_horizontal_event_card, 4)

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so these
        // callbacks are not delivered after onDestroyView clears the binding.
        viewModel.viewState.observe(viewLifecycleOwner, EventsFragmentCallback(this, 1)::invoke)

        viewModel.effect.observe(viewLifecycleOwner, EventsFragmentCallback(this, 2)::invoke)
    }

    /**
     * Despite its name, this opens the share sheet. A large card shares data.image and a small one
     * shares data.imageUrl, and a null isRedirect counts as false. ClickShare is tracked right
     * away when a category group is selected, even if no sheet is shown afterwards.
     */
    override fun onEventBookmarkClicked(data: EventDataView, largeImage: Boolean) {
        context?.let { ctx ->
            val imageUrl = if (largeImage) data.image else data.imageUrl
            // Read once here, so both analytics events use the group selected at the time of the
            // tap, not at the time a channel is chosen.
            val categoryGroup = viewModel.currentState.selectedCategoryGroup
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

            categoryGroup?.run {
                IDNFirebaseAnalytics.trackEvent(ListEventTracker.ClickShare(data, this))
            }

            // When no activity is found from the context, no sheet appears and nothing beyond
            // ClickShare is tracked.
            ctx.scanForActivity()?.let { activity ->
                IDNShareBottomSheet.show(
                    activity.supportFragmentManager,
                    shareHelper
                ) { sheet ->
                    sheet.setShareChannelSelectedListener { source, channel, intent ->
                        ShareResultHandler(sheet, 0).invoke(source, channel, intent)
                        // The share is tracked only when a category group is selected.
                        categoryGroup?.let { group ->
                            IDNFirebaseAnalytics.trackEvent(
                                ListEventTracker.ShareContent(eventDataView, channel.toShareName(), group)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A large card opens data.url as an external link when isRedirect is true, otherwise opens
     * EventDetailFragment when isNewEvent is true, otherwise opens the community detail. A small
     * card always opens the community detail. Null flags count as false because they are compared
     * with true. Example: a large card with isRedirect null and isNewEvent true goes to
     * EventDetailFragment.
     */
    override fun onEventClicked(data: EventDataView, largeImage: Boolean) {
        val slug = data.slug
        context?.let { ctx ->
            if (largeImage) {
                if (data.isRedirect == true) {
                    // The success callback is empty, so nothing else happens after the link opens.
                    IDNLinkHandler.openLink(context = ctx, link = data.url, onSuccess = { _, _ -> })
                } else if (data.isNewEvent == true) {
                    activity?.let {
                        it.navigateTo(
                            EventDetailFragment().apply {
                                // Passes the slug under the SLUG key together with the fixed
                                // source label "List Event".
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
     * Works on the binding passed in rather than the field. The list is made visible in both cases
     * so that either the placeholders or the loaded items can be seen; true shows the skeleton and
     * false reveals the real rows.
     */
    internal fun setShimmerVisible(binding: FragmentEventsBinding, visible: Boolean) {
        binding.rvEvents.visibility = View.VISIBLE
        if (visible) shimmer.showSkeleton()
        else shimmer.showOriginal()
    }

    /**
     * NETWORK shows a connectivity sheet in the child fragment manager, with callback id 4 as its
     * retry action. SERVER builds a server error sheet with callback id 5 but shows it only when
     * status is not 404, a null status included. Any other error type is ignored.
     */
    internal fun showError(type: ResultError, status: Int?, emptyContentParameter: (() -> Unit)?) {
        when (type) {
            ResultError.NETWORK -> {
                childFragmentManager.showConnectivityIssueBottomSheet(
                    onRetry = EventsFragmentCallback(this, 4)
                )
            }

            ResultError.SERVER -> {
                val sheet = ServerErrorBottomSheet(
                    parentFragmentManager,
                    EventsFragmentCallback(this, 5)
                )
                // For a 404, the caller's emptyContentParameter takes priority; without it, a
                // page-not-found sheet with a no-op action is shown. Example: SERVER with status
                // 404 and a null lambda shows PageNotFoundBottomSheet.
                if (status == HttpURLConnection.HTTP_NOT_FOUND) {
                    if (emptyContentParameter != null) emptyContentParameter()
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
         * Key under which EventDetailFragment receives the event slug.
         */
        private const val SLUG = "slug"
        /**
         * Tags passed to navigateTo, one for each detail destination.
         */
        private const val NAVIGATOR_DETAIL_EVENT = "DETAIL_EVENT"
        private const val NAVIGATOR_DETAIL_EVENT_COMMUNITY = "DETAIL_EVENT_COMMUNITY"
    }

}
