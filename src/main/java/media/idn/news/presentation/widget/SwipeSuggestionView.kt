/*
 * A FrameLayout that inflates the swipe hint layout, adds it as a child, sets its text and starts
 * hidden. show makes it visible and plays the Lottie animation. hide, which a tap on the view also
 * calls, cancels the animation before hiding.
 */
package media.idn.news.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import media.idn.news.R
import media.idn.news.databinding.ViewNewsSwipeSuggestionBinding

/**
 * The hint over the article pager that the next article is a swipe away. Hidden until [show]; a
 * tap hides it again.
 */
class SwipeSuggestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Inflated without attaching, so the root is added exactly once in init.
     */
    private val binding = ViewNewsSwipeSuggestionBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_news_swipe_suggestion, this, false)
    )

    private val lottie: LottieAnimationView = binding.root.requireViewById(R.id.swipe_lottie_view)

    init {
        addView(binding.root)
        isVisible = false
        binding.root.requireViewById<AppCompatTextView>(R.id.txt_swipe_suggestion).setText(R.string.news_detail_swipe_suggestion)
        // A tap anywhere on the view hides it.
        setOnClickListener { hide() }
    }

    fun show() {
        isVisible = true
        lottie.playAnimation()
    }

    fun hide() {
        lottie.cancelAnimation()
        isVisible = false
    }
}
