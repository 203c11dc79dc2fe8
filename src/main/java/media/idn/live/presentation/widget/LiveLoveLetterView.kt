/*
 * Relative layout holding a love-letter overlay and two ready-made animations whose callbacks act
 * only on finish, each handing this view to LiveLoveLetterLambda with a different number.
 * audienceController and dismissRunnable are public fields kept on the view for that handling.
 */
package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import media.idn.core.extension.createAnimation
import media.idn.live.R
import media.idn.live.databinding.ViewLiveLoveLetterBinding

class LiveLoveLetterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) : RelativeLayout(context, attributeSet, defaultStyle) {

    companion object {
        private const val INITIAL_STATE = 0
    }

    /**
     * Inflating with this view as root attaches the layout's children before bind looks them up.
     */
    internal val binding: ViewLiveLoveLetterBinding = run {
        LayoutInflater.from(context).inflate(R.layout.view_live_love_letter, this)
        ViewLiveLoveLetterBinding.bind(this)
    }

    @JvmField
    var audienceController: (() -> Unit)? = null

    @JvmField
    var dismissRunnable: LiveLoveLetterAnimationRunnable? = null

    /**
     * Once in, the letter stays 3 seconds and leaves; once out, it hides and tells
     * audienceController. Callbacks fire only on finish.
     */
    val enterAnimation = createAnimation(R.anim.enter_to_bottom) { it, finish ->
        if (finish) {
            // 0 marks the enter handler; exitAnimation passes 1.
            LiveLoveLetterLambda(this, 0).invoke()
        }
    }

    @JvmField
    val exitAnimation = createAnimation(R.anim.exit_to_bottom) { it, finish ->
        if (finish) {
            LiveLoveLetterLambda(this, 1).invoke()
        }
    }
}
