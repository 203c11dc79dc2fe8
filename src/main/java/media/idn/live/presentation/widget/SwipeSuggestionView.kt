package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import media.idn.live.databinding.ViewSwipeSuggestionBinding

/**
 * The hint over a room that the next room is a swipe away. Hidden until [show]; a tap hides it.
 */
class SwipeSuggestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val binding = ViewSwipeSuggestionBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        isVisible = false
        setOnClickListener { hide() }
    }

    fun show() {
        isVisible = true
    }

    fun hide() {
        isVisible = false
    }
}
