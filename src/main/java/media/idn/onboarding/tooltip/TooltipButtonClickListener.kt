/*
 * Forwards a tooltip button tap: index 0 means previous and any other index means next. isShowing
 * is cleared before the 300 ms hide starts, so further taps during the animation are ignored and
 * the callback fires once.
 */
package media.idn.onboarding.tooltip

import android.view.View
import media.idn.onboarding.util.AnimationUtil

class TooltipButtonClickListener(
    private val tooltipView : TooltipView,
    private val callback : TooltipView.TooltipCallback,
    private val buttonIndex: Int
) : View.OnClickListener
{
    override fun onClick(view : View)
    {
        when( buttonIndex )
        {
            0 -> {
                // Hide the tooltip once, then notify the callback
                if (tooltipView.isShowing) {
                    tooltipView.isShowing = false
                    AnimationUtil.hide(tooltipView, 300L, callback::onPrevious)
                }
            }
            else -> {
                if (tooltipView.isShowing) {
                    tooltipView.isShowing = false
                    AnimationUtil.hide(tooltipView, 300L, callback::onNext)
                }
            }
        }
    }
}
