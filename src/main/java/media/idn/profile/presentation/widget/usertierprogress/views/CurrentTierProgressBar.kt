/*
 * Turns three integer point values (tier start, tier target, current) into a 0 to 1 fill for the
 * inner bar. Every setter recomputes and redraws at once, so they can be called in any order,
 * though calls in between may show a passing fill. The label text is set separately and never
 * derived from the numbers.
 */
package media.idn.profile.presentation.widget.usertierprogress.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import media.idn.profile.R
import media.idn.profile.databinding.ViewCurrentTierProgressBarBinding
import media.idn.profile.presentation.widget.usertierprogress.components.TierProgressIndicator
import media.idn.profile.presentation.widget.usertierprogress.components.TierProgressLabel

/**
 * The progress within the current tier: how far the current points are from the tier's start
 * ([setMinLength]) to its target ([setMaxLength]), with a label under the bar.
 */
class CurrentTierProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCurrentTierProgressBarBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_current_tier_progress_bar, this, false).also { addView(it) }
    )
    private val indicator: TierProgressIndicator = binding.root.findViewById(R.id.current_tier_progress_indicator)
    private val label: TierProgressLabel = binding.root.findViewById(R.id.current_tier_progress_label)

    /**
     * All start at 0, so the range is 0 and the bar shows full until a max above min is set.
     */
    private var minLength = 0
    private var maxLength = 0
    private var currentProgress = 0

    fun setMinLength(value: Int) {
        minLength = value
        update()
    }

    fun setMaxLength(value: Int) {
        maxLength = value
        update()
    }

    fun setCurrentProgress(value: Int) {
        currentProgress = value
        update()
    }

    fun setTextProgressLabel(text: String) {
        label.text = text
    }

    private fun update() {
        val range = maxLength - minLength
        // Example: min 100, max 300, current 150 gives 50 / 200 = 0.25. Values outside the range
        // are clamped by the indicator to 0 or 1, and an empty or reversed range shows full.
        indicator.progress = if (range <= 0) 1f else (currentProgress - minLength).toFloat() / range
        // Assigning progress alone does not redraw; this call invalidates the view.
        indicator.setProgress()
    }
}
