package app.norberia.settings

import media.idn.norberia.presentation.widget.setting.NorbeRiaAudioDataView
import media.idn.norberia.presentation.widget.setting.NorbeRiaSettingsBottomSheet
import media.idn.norberia.presentation.widget.setting.NorbeRiaSubtitleDataView
import media.idn.norberia.presentation.widget.setting.NorbeRiaVideoQualityDataView

// Passes the picked subtitle, video quality or audio option on to the sheet's matching
// listener, if one is set; `kind` picks which of the three.
class SettingsSheetDispatcher(
    val sheet: NorbeRiaSettingsBottomSheet,
    val kind: Int,
) : (Any) -> Unit {
    /**
     * Any kind other than 0 or 1 takes the last branch. A view of the wrong type throws
     * ClassCastException, but only when that listener is set, because a null listener skips the
     * cast.
     */
    override fun invoke(view: Any) {
        when (kind) {
            0 -> sheet.subtitleListener?.invoke(view as NorbeRiaSubtitleDataView)
            1 -> sheet.audioListener?.invoke(view as NorbeRiaAudioDataView)
            else -> sheet.resolutionListener?.invoke(view as NorbeRiaVideoQualityDataView)
        }
    }
}
