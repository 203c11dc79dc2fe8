/*
 * On every animation frame, sets the image view's scaleX and scaleY to the fixed scale given at
 * construction, so each frame applies the same value.
 */
package media.idn.profile.presentation.usertier

import android.animation.ValueAnimator
import android.widget.ImageView

class ImageScaleUpdateListener(private val imageView: ImageView, private val scale: Float) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(imageView){
            scaleX = scale
            scaleY = scale
        }
    }
}
