/*
 * Builds the waiting room's effect handler, a lambda that turns each LiveStreamerWaitingRoomEffect
 * into UI work on the given fragment: sheets, tooltips, a toast, navigation, chat or finishing the
 * activity. It reads the fragment's viewModel, binding, context and activity when each effect
 * arrives. The retry buttons feed back into the same view model, and share tracking reads its
 * current state.
 */
package media.idn.live.presentation.room.streamer.waiting

import android.widget.Toast
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.qiscus.QiscusChatHelper
import media.idn.domain.model.ResultError
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.live.R
import media.idn.live.eventTracker.LiveStreamerWaitingRoomTracker
import media.idn.live.presentation.widget.entity.LiveEntityDataView
import media.idn.live.util.LiveShareHelper
import media.idn.navigation.IInAppBrowserRouter
import media.idn.navigation.ILiveRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("FunctionName")
internal fun LiveStreamerWaitingRoomActionHandler(fragment: LiveStreamerWaitingRoomFragment): (LiveStreamerWaitingRoomEffect) -> Unit = effect@{
    // The effect@ label lets a branch stop early with return@effect when the fragment has no
    // context or activity.
    when (it) {
        is LiveStreamerWaitingRoomEffect.Error -> {
            when (it.type) {
                // Network failures get the connectivity sheet on the child fragment manager. Every
                // other error type gets the server-error sheet on the parent manager. Both retry
                // through the view model.
                ResultError.NETWORK -> {
                    fragment.childFragmentManager.showConnectivityIssueBottomSheet(
                        onRetry = { fragment.viewModel.retry() },
                    )
                }
                else -> {
                    // Title and message are read out before the builder lambda, which sets them on
                    // the sheet before it is shown.
                    val title = it.title
                    val message = it.message
                    ServerErrorBottomSheet(fragment.parentFragmentManager) { sheet ->
                        sheet.title = title
                        sheet.message = message
                        sheet.onRetry = { fragment.viewModel.retry() }
                    }.showSheet(true)
                }
            }
        }

        is LiveStreamerWaitingRoomEffect.StartLive -> {
            // The live router is resolved from Koin through a throwaway KoinComponent each time
            // this effect arrives.
            val router = object : KoinComponent {
                val router: ILiveRouter by inject()
            }.router
            // The slug is handed to the router first. If the fragment has no context, nothing
            // navigates and the activity stays open.
            router.openRoomStreamer(it.slug)
            val context = fragment.context
            if (context != null) {
                router.navigate(context)
                fragment.activity?.finish()
            }
        }

        is LiveStreamerWaitingRoomEffect.ShowErrorToast -> {
            fragment.showTooltip(IDNTooltip.Status.ERROR, it.message)
        }

        is LiveStreamerWaitingRoomEffect.OpenGuidelineUrl -> {
            object : KoinComponent {
                val router: IInAppBrowserRouter by inject()
            }.router.apply {
                // The URL is set before the context check, so a detached fragment returns with the
                // router set up but no page opened.
                setUrl(it.url)
            }.navigate(fragment.context ?: return@effect)
        }

        is LiveStreamerWaitingRoomEffect.OpenTalkToUs -> {
            QiscusChatHelper().openChat(
                fragment.activity ?: return@effect,
                it.account.username,
                it.account.name,
            )
        }

        is LiveStreamerWaitingRoomEffect.OpenShareBottomSheet -> {
            fragment.context?.let { context ->
                val shareHelper = LiveShareHelper(
                    context = context,
                    room = it.room,
                )
                IDNShareBottomSheet.show(fragment.childFragmentManager, shareHelper) { sheet ->
                    // The chosen channel's intent is started from the sheet; the share is tracked
                    // with the room on screen.
                    sheet.setShareChannelSelectedListener { link, channel, intent ->
                        intent?.let { sheet.context?.startActivity(it) }
                        // Tracking uses the room in the view model's current state, not the
                        // effect's room, and is skipped when the state holds none. The channel
                        // name is lowercased.
                        fragment.viewModel.currentState.room?.let { room ->
                            IDNFirebaseAnalytics.trackEvent(
                                LiveStreamerWaitingRoomTracker.ShareContent(room, channel.name.lowercase(), link)
                            )
                        }
                    }
                }
            }
        }

        LiveStreamerWaitingRoomEffect.Exit -> {
            fragment.activity?.finish()
        }

        // The entity picker is marked disconnected, and an error tooltip shows the not-connected
        // message.
        LiveStreamerWaitingRoomEffect.ObsNotConnected -> {
            with(fragment.binding!!) {
                entityPicker.updateStatus(LiveEntityDataView.Status.DISCONNECTED)
                fragment.showTooltip(
                    status = IDNTooltip.Status.ERROR,
                    message = fragment.getString(R.string.idn_media_live_chromakey_not_connected)
                )
            }
        }

        // The toast is shown before the activity finishes, so the user sees why the screen closed.
        LiveStreamerWaitingRoomEffect.NoAvailableRoom -> {
            Toast.makeText(
                fragment.context,
                R.string.live_waiting_room_not_found,
                Toast.LENGTH_SHORT
            ).show()
            fragment.activity?.finish()
        }

        LiveStreamerWaitingRoomEffect.ValidateButtonState -> {
            // Re-checks the live button against the current binding.
            fragment.validateButtonState(fragment.binding!!)
        }
    }
}
