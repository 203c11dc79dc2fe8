/*
 * Runs one of several audience-screen actions, picked by the integer code given at construction,
 * against a live-room audience fragment and its view model. Codes 0 to 6 handle taps: codes 0, 2
 * and 4 read the room from the current view state and send analytics, codes 1, 3 and 5 send a
 * settings intent, and code 6 dismisses the overlay. Codes 7 and 8 return Koin parameter sets
 * built from the fragment. Any other code starts external-display detection. Every branch except 7
 * and 8 returns Unit.
 */
package media.idn.live.presentation.plus.audience

import android.content.Context
import android.view.Display
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.util.DeviceSecurityChecker
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.presentation.room.audience.LiveRoomMode
import org.koin.core.parameter.parametersOf

/**
 * Because the code is fixed at construction, each instance runs the same branch every time it is
 * invoked.
 */
class LivePlusRoomAudienceActionHandler(
    val fragment: LivePlusRoomAudienceFragment,
    val action: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                fragment.prepareClick()
                // The current state is cast to LivePlusRoomAudienceViewState, so any other state
                // type throws ClassCastException. No event is sent while the room is still null.
                val room =
                    (fragment.viewModel.currentState() as LivePlusRoomAudienceViewState).room
                if (room != null) {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ClickPortrait(
                            room = room,
                            position = fragment.viewModel.position
                        )
                    )
                }
                Unit
            }

            1 -> {
                fragment.viewModel.handleIntent(LivePlusRoomAudienceIntent.ClickSettings)
                Unit
            }

            2 -> {
                val room =
                    (fragment.viewModel.currentState() as LivePlusRoomAudienceViewState).room
                // A top-up view is tracked only in portrait mode. The room and the mode come from
                // two separate currentState() calls.
                if (room != null &&
                    (fragment.viewModel.currentState() as LivePlusRoomAudienceViewState).roomMode == LiveRoomMode.PORTRAIT
                ) {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ViewTopUp(
                            room = room
                        )
                    )
                }
                Unit
            }

            3 -> {
                fragment.viewModel.handleIntent(LivePlusRoomAudienceIntent.ClickSettings)
                Unit
            }

            4 -> {
                fragment.prepareClick()
                val room = (fragment.viewModel.currentState() as LivePlusRoomAudienceViewState).room
                if (room != null) {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ClickLandscape(
                            room = room,
                            position = fragment.viewModel.position
                        )
                    )
                }
                Unit
            }

            5 -> {
                fragment.viewModel.handleIntent(LivePlusRoomAudienceIntent.ClickSettings)
                Unit
            }

            6 -> {
                fragment.dismissOverlay()
                Unit
            }

            7 -> {
                val context: Context = fragment.requireContext()
                val checker = DeviceSecurityChecker(context, fragment)
                // The parameters are, in order, the "room_slug" argument (null if it is absent),
                // the literal 0, and a new DeviceSecurityChecker for this fragment. requireContext
                // and requireArguments throw if the fragment is detached or has no arguments.
                parametersOf(
                    fragment.requireArguments().getString("room_slug"),
                    0,
                    checker
                )
            }

            // viewLifecycleOwner throws unless the fragment's view exists, so this code must run
            // between view creation and view destruction.
            8 -> parametersOf(
                fragment.viewLifecycleOwner.lifecycle,
                fragment.childFragmentManager,
                fragment.dependencies
            )

            else -> {
                // Nothing happens when the view model has no checker. The scan calls
                // onExternalDisplayDetected at most once, because it breaks after the first match.
                // The listener is then registered for later display changes; with a null handler,
                // its callbacks run on the calling thread's looper.
                val checker = fragment.viewModel.securityChecker
                if (checker != null) {
                    val displayManager = checker.displayManager
                    val displays = displayManager.displays
                    // Any display other than the built-in one counts as an external display
                    for (display in displays) {
                        if (display != null && display.displayId != Display.DEFAULT_DISPLAY) {
                            checker.callback.onExternalDisplayDetected()
                            break
                        }
                    }
                    displayManager.registerDisplayListener(checker.displayListener, null)
                }
                Unit
            }
        }
    }
}
