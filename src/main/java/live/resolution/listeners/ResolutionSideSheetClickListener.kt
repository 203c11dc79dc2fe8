/*
 * Routes a click on a LiveResolutionSideSheet to one of its callbacks, chosen by mode, then closes
 * the sheet with dismiss.
 */
package live.resolution.listeners

import android.view.View
import media.idn.live.presentation.widget.resolution.LiveResolutionSideSheet

class ResolutionSideSheetClickListener(
    val sheet: LiveResolutionSideSheet,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                sheet.audienceAction?.invoke()
                sheet.dismiss()
            }
            else -> {
                val resolutionAction = sheet.resolutionAction
                // With no resolutionAction set, the click does nothing and the sheet stays open,
                // whereas mode 0 dismisses even when audienceAction is null.
                if (resolutionAction != null) {
                    resolutionAction.invoke(sheet.selectedResolution)
                    sheet.dismiss()
                }
            }
        }
    }

}
