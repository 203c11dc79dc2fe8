/*
 * Sealed set of one-off effects; its only case carries the Uri of a room link to open.
 */
package media.idn.core.presentation.widget.live.plusHorizontal

import android.net.Uri

import media.idn.core.base.IEffect

sealed class LivePlusHorizontalEffect: IEffect {
    data class OpenRoomByLink(
        val uri: Uri
    ) : LivePlusHorizontalEffect()
}
