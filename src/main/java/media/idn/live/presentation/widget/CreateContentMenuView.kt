/*
 * Expandable create-content menu. toggle flips the expanded flag, rotating the fab by 45 degrees
 * and showing the first and second option layouts with an enter animation, or reversing both with
 * an exit animation. Clicks on the first layout and the fab go through
 * CreateContentMenuDismissListener with this view and indices 0 and 1. The create-live and
 * create-news callbacks are wrapped in CreateContentMenuItemClickListener with indices 0 and 1.
 */
package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import media.idn.live.R
import media.idn.live.databinding.ViewCreateContentMenuBinding

internal class CreateContentMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(context, attrs, defStyle) {
    private val binding =
        LayoutInflater.from(context).inflate(R.layout.view_create_content_menu, this).run {
            ViewCreateContentMenuBinding.bind(this)
        }

    /**
     * Starts collapsed, and only toggle flips it.
     */
    private var expanded = false

    init {
        binding.firstLayout.setOnClickListener(CreateContentMenuDismissListener(this, 0))

        binding.fabButton.setOnClickListener(CreateContentMenuDismissListener(this, 1))
    }

    fun toggle() {
        expanded = !expanded

        if (expanded) {
            with(binding) {
                // rotationBy is relative, so each expand and collapse pair returns the fab to its
                // starting angle, for example 0, then 45, then 0.
                fabButton.animate().rotationBy(45f).setDuration(500).setInterpolator(
                    FastOutSlowInInterpolator()
                )
                    .start()
                firstLayout.visibility = View.VISIBLE
                secondLayout.visibility = View.VISIBLE
                secondLayout.animation = AnimationUtils.loadAnimation(context, R.anim.anim_fab_show)
            }
        } else {
            with(binding) {
                // The exit animation is set on the second layout just before both layouts go GONE.
                secondLayout.animation =
                    AnimationUtils.loadAnimation(context, R.anim.anim_fab_hide_out_to_left)
                firstLayout.visibility = View.GONE
                secondLayout.visibility = View.GONE
                fabButton.animate().rotationBy(-45f).setDuration(500).setInterpolator(
                    FastOutSlowInInterpolator()
                )
                    .start()
            }
        }
    }

    internal fun setOnCreateLiveClick(callback: () -> Unit) {
        with(binding) {
            // Calling this again replaces the second layout's previous click listener.
            secondLayout.setOnClickListener(CreateContentMenuItemClickListener(callback, this@CreateContentMenuView, 0))
        }
    }

    fun setOnCreateNewsClick(callback: () -> Unit) {
        with(binding) {
            // The third layout gets its listener here, but toggle never changes its visibility.
            thirdLayout.setOnClickListener(CreateContentMenuItemClickListener(callback, this@CreateContentMenuView, 1))
        }
    }
}
