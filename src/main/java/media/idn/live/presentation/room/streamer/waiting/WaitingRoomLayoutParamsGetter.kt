/*
 * Hands out the wrapped image view's layout params as a no-argument function, read afresh from the
 * view at every call whatever kind is.
 */
package media.idn.live.presentation.room.streamer.waiting

import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView

class WaitingRoomLayoutParamsGetter(
    private val view: ShapeableImageView,
    private val kind: Int,
) : () -> ViewGroup.LayoutParams {
    override fun invoke(): ViewGroup.LayoutParams = when (kind) {
        0 -> view.layoutParams
        else -> view.layoutParams
    }
}
