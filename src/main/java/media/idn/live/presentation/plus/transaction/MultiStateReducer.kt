/*
 * Picks one state change from an integer kind fixed at construction and applies it to an untyped
 * value, so one class stands in for many small reducers. Most kinds cast the value to a specific
 * view-state type and return a copy with one status or flag changed. A few change the passed
 * object in place (an Intent or a snack bar) and return Unit. The caller must pair each kind with
 * a value of the matching type, because a mismatch throws ClassCastException at the cast.
 */
package media.idn.live.presentation.plus.transaction

import android.content.Intent
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.live.presentation.profile.LiveProfileStateStatus
import media.idn.live.presentation.profile.LiveProfileViewState
import media.idn.live.presentation.room.LiveRoomChatDataView
import media.idn.live.presentation.room.audience.container.LiveRoomAudienceContainerViewState
import media.idn.live.presentation.room.audience.container.LiveRoomState
import media.idn.live.presentation.room.audience.container.QuestState
import media.idn.live.presentation.room.audience.managers.giftSuggestion.GiftSuggestionViewState
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomViewState

/**
 * reducerKind never changes after construction, so an instance always runs the same branch; any
 * value outside 0 to 28 falls to the final waiting-room branch.
 */
class MultiStateReducer(
    private val reducerKind: Int
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when (reducerKind) {
            // Kinds 0 to 4 only move the transaction status; 1 and 4 both reset it to Idle, so
            // they give identical results.
            0 -> (value as LivePlusTransactionViewState).copy(
                status = LivePlusTransactionViewState.Status.CheckingTransaction
            )
            1 -> (value as LivePlusTransactionViewState).copy(
                status = LivePlusTransactionViewState.Status.Idle
            )
            2 -> (value as LivePlusTransactionViewState).copy(
                status = LivePlusTransactionViewState.Status.Pending
            )
            3 -> (value as LivePlusTransactionViewState).copy(
                status = LivePlusTransactionViewState.Status.Success
            )
            4 -> (value as LivePlusTransactionViewState).copy(
                status = LivePlusTransactionViewState.Status.Idle
            )
            // Kinds 5 and 7 give the same Loading copy, and 6 and 8 the same Error copy; only
            // status changes.
            5 -> (value as LiveProfileViewState).copy(
                status = LiveProfileStateStatus.Loading,
            )
            6 -> (value as LiveProfileViewState).copy(
                status = LiveProfileStateStatus.Error
            )
            7 -> (value as LiveProfileViewState).copy(
                status = LiveProfileStateStatus.Loading,
            )
            8 -> (value as LiveProfileViewState).copy(
                status = LiveProfileStateStatus.Error
            )
            // Kinds 9 to 11 only check the value's type and return Unit without changing anything,
            // so a value of the wrong type still throws.
            9 -> {
                value as String
                Unit
            }
            10 -> {
                value as LiveRoomChatDataView
                Unit
            }
            11 -> {
                value as LiveRoomChatDataView
                Unit
            }
            // Flags are added to the caller's Intent in place and the result is Unit, so the
            // caller must keep its own reference to use the changed Intent.
            12 -> {
                val intent = value as Intent
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                Unit
            }
            // Kinds 13 to 23 each change one of liveRoomState, questState or status on the
            // audience container state; 14 and 19 match, as do 15 and 16, and 21 and 23.
            13 -> (value as LiveRoomAudienceContainerViewState).copy(
                liveRoomState = LiveRoomState.End
            )
            14 -> (value as LiveRoomAudienceContainerViewState).copy(
                questState = QuestState.NotAuthorized
            )
            15 -> (value as LiveRoomAudienceContainerViewState).copy(
                questState = QuestState.NotAvailable
            )
            16 -> (value as LiveRoomAudienceContainerViewState).copy(
                questState = QuestState.NotAvailable
            )
            17 -> (value as LiveRoomAudienceContainerViewState).copy(
                status = LiveRoomAudienceContainerViewState.Status.Loading
            )
            18 -> (value as LiveRoomAudienceContainerViewState).copy(
                questState = QuestState.Init
            )
            19 -> (value as LiveRoomAudienceContainerViewState).copy(
                questState = QuestState.NotAuthorized
            )
            20 -> (value as LiveRoomAudienceContainerViewState).copy(
                questState = QuestState.Loading
            )
            21 -> (value as LiveRoomAudienceContainerViewState).copy(
                questState = QuestState.Start
            )
            22 -> (value as LiveRoomAudienceContainerViewState).copy(
                liveRoomState = LiveRoomState.Play
            )
            23 -> (value as LiveRoomAudienceContainerViewState).copy(
                questState = QuestState.Start
            )
            // Kinds 24 and 27 configure the passed snack bar in place and return Unit rather than
            // a new state.
            24 -> {
                val snackBar = value as IDNSnackBar
                snackBar.setupErrorAction()
                Unit
            }
            25 -> (value as GiftSuggestionViewState).copy(
                status = GiftSuggestionViewState.Status.Idle
            )
            26 -> (value as GiftSuggestionViewState).copy(
                status = GiftSuggestionViewState.Status.Loading
            )
            27 -> {
                val snackBar = value as IDNSnackBar
                snackBar.setDismissible(true)
                Unit
            }
            // Flips the room's enabled flag, so true becomes false, while a null room stays null;
            // the fallback branch below likewise leaves a null room as null and otherwise copies
            // the streamer with verified set to true.
            28 -> (value as LiveAudienceWaitingRoomViewState).copy(
                room = (value as LiveAudienceWaitingRoomViewState).room?.let { room ->
                    room.copy(
                        enabled = !room.enabled
                    )
                }
            )
            else -> (value  as LiveAudienceWaitingRoomViewState).copy(
                room = (value as LiveAudienceWaitingRoomViewState).room?.let { room ->
                    room.copy(
                        streamer = room.streamer.copy(verified = true)
                    )
                }
            )
        }
    }
}
