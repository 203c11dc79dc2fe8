/*
 * Handles output from the gift suggestion flow for a LiveRoomGiftSuggestionManager. With kind 0 it
 * reads its argument as a one-off GiftSuggestionEffect; with any other kind it reads it as a
 * GiftSuggestionViewState. Effects report connection errors, show error snackbars, advance the
 * manager's campaign queue after a successful gift, and pass on insufficient-balance taps. View
 * states switch the manager's progress indicator on or off. All shared state, such as
 * pendingCampaigns and the listeners, stays in the manager.
 */
package media.idn.live.presentation.room.audience.managers

import media.idn.live.R
import media.idn.live.presentation.room.audience.managers.giftSuggestion.GiftSuggestionEffect
import media.idn.live.presentation.room.audience.managers.giftSuggestion.GiftSuggestionViewState
import media.idn.live.presentation.room.toVirtualGift

internal class GiftSuggestionObserver(
    private val manager: LiveRoomGiftSuggestionManager,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if a kind 0 instance is handed anything but an effect, so each
                // instance must be wired to the matching stream.
                val effect = p1 as GiftSuggestionEffect
                val listener = manager.listener

                when (effect) {
                    is GiftSuggestionEffect.SendGiftConnectionError -> {
                        val virtualGift = effect.giftCampaign.toVirtualGift()
                        manager.errorListener.onConnectionError(virtualGift)
                        // The error listener is told in every case, but the snackbar appears only
                        // while the manager still holds a context.
                        manager.contextRef?.let {
                            val message = it.getString(R.string.live_room_send_gift_connection_warning)
                            manager.showErrorSnackBar(message)
                        }
                    }

                    is GiftSuggestionEffect.SendGiftError -> {
                        manager.contextRef?.let {
                            // A message carried by the effect takes precedence; when it is null,
                            // the generic string resource is shown.
                            val message = effect.message ?: it.getString(R.string.live_room_send_gift_error)
                            manager.showErrorSnackBar(message)
                        }
                    }

                    is GiftSuggestionEffect.SendGiftSuccess -> {
                        manager.playExitAnimations()

                        // For auto-dismiss campaigns the head of pendingCampaigns is dropped
                        // before the queue advances; when the list is empty, only runNextQueue
                        // runs.
                        if (effect.giftCampaign.isAutoDismiss) {
                            val first = manager.pendingCampaigns.firstOrNull()
                            if (first != null) {
                                manager.pendingCampaigns.remove(first)
                            }

                            manager.runNextQueue()
                        }
                        else {
                            manager.runNextQueue()
                        }

                        // The transaction is reported only after the queue has moved on.
                        listener.onTransactionCompleted(effect.transaction)
                    }

                    is GiftSuggestionEffect.OnBalanceInsufficient -> {
                        // Insufficient balance is passed on as a campaign tap for the listener to
                        // handle.
                        listener.onCampaignTapped(effect.giftCampaign)
                    }
                }
            }

            else -> {
                val state = p1 as GiftSuggestionViewState
                // Idle turns the progress indicator off and Loading turns it on.
                when (state.status) {
                    is GiftSuggestionViewState.Status.Idle -> {
                        manager.updateProgress(false)
                    }

                    is GiftSuggestionViewState.Status.Loading -> {
                        manager.updateProgress(true)
                    }
                }
            }
        }
    }

}
