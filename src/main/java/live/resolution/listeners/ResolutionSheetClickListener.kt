/*
 * Routes a click on a LiveResolutionBottomSheet to one of its callbacks, chosen by mode, then
 * closes the sheet with dismissAllowingStateLoss.
 */
package live.resolution.listeners

import android.view.View
import media.idn.live.presentation.widget.resolution.LiveResolutionBottomSheet

class ResolutionSheetClickListener(
    val sheet: LiveResolutionBottomSheet,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                sheet.audienceAction?.invoke()
                sheet.dismissAllowingStateLoss()
            }
            else -> {
                val resolutionAction = sheet.resolutionAction
                // Unlike mode 0, a missing resolutionAction leaves the sheet open; otherwise the
                // action receives selectedResolution.
                if (resolutionAction != null) {
                    resolutionAction.invoke(sheet.selectedResolution)
                    sheet.dismissAllowingStateLoss()
                }
            }
        }
    }

}
