/*
 * Hands out the wrapped image view's layout params as a zero-argument function, reading them fresh
 * on each call.
 */
package media.idn.live.presentation.profile

import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView

/**
 * Returns the image view's current LayoutParams.
 */
class ImageLayoutParamsProvider(
    private val imageView: ShapeableImageView,
) : Function0<ViewGroup.LayoutParams> {

    override fun invoke(): ViewGroup.LayoutParams {
        return imageView.layoutParams
    }
}
