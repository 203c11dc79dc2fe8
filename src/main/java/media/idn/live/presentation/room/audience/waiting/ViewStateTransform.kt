/*
 * Maps an untyped value to a new value or a side effect, chosen by an integer kind that is fixed
 * when the object is built. Most kinds cast the value to one screen's view state and return a copy
 * of it with a new status. Some kinds set up a snackbar in place and return Unit. The last kinds
 * lowercase a string or a tag name. The caller must pass the type that the chosen kind expects.
 */
package media.idn.live.presentation.room.audience.waiting

import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.live.presentation.room.streamer.waiting.LiveStreamerWaitingRoomViewState
import media.idn.live.presentation.scheduledOption.delete.LiveDeleteScheduleBottomSheetStateStatus
import media.idn.live.presentation.scheduledOption.delete.LiveDeleteScheduleBottomSheetViewState
import media.idn.live.presentation.topGifter.TopGifterViewState
import media.idn.live.presentation.widget.ban.BanUserStateStatus
import media.idn.live.presentation.widget.ban.BanUserViewState
import media.idn.live.presentation.widget.entity.LiveEntityViewState
import media.idn.live.presentation.widget.mute.MuteUserStateStatus
import media.idn.live.presentation.widget.mute.MuteUserViewState
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView

/**
 * Because kind cannot change after construction, one instance always applies the same mapping each
 * time it is invoked, so it can be passed around as a reusable lambda.
 */
class ViewStateTransform(
    val kind: Int
) : (Any?) -> Any {

    // kind selects which of the shared state updates, snackbar setups or tag mappings is applied
    override fun invoke(value: Any?): Any {
        // Each branch casts value with as, so a value of the wrong type, or null, makes the call
        // throw instead of returning.
        return when (kind) {
            // For example, kind 0 given an audience state with status Idle returns a copy whose
            // status is Loading, with every other field carried over.
            0 -> (value as LiveAudienceWaitingRoomViewState).copy(
                status = LiveAudienceWaitingRoomViewState.Status.Loading
            )
            1 -> (value as LiveAudienceWaitingRoomViewState).copy(
                status = LiveAudienceWaitingRoomViewState.Status.Idle
            )
            // The snackbar branches change the passed bar itself and return Unit, so the caller
            // gets nothing back and only the side effect matters.
            2 -> {
                val bar = value as IDNSnackBar
                bar.applyDefaultStyle()
                bar.applyDefaultPosition()
                Unit
            }
            // Kinds 3 and 4 do the same steps: they show the icon and set the default position,
            // but unlike kind 2 they skip the default style.
            3 -> {
                val bar = value as IDNSnackBar
                bar.setIconVisible(true)
                bar.applyDefaultPosition()
                Unit
            }
            4 -> {
                val bar = value as IDNSnackBar
                bar.setIconVisible(true)
                bar.applyDefaultPosition()
                Unit
            }
            // Kinds 5 and 6 both move the streamer state to Loading.
            5 -> (value as LiveStreamerWaitingRoomViewState).copy(
                status = LiveStreamerWaitingRoomViewState.Status.Loading
            )
            6 -> (value as LiveStreamerWaitingRoomViewState).copy(
                status = LiveStreamerWaitingRoomViewState.Status.Loading
            )
            7 -> (value as LiveStreamerWaitingRoomViewState).copy(
                status = LiveStreamerWaitingRoomViewState.Status.Idle
            )
            8 -> (value as LiveStreamerWaitingRoomViewState).copy(
                status = LiveStreamerWaitingRoomViewState.Status.Idle
            )
            // Kinds 9 and 10 also reset isStartingLive to false while going Idle, whereas kinds 7,
            // 8 and 11 change only the status.
            9 -> (value as LiveStreamerWaitingRoomViewState).copy(
                status = LiveStreamerWaitingRoomViewState.Status.Idle,
                isStartingLive = false
            )
            10 -> (value as LiveStreamerWaitingRoomViewState).copy(
                status = LiveStreamerWaitingRoomViewState.Status.Idle,
                isStartingLive = false
            )
            11 -> (value as LiveStreamerWaitingRoomViewState).copy(
                status = LiveStreamerWaitingRoomViewState.Status.Idle
            )
            // Kind 12 marks the delete sheet as in progress, and kind 13 marks the scheduled live
            // as deleted.
            12 -> (value as LiveDeleteScheduleBottomSheetViewState).copy(
                stateStatus = LiveDeleteScheduleBottomSheetStateStatus.DeleteInProgress
            )
            13 -> (value as LiveDeleteScheduleBottomSheetViewState).copy(
                stateStatus = LiveDeleteScheduleBottomSheetStateStatus.ScheduledLiveDeleted
            )
            // Kinds 14 and 15 both set Loading, and kind 16 sets Empty.
            14 -> (value as TopGifterViewState).copy(
                status = TopGifterViewState.Status.Loading
            )
            15 -> (value as TopGifterViewState).copy(
                status = TopGifterViewState.Status.Loading
            )
            16 -> (value as TopGifterViewState).copy(
                status = TopGifterViewState.Status.Empty
            )
            // Kind 17 only checks that the value is a String, throwing otherwise, and returns
            // Unit.
            17 -> {
                value as String
                Unit
            }
            // Kind 18 applies the default style but leaves the bar's position as it is.
            18 -> {
                val bar = value as IDNSnackBar
                bar.applyDefaultStyle()
                Unit
            }
            // Kinds 19 to 22 set the ban sheet's status to close, loading, success or idle.
            19 -> (value as BanUserViewState).copy(
                stateStatus = BanUserStateStatus.CloseBottomSheet
            )
            20 -> (value as BanUserViewState).copy(
                stateStatus = BanUserStateStatus.Loading
            )
            21 -> (value as BanUserViewState).copy(
                stateStatus = BanUserStateStatus.BanSuccess
            )
            22 -> (value as BanUserViewState).copy(
                stateStatus = BanUserStateStatus.Idle
            )
            23 -> (value as LiveEntityViewState).copy(
                status = LiveEntityViewState.Status.Loading
            )
            24 -> (value as LiveEntityViewState).copy(
                status = LiveEntityViewState.Status.CheckingStatus
            )
            // Kind 25 sets the mute sheet to Loading and kind 26 sets it back to Idle.
            25 -> (value as MuteUserViewState).copy(
                stateStatus = MuteUserStateStatus.Loading
            )
            26 -> (value as MuteUserViewState).copy(
                stateStatus = MuteUserStateStatus.Idle
            )
            // For example, "Music" becomes "music".
            27 -> (value as String).lowercase()
            // Kind 28 and every kind that matches no branch, including negative ones, lowercase a
            // tag's name.
            28 -> (value as FooterSectionDataView.TagDataView).name.lowercase()
            else -> (value as FooterSectionDataView.TagDataView).name.lowercase()
        }
    }
}
