package app.indicator

import android.view.View
import com.zhpan.indicator.IndicatorView
import media.idn.core.extension.setLayoutMargins

/**
 * Sets the indicator's bottom margin to the measured height of [imageView] minus [offset].
 */
class IndicatorHeightListener(
    val imageView: View?,
    val offset: Int,
    val kind: Int,
) : (IndicatorView) -> Unit {
    override fun invoke(indicator: IndicatorView) {
        when (kind) {
            // Both branches pass the same value: a height of 300 with offset 40 gives 260, and a
            // null imageView passes null, not 0.
            0 -> indicator.setLayoutMargins(bottom = imageView?.measuredHeight?.minus(offset))
            else -> indicator.setLayoutMargins(bottom = imageView?.measuredHeight?.minus(offset))
        }
    }
}
