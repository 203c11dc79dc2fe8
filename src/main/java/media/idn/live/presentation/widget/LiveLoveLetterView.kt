package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import media.idn.core.extension.createAnimation
import media.idn.live.R
import media.idn.live.databinding.ViewLiveLoveLetterBinding
import media.idn.live.presentation.room.audience.LiveRoomAudienceActionDispatcher

/**
 * Love letter overlay whose enter and exit animations report completion to handler.
 */
class LiveLoveLetterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) : RelativeLayout(context, attributeSet, defaultStyle) {

    companion object {
        private const val INITIAL_STATE = 0
    }

    private val binding: ViewLiveLoveLetterBinding = run {
        LayoutInflater.from(context).inflate(R.layout.view_live_love_letter, this)
        ViewLiveLoveLetterBinding.bind(this)
    }

    var audienceController: LiveRoomAudienceActionDispatcher? = null

    var handler: LiveLoveLetterAnimationRunnable? = null

    /**
     * handler is read when the animation finishes, so a handler set after construction is still
     * notified. Callbacks fire only on finish.
     */
    private val enterAnimation = createAnimation(R.anim.enter_to_bottom) { it, finish ->
        if (finish) {
            handler?.onViewAnimateInCompleted()
        }
    }

    private val exitAnimation = createAnimation(R.anim.exit_to_bottom) { it, finish ->
        if (finish) {
            handler?.onViewAnimateOutCompleted()
        }
    }
}
