/*
 * Wraps an inflated layout holding a stop indicator and a label, passing the tier count, the
 * current tier and the label text straight through to them. Each setter only forwards; the stop
 * view itself remeasures or redraws on change.
 */
package media.idn.profile.presentation.widget.usertierprogress.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import media.idn.profile.R
import media.idn.profile.databinding.ViewAllTierProgressBarBinding
import media.idn.profile.presentation.widget.usertierprogress.components.TierProgressLabel
import media.idn.profile.presentation.widget.usertierprogress.components.TierProgressStopIndicator

/**
 * Every tier in a row, one stop each, filled up to the tier shown, with a label under them.
 */
class AllTierProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated without attaching, then added to this frame before binding.
     */
    private val binding = ViewAllTierProgressBarBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_all_tier_progress_bar, this, false).also { addView(it) }
    )
    private val stops: TierProgressStopIndicator = binding.root.findViewById(R.id.all_tier_progress_stop_indicator)
    private val label: TierProgressLabel = binding.root.findViewById(R.id.all_tier_progress_label)

    /**
     * A count below 0 is treated as 0 by the stop view.
     */
    fun setStopIndicatorSize(count: Int) {
        stops.stopCount = count
    }

    /**
     * Index from 0; the stops up to and including it are filled.
     */
    fun setCurrentStop(position: Int) {
        stops.currentStop = position
    }

    fun setTextProgressLabel(text: String) {
        label.text = text
    }
}
