/*
 * Shows a one-line entrance banner with a user name, caption and optional tier badge over a
 * gradient that fades to transparent at both ends, then slides it across the screen. bindData
 * fills the views, builds the gradients from theme colour strings, stores the finish callback and
 * posts the start of the slide. When the slide ends, the listener set up in init calls that
 * callback and hides the view.
 */
package media.idn.live.presentation.widget.elteTor

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import media.idn.core.extension.truncateText
import media.idn.core.extension.withAlpha
import media.idn.live.R
import media.idn.live.databinding.ViewLiveElteTorSmallBinding
import media.idn.live.presentation.room.LiveRoomEntranceDataView

class LiveSmallElteTorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0,
) : LinearLayout(context, attributeSet, defaultStyle) {
    private val binding = ViewLiveElteTorSmallBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    /**
     * One Animation instance is kept and restarted on every bind, so the listener set in init
     * serves each run.
     */
    private val scrollAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left)
    var onFinished: (() -> Unit)? = null

    init {
        orientation = VERTICAL

        scrollAnimation.apply {
            // 8000 ms with a linear interpolator keeps the banner moving at one constant speed for
            // the whole pass.
            duration = 8000
            interpolator = LinearInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // no-op
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The callback runs before the view goes GONE.
                    onFinished?.invoke()
                    visibility = GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    // no-op
                }
            })
        }
    }

    fun bindData(dataView: LiveRoomEntranceDataView, onFinished: () -> Unit) {
        // bind general data
        binding.userName.text = truncateText(13, dataView.user.name)
        binding.caption.text = dataView.caption

        // set container background
        val theme = dataView.theme
        val transparentColor = Color.TRANSPARENT
        // A theme colour that Color.parseColor rejects falls back to transparent, so the banner
        // shows no background instead of throwing.
        val bgColor = try {
            Color.parseColor(theme.bgColor)
        } catch (e: IllegalArgumentException) {
            transparentColor
        }

        // Five stops spread evenly from left to right: transparent, the withAlpha colour, the full
        // colour in the centre, the withAlpha colour again, then transparent; on a 400 px wide
        // container the full colour sits at 200 px.
        listOf(
            transparentColor,
            bgColor.withAlpha(),
            bgColor,
            bgColor.withAlpha(),
            transparentColor,
        ).also {
            binding.container.background = GradientDrawable().apply {
                colors = it.toIntArray()
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
        }

        // set container stroke and fill background
        theme.strokeColor?.let {
            val strokeColor = try {
                Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                transparentColor
            }

            listOf(
                transparentColor,
                strokeColor.withAlpha(),
                strokeColor,
                strokeColor.withAlpha(),
                transparentColor,
            ).also {
                val gradientDrawable = GradientDrawable().apply {
                    colors = it.toIntArray()
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                }

                binding.border.background = gradientDrawable
                binding.fill.background = gradientDrawable
            }
        }

        // set entrance badge
        when (val badge = dataView.badge) {
            is LiveRoomEntranceDataView.Badge.Tier -> {
                binding.tierLabel.apply {
                    setTitle(badge.name)

                    // set icon if available
                    badge.icon?.let {
                        setIcon(it)
                    }

                    // set badge withColors
                    setColors(
                        strokeColor = badge.strokeColor,
                        bgColors = badge.bgColors,
                    )

                    visibility = View.VISIBLE
                }
            }

            else -> binding.tierLabel.visibility = View.GONE
        }

        // start animation
        post {
            visibility = VISIBLE
            startAnimation(scrollAnimation)
        }

        // The parameter shadows the property of the same name, hence this.
        this.onFinished = onFinished
    }
}
