/*
 * One text block stacked in the coupon's left column, with style, spacing and line limit.
 */
package media.idn.profile.presentation.widget.coupon

import android.graphics.Typeface

internal data class TextSection(
    val text: String,
    val color: Int,
    val textSizeSp: Float,
    val typeface: Typeface?,
    val marginBottomDp: Int = 0,
    val maxLines: Int = 1
)
