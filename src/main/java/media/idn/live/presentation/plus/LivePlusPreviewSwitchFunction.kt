/*
 * Each instance casts its stored payload and the call argument to the types its kind expects, so a
 * mismatched pair fails with ClassCastException when invoked. Kinds 0 and 1 act on bottom sheets
 * and return Unit, while kind 2 and every other kind return a copied view state, suited to a
 * state-reducer lambda.
 */
package media.idn.live.presentation.plus

import android.content.Context
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.domain.model.Result
import media.idn.domain.model.live.LivePlusTransaction

// Single-argument callbacks of the Plus preview screen, chosen by kind.
class LivePlusPreviewSwitchFunction(
    private val payload: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Launches the share intent once a channel is picked in the share sheet
            val context = payload as Context
            val sheet = p1 as IDNShareBottomSheet
            sheet.setShareChannelSelectedListener(ShareAndFollowFunction(context, 0))
            Unit
        }

        1 -> {
            // Kind 1 ignores the argument and only dismisses the sheet given as payload.
            val sheet = payload as IDNBottomSheet
            sheet.dismiss()
            Unit
        }

        2 -> {
            val room = payload as LivePlusPreviewDataView.Room
            (p1 as LivePlusPreviewViewState).copy(room = room, status = LivePlusPreviewViewState.Status.Guest)
        }

        else -> {
            val result = payload as Result.Success<*>
            (p1 as LivePlusPreviewViewState).copy(status = LivePlusPreviewViewState.Status.OrderedTicket(result.data as LivePlusTransaction))
        }
    }
}
