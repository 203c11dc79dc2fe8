/*
 * Places one onboarding step's tooltip on screen. setup stores the TooltipCallback, wires the
 * three controls to it and then applies a customization to the binding. show fills the text and
 * button states from a TooltipModel, measures the view against the screen, and picks a vertical
 * position from the rendering strategy's order of sides. If no side has room, show reports
 * onOutOfBounds and returns without moving or revealing the view. setup must run before show,
 * because show can reach the callback only through the field that setup sets.
 */
package media.idn.onboarding.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import media.idn.onboarding.R
import media.idn.onboarding.util.ScreenUtil

/**
 * The tooltip of an onboarding step: title, body, previous / next buttons and the action label,
 * placed below or above the step's target as the rendering strategy allows.
 */
class TooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The previous and next buttons reach these methods through a TooltipButtonClickListener built
     * with 0 or 1. The action label calls onAction directly, and show calls onOutOfBounds.
     */
    interface TooltipCallback {
        fun onNext()
        fun onPrevious()
        fun onAction()
        fun onOutOfBounds()
    }

    /** True while the tooltip shows; cleared when a button starts hiding it. */
    var isShowing = false

    private val binding: TooltipViewBinding
    /**
     * This is null until setup runs. An out-of-bounds show before setup therefore reports to no
     * one.
     */
    private var callback: TooltipCallback? = null

    /**
     * The layout is inflated into this view first, because the binding is built over this view and
     * its children must already exist.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.onboarding_tooltip, this, true)
        binding = TooltipViewBinding(this)
    }

    fun setup(callback: TooltipCallback, customization: (TooltipViewBinding) -> Unit) {
        this.callback = callback
        binding.previousButton.setOnClickListener(TooltipButtonClickListener(this, callback, 0))
        binding.nextButton.setOnClickListener(TooltipButtonClickListener(this, callback, 1))
        binding.actionLabel.setOnClickListener { callback.onAction() }
        // The customization runs last, so it can change or replace the listeners and visibility
        // defaults set just above.
        customization(binding)
    }

    fun show(model: TooltipModel) {
        binding.titleText.text = model.title
        binding.bodyText.text = model.body
        binding.actionLabel.visibility = if (model.showActionButton) View.VISIBLE else View.GONE
        binding.previousButton.visibility = if (model.showPreviousButton) View.VISIBLE else View.GONE
        binding.nextButton.visibility = if (model.showNextButton) View.VISIBLE else View.GONE
        binding.previousButton.isEnabled = model.enablePreviousButton
        binding.nextButton.isEnabled = model.enableNextButton

        // The view is measured with AT_MOST screen bounds, so measuredWidth and measuredHeight
        // match this model's text before any placement is tried.
        val screen = ScreenUtil.getScreenSize(context)
        measure(
            MeasureSpec.makeMeasureSpec(screen.width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(screen.height, MeasureSpec.AT_MOST),
        )
        val target = model.targetViewRect
        // The first side of the strategy's order with room for the whole tooltip is used.
        val top = model.renderingStrategy.toRenderingSequence().firstNotNullOfOrNull { position ->
            when (position) {
                // Example: with target.bottom 1500, measuredHeight 400 and screen height 1920, the
                // bottom edge is 1900, which fits, so top is 1500. With target.bottom 1600 the
                // bottom edge is 2000, so this side is skipped.
                TooltipPosition.BOTTOM -> target.bottom.takeIf { it + measuredHeight <= screen.height }
                // Example: target.top 300 with measuredHeight 400 gives -100, so this side is
                // skipped. target.top 500 gives a top of 100.
                TooltipPosition.TOP -> (target.top - measuredHeight).takeIf { it >= 0 }
            }
        }
        if (top == null) {
            callback?.onOutOfBounds()
            return
        }
        // A top at or below the target's bottom means the tooltip sits beneath the target, so the
        // arrow keeps its drawn direction. Above the target, the arrow turns by 180 degrees.
        binding.arrowView.rotation = if (top >= target.bottom) 0f else 180f
        // The tooltip is centred on the target and clamped to the screen. Example: with screen
        // width 1080 and measuredWidth 600, centerX 100 gives -200, which is clamped to 0, and
        // centerX 1000 gives 700, which is clamped to 480. coerceAtLeast(0) stops the upper bound
        // going negative when the tooltip is wider than the screen; without it, coerceIn would
        // throw.
        x = (target.centerX() - measuredWidth / 2f).coerceIn(0f, (screen.width - measuredWidth).coerceAtLeast(0).toFloat())
        y = top.toFloat()
        // Opacity and visibility are set here rather than assumed from an earlier show.
        alpha = 1f
        visibility = View.VISIBLE
        isShowing = true
    }
}
