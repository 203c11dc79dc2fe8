package media.idn.core.presentation.widget.tier

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A pill that shows a user's tier: an icon, a title and a background painted from the tier's
 * colours (a stroke and one or more fill colours, drawn as a left-to-right gradient).
 */
abstract class BaseUserTierLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    abstract fun setTitle(title: String?)

    abstract fun setIcon(url: String?)

    fun setColors(strokeColor: String?, bgColors: List<String>?) {
        background = createBackground(strokeColor, bgColors)
    }

    /** The colours of a tier; a user without a tier shows Guest's. */
    enum class Guest(val strokeColor: String?, val colors: List<String>) {
        DEFAULT(null, listOf("#F2F2F2"));

        companion object {
            val colors: List<String> get() = DEFAULT.colors
        }
    }

    companion object {

        /**
         * Colours that cannot be parsed are left out; with no fill colour left the pill stays
         * transparent. The corners are fully rounded.
         */
        fun createBackground(strokeColor: String?, bgColors: List<String>?): GradientDrawable {
            val fills = bgColors.orEmpty().mapNotNull { parseOrNull(it) }
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 999f
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                when (fills.size) {
                    0 -> setColor(Color.TRANSPARENT)
                    1 -> setColor(fills[0])
                    else -> colors = fills.toIntArray()
                }
                parseOrNull(strokeColor)?.let { setStroke(2, it) }
            }
        }

        private fun parseOrNull(color: String?): Int? =
            color?.let { runCatching { Color.parseColor(it) }.getOrNull() }
    }
}
