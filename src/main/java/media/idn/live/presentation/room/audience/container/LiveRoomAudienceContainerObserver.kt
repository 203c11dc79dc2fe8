/*
 * Handles a container fragment's view-state updates, bottom-sheet callbacks and one-shot effects,
 * with kind choosing what the untyped argument is cast to. Kind 0 renders a state: it submits
 * rooms to the adapter, toggles loading, shows an empty state, or opens a connectivity or
 * server-error sheet whose callbacks are new observers of kinds 1 to 3. Kinds 1 and 3 send a
 * Reload intent to the fragment's view model, and kind 2 sets up the server-error sheet's cancel
 * and retry. Any other kind handles an effect. An argument of the wrong type for its kind fails
 * the cast with ClassCastException.
 */
package media.idn.live.presentation.room.audience.container

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.domain.model.ResultError
import media.idn.domain.model.quest.Mission
import media.idn.navigation.HomeMenu
import media.idn.navigation.IMainRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LiveRoomAudienceContainerObserver(
    val fragment: LiveRoomAudienceContainerFragment,
    val kind: Int
) : Function1<Any, Unit> {
    override operator fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val state = arg as LiveRoomAudienceContainerViewState
                val rooms = state.rooms
                // A null room list leaves the adapter's current list in place, and a null adapter
                // skips the submit.
                if (rooms != null) {
                    fragment.adapter?.submitList(rooms)
                }
                when (val status = state.status) {
                    LiveRoomAudienceContainerViewState.Status.Idle -> fragment.showLoading(false)
                    LiveRoomAudienceContainerViewState.Status.Loading -> fragment.showLoading(true)
                    is LiveRoomAudienceContainerViewState.Status.Empty -> {
                        // Launched in the view lifecycle scope, so this work is cancelled once the
                        // fragment's view is destroyed.
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.showEmptyState(status)
                        }
                    }
                    is LiveRoomAudienceContainerViewState.Status.Error -> {
                        when (status.type) {
                            ResultError.NETWORK -> {
                                // Retrying the connectivity sheet calls a kind-1 observer with the
                                // sheet, which asks the view model to reload.
                                fragment.childFragmentManager.showConnectivityIssueBottomSheet(
                                    onRetry = LiveRoomAudienceContainerObserver(fragment, 1)
                                )
                            }
                            else -> {
                                // This sheet is shown on the parent fragment manager, while the
                                // connectivity sheet uses the child manager; the kind-2 observer
                                // sets the sheet's cancel and retry actions when it is called with
                                // the sheet.
                                ServerErrorBottomSheet(
                                    fragment.parentFragmentManager,
                                    LiveRoomAudienceContainerObserver(fragment, 2)
                                ).showSheet(true)
                            }
                        }
                    }
                }
            }
            1 -> {
                val it = arg as IDNBottomSheet
                fragment.viewModel.handleIntent(LiveRoomAudienceContainerIntent.Reload)
            }
            2 -> {
                val it = arg as ServerErrorBottomSheet
                it.onCancel = ServerErrorSheetAction(it, 0)
                // Retry reaches a kind-3 observer, which sends the same Reload intent as a retry
                // from the connectivity sheet.
                it.onRetry = LiveRoomAudienceContainerObserver(fragment, 3)
            }
            3 -> {
                val it = arg as ServerErrorBottomSheet
                fragment.viewModel.handleIntent(LiveRoomAudienceContainerIntent.Reload)
            }
            else -> {
                // Any kind outside 0 to 3, such as 4, treats the argument as an effect.
                val it = arg as LiveRoomAudienceContainerEffect
                when (it) {
                    is LiveRoomAudienceContainerEffect.ActivateRoom -> {
                        val binding = fragment.binding!!
                        // Posting defers activateRoom to a later main-thread message instead of
                        // running it inside this callback.
                        binding.root.post { fragment.activateRoom(it.position) }
                    }
                    is LiveRoomAudienceContainerEffect.AttachQuestFloating -> {
                        // Without a floating manager the effect does nothing.
                        val manager = fragment.timerQuestFloatingManager
                        if (manager != null) {
                            val stateImages = it.stateImages
                            manager.attachTo(fragment)
                            // The state images are only set on the first attach
                            if (manager.stateImages == null) {
                                manager.stateImages = stateImages
                                manager.updateImage(Mission.Image.Key.ON_PROGRESS)
                            }
                        }
                    }
                    is LiveRoomAudienceContainerEffect.StartQuestMission -> {
                        val manager = fragment.timerQuestFloatingManager
                        if (manager != null) {
                            // Starting a mission also switches the image to ON_PROGRESS;
                            // StartMissionTimer below only starts the timer.
                            manager.startTimer()
                            manager.updateImage(Mission.Image.Key.ON_PROGRESS)
                        }
                    }
                    is LiveRoomAudienceContainerEffect.StartMissionTimer -> {
                        fragment.timerQuestFloatingManager?.startTimer()
                    }
                    is LiveRoomAudienceContainerEffect.StopMissionTimer -> {
                        val manager = fragment.timerQuestFloatingManager
                        if (manager != null) {
                            // Cancel a running timer and reset it to its full duration
                            val timer = manager.missionTimer
                            if (timer != null) {
                                // Cancel is called only on a running timer, and isRunning is
                                // cleared so the flag matches.
                                if (timer.isRunning) {
                                    timer.countDownTimer?.cancel()
                                    timer.isRunning = false
                                }
                                timer.remainingMillis = timer.durationMillis
                                timer.countDownTimer = null
                            }
                            manager.missionTimer = null
                        }
                    }
                    is LiveRoomAudienceContainerEffect.OpenQuestProgress -> {
                        val url = it.url
                        val router = fragment.inAppBrowserRouter
                        // The URL is set on the router before the context check, so a detached
                        // fragment leaves it set but opens nothing.
                        router.setUrl(url)
                        val context = fragment.context
                        if (context != null) {
                            router.navigate(context, function = { intent ->
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                Unit
                            })
                        }
                    }
                    is LiveRoomAudienceContainerEffect.BackToPreviousPage -> {
                        fragment.activity?.finish()
                    }
                    is LiveRoomAudienceContainerEffect.GoToTrendingRooms -> {
                        // The router comes from Koin through a throwaway KoinComponent; reading
                        // value resolves the lazy injection at once.
                        val router = object : KoinComponent {
                            val router: Lazy<IMainRouter> = inject()
                        }.router.value
                        router.selectHomeMenu(HomeMenu.LIVE)
                        // The live category is picked by a slug string, trending here and
                        // terjadwal for scheduled rooms, and is set before openMain is called.
                        router.selectLiveCategory("trending")
                        // requireContext throws IllegalStateException when the fragment is
                        // detached, unlike OpenQuestProgress, which skips navigation.
                        val context = fragment.requireContext()
                        router.openMain(context, false)
                    }
                    is LiveRoomAudienceContainerEffect.GoToScheduledRooms -> {
                        val router = object : KoinComponent {
                            val router: Lazy<IMainRouter> = inject()
                        }.router.value
                        router.selectHomeMenu(HomeMenu.LIVE)
                        router.selectLiveCategory("terjadwal")
                        val context = fragment.requireContext()
                        router.openMain(context, false)
                    }
                    is LiveRoomAudienceContainerEffect.ShowSuggestionEvent -> {
                        val suggestion = it.suggestion
                        val childFragmentManager = fragment.childFragmentManager
                        // Published as a fragment result on the child manager, so a listener
                        // registered for this request key receives the suggestion in the bundle.
                        childFragmentManager.setFragmentResult(
                            "request-live-room-suggestion-event",
                            bundleOf("live-room-suggestion-event" to suggestion)
                        )
                    }
                }
            }
        }
    }

}
