/*
 * Sealed set of one-time effects for the live carousel, so handlers can match every case
 * exhaustively: follow animations at an item position, success and error toasts, an unauthorized
 * signal, and opening content by URL string, parsed Uri or room object.
 */
package media.idn.core.presentation.widget.live.carousel

import android.net.Uri
import androidx.annotation.StringRes
import media.idn.core.base.IEffect

sealed class LiveCarouselEffect : IEffect {

    data class AnimateFollowingInProgress(
        val position: Int,
    ) : LiveCarouselEffect()

    data class AnimateFollowingSuccess(
        val position: Int,
    ) : LiveCarouselEffect()

    /**
     * Text comes as a plain string or a string resource id; all four default to null, and
     * ShowErrorToast has the same shape.
     */
    data class ShowSuccessToast(
        val title: String? = null,
        @StringRes val titleRes: Int? = null,
        val message: String? = null,
        @StringRes val messageRes: Int? = null,
    ) : LiveCarouselEffect()

    data class ShowErrorToast(
        val title: String? = null,
        @StringRes val titleRes: Int? = null,
        val message: String? = null,
        @StringRes val messageRes: Int? = null,
    ) : LiveCarouselEffect()

    data object Unauthorized : LiveCarouselEffect()

    data class OpenLink(
        val url: String,
    ) : LiveCarouselEffect()

    data class OpenRoomByLink(
        val uri: Uri,
    ) : LiveCarouselEffect()

    data class OpenRoom(
        val room: LiveCarouselDataView.Streamer.Room,
    ) : LiveCarouselEffect()
}
