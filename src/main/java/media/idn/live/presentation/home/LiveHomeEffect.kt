/*
 * Lists the one-time events the live home's view model sends to its screen. These are which room,
 * Plus room, Plus preview, waiting room or transaction page to open, an error to show, a room to
 * share, and the in-feed slot an insertion filled.
 */
package media.idn.live.presentation.home

import media.idn.core.base.IEffect
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.domain.model.ResultError
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoom

/**
 * Not sealed: the screen handles the navigation and error effects, while Insertion only reports
 * which in-feed slot the view model filled.
 */
abstract class LiveHomeEffect : IEffect {
    data class OpenRoom(val room: LiveCardDataView.Room, val position: Int) : LiveHomeEffect()
    data class OpenPlusRoom(val room: LiveCardDataView.PlusRoom, val position: Int) : LiveHomeEffect()
    data class OpenPlusPreview(val room: LiveCardDataView.PlusRoom, val position: Int) : LiveHomeEffect()
    data class OpenWaitingRoom(val room: LiveCardDataView.Room, val position: Int) : LiveHomeEffect()
    data class OpenTransactionPage(val slug: String, val status: LivePlusTransaction.Status) : LiveHomeEffect()
    /**
     * type tells which kind of failure happened; message is the text to show and may be null.
     */
    data class Error(val type: ResultError, val message: String?) : LiveHomeEffect()
    /**
     * slug and index name the filled slot; the screen does not need to act on this effect.
     */
    data class Insertion(val slug: String, val index: Int) : LiveHomeEffect()
    data class ShareBottomSheetOpened(val room: LiveRoom) : LiveHomeEffect()
}
