/*
 * Shows a general event and reacts to its view model. The fragment observes the view state to
 * render the cover, category, title, period and description, and observes one-time error effects
 * to show retry or not-found sheets. The open and share buttons read the event from the view
 * model's current state, so they do nothing until a load has succeeded. Each button records
 * analytics before acting. The binding lives only between onCreateView and onDestroyView.
 */
package media.idn.explore.presentation.eventdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import coil.load
import java.net.HttpURLConnection
import media.idn.core.extension.formatDate
import media.idn.core.extension.processHtml
import media.idn.core.extension.scanForActivity
import media.idn.core.extension.toShareName
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheet.PageNotFoundBottomSheet
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.link.IDNLinkHandler
import media.idn.domain.model.ResultError
import media.idn.explore.R
import media.idn.explore.databinding.FragmentEventDetailBinding
import media.idn.explore.eventTracker.DetailEventTracker
import media.idn.explore.eventTracker.OpenLinkDetailEvent
import media.idn.explore.presentation.exploredetail.ShareResultHandler
import media.idn.explore.util.EventShareHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A general event (not a writing competition): what it is and when, a button to its page and one
 * to share it. The slug comes in the "slug" argument.
 */
class EventDetailFragment : Fragment() {

    /**
     * The slug is read from the arguments when the view model is first requested and passed as its
     * constructor parameter.
     */
    val viewModel: EventDetailViewModel by viewModel {
        parametersOf(requireArguments().getString("slug"))
    }

    private var binding: FragmentEventDetailBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEventDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set in onCreateView, which always runs before this method.
        binding!!.apply {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            btnOpen.setOnClickListener { openEvent() }
            btnShare.setOnClickListener { shareEvent() }
        }
        // Both observers use the view lifecycle, so they stop when the view is destroyed and the
        // binding is null.
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        viewModel.effect.observe(viewLifecycleOwner, ::handleEffect)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold a destroyed view.
        binding = null
    }

    private fun render(state: EventDetailViewState) {
        // A late state after the view is gone is ignored.
        val binding = binding ?: return
        binding.pbLoading.isVisible = state.status == EventDetailStatus.Loading
        // A retry after success keeps the old event visible while the spinner shows, because
        // dataView is only replaced on success.
        binding.content.isVisible = state.dataView != null
        val event = state.dataView ?: return
        binding.apply {
            toolbar.title = event.title
            ivCover.load(event.image) {
                placeholder(R.drawable.ic_placeholder_16x9)
                error(R.drawable.ic_no_photo_16x9)
            }
            tvCategory.text = event.category?.name.orEmpty()
            tvTitle.text = event.title
            // Dates arrive in seconds and are multiplied by 1000 before formatting; for example,
            // 60 becomes 60000. An end date of 0, which the view model also uses when the server
            // sent none, shows the "no due" text instead.
            tvDate.text = getString(
                R.string.event_detail_period,
                (event.startDate * 1000).formatDate("dd MMMM yyyy"),
                if (event.endDate == 0L) getString(R.string.no_due) else (event.endDate * 1000).formatDate("dd MMMM yyyy")
            )
            tvDescription.text = event.description.processHtml(null)
            // Hides the open button when the event has no link.
            btnOpen.isVisible = event.url.isNotEmpty()
        }
    }

    private fun handleEffect(effect: EventDetailEffect) {
        when (effect) {
            is EventDetailEffect.Error -> when (effect.type) {
                // A network error offers a connectivity sheet whose retry sends Load again.
                ResultError.NETWORK -> childFragmentManager.showConnectivityIssueBottomSheet(
                    onRetry = { viewModel.retry() }
                )

                // A server error with HTTP 404 shows a not-found sheet. Any other server status
                // gets a sheet with retry. All remaining error types show nothing.
                ResultError.SERVER -> if (effect.status == HttpURLConnection.HTTP_NOT_FOUND) {
                    PageNotFoundBottomSheet(parentFragmentManager).showSheet(true)
                } else {
                    ServerErrorBottomSheet.show(parentFragmentManager) { sheet ->
                        sheet.onRetry = { viewModel.retry() }
                    }
                }

                else -> Unit
            }
        }
    }

    private fun openEvent() {
        // Does nothing until an event has loaded.
        val event = viewModel.currentState.dataView ?: return
        IDNFirebaseAnalytics.trackEvent(DetailEventTracker.ClickUrl(event))
        IDNFirebaseAnalytics.trackEvent(
            OpenLinkDetailEvent(event.url, event.startDate, event.title, event.category?.name.orEmpty())
        )
        // The link-handler callback is a no-op, so its result is ignored.
        IDNLinkHandler.openLink(requireContext(), event.url) { _, _ -> }
    }

    private fun shareEvent() {
        val event = viewModel.currentState.dataView ?: return
        // The share sheet needs an activity's fragment manager, so sharing is skipped when the
        // context has none.
        val activity = requireContext().scanForActivity() ?: return
        IDNFirebaseAnalytics.trackEvent(DetailEventTracker.ClickShare(event))
        val shareHelper = EventShareHelper(
            requireContext(),
            IDNShareHelper.Type.EVENT,
            event.title,
            event.slug,
            event.url,
            event.endDate,
            event.image,
            true,
            event.isRedirect
        )
        // Each chosen channel is first passed to the result handler, then tracked with the
        // channel's share name.
        IDNShareBottomSheet.show(activity.supportFragmentManager, shareHelper) { sheet ->
            sheet.setShareChannelSelectedListener { source, channel, intent ->
                ShareResultHandler(sheet, 0).invoke(source, channel, intent)
                IDNFirebaseAnalytics.trackEvent(DetailEventTracker.ShareContent(event, channel.toShareName()))
            }
        }
    }
}
