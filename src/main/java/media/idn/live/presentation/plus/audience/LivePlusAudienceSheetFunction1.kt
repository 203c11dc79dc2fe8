/*
 * Collects one-argument callbacks chosen by kind that capture nothing but kind itself. Kind 0 sets
 * a bottom-sheet listener builder so its button dismisses the sheet. Kinds 1 and 2 act on an
 * Intent. Kinds 3 and above return a copy of LivePlusRoomAudienceViewState that either clears the
 * pinned chat, sets chat status, or sets status to Loading or Deactivated.
 */
package media.idn.live.presentation.plus.audience

import android.content.Intent
import media.idn.core.extension.process
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetListenerBuilder
import media.idn.live.presentation.BaseLiveRoomAudienceViewState

class LivePlusAudienceSheetFunction1(
	val kind: Int,
) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		when (kind) {
			0 -> {
				val builder = p1 as IDNBottomSheetListenerBuilder
				// The handler ignores its second argument and only dismisses the sheet it
				// receives.
				builder.buttonClickHandler = { bottomSheet, _ -> bottomSheet.dismiss() }
			}

			1 -> {
				val it = p1 as Intent
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			}

			2 -> {
				val it = p1 as Intent
				it.process()
			}

			3 -> {
				val state = p1 as LivePlusRoomAudienceViewState
				return state.copy(pinnedChat = null)
			}

			4 -> {
				val state = p1 as LivePlusRoomAudienceViewState
				return state.copy(chatStatus = BaseLiveRoomAudienceViewState.ChatStatus.Idle)
			}

			// Kind 5 gives the same result as kind 4: chat status goes back to Idle.
			5 -> {
				val state = p1 as LivePlusRoomAudienceViewState
				return state.copy(chatStatus = BaseLiveRoomAudienceViewState.ChatStatus.Idle)
			}

			6 -> {
				val state = p1 as LivePlusRoomAudienceViewState
				return state.copy(chatStatus = BaseLiveRoomAudienceViewState.ChatStatus.Disconnected)
			}

			7 -> {
				val state = p1 as LivePlusRoomAudienceViewState
				return state.copy(status = BaseLiveRoomAudienceViewState.Status.Loading)
			}

			else -> {
				val state = p1 as LivePlusRoomAudienceViewState
				return state.copy(status = BaseLiveRoomAudienceViewState.Status.Deactivated)
			}
		}
		// Only kinds 0 to 2 reach this line, since they change their argument in place instead of
		// returning a new value.
		return Unit
	}
}
