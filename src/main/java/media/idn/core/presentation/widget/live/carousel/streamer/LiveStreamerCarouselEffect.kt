/*
 * Defines the streamer carousel's IEffect subtypes: follow animations keyed by item position,
 * opening a room from a Uri, an unauthorized signal, and error or success toasts.
 */
package media.idn.core.presentation.widget.live.carousel.streamer

import android.net.Uri
import androidx.annotation.StringRes
import media.idn.core.base.IEffect

sealed class LiveStreamerCarouselEffect : IEffect {

    data class AnimateFollowingInProgress(val position: Int) : LiveStreamerCarouselEffect()

    data class AnimateFollowingSuccess(val position: Int) : LiveStreamerCarouselEffect()

    data class OpenRoomByLink(val uri: Uri) : LiveStreamerCarouselEffect()

    data object Unauthorized : LiveStreamerCarouselEffect()

    /**
     * Each toast text can be a plain string or a string resource id, and every field defaults to
     * null.
     */
    data class ShowErrorToast(
        val title: String? = null,
        @StringRes val titleRes: Int? = null,
        val message: String? = null,
        @StringRes val messageRes: Int? = null
    ) : LiveStreamerCarouselEffect()

    data class ShowSuccessToast(
        val title: String? = null,
        @StringRes val titleRes: Int? = null,
        val message: String? = null,
        @StringRes val messageRes: Int? = null
    ) : LiveStreamerCarouselEffect()
}
