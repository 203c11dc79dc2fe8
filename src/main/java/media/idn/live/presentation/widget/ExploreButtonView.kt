/*
 * Pill-shaped button that inflates its own layout and, on construction, centers its content, sets
 * a rounded background, a 22 dp height with wrap-content width, and 8 dp horizontal and 4 dp
 * vertical padding.
 */
package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import media.idn.core.extension.dpToPx
import media.idn.live.R
import media.idn.live.databinding.ViewExploreButtonBinding

class ExploreButtonView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

  private val binding = LayoutInflater.from(context)
    .inflate(R.layout.view_explore_button, this).run {
      ViewExploreButtonBinding.bind(this)
    }

  /**
   * Holds an optional DataView, which pairs a name with a nullable url.
   */
  private var dataView: DataView? = null

  init {
    gravity = Gravity.CENTER
    background = context.getDrawable(R.drawable.bg_round_button)
    layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 22.dpToPx())
    8.dpToPx().also { setPadding(it, 4.dpToPx(), it, 4.dpToPx()) }
  }

  data class DataView(val name: String, val url: String?)
}
