package media.idn.core.extension

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes

/**
 * Loads the view animation [res]; [onEvent] is told when it starts (false) and when it finishes
 * (true).
 */
fun View.createAnimation(@AnimRes res: Int, onEvent: (Animation, Boolean) -> Unit): Animation =
    AnimationUtils.loadAnimation(context, res).apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = onEvent(animation, false)
            override fun onAnimationEnd(animation: Animation) = onEvent(animation, true)
            override fun onAnimationRepeat(animation: Animation) = Unit
        })
    }
