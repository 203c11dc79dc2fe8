/*
 * User actions on the live type sheet, sent to LiveTypeViewModel.
 */
package media.idn.live.presentation.create.liveTypeBottomsheet

import media.idn.core.base.IIntent
import media.idn.domain.model.live.LiveType

sealed class LiveTypeIntent : IIntent {
    data class SelectType(val liveType: LiveType) : LiveTypeIntent()
    /**
     * Carries all three texts at once, raw and unparsed.
     */
    data class InputChanged(val price: String, val quota: String, val description: String) : LiveTypeIntent()
    data object ClickPrice : LiveTypeIntent()
    data object ClickQuota : LiveTypeIntent()
    data object ClickDescription : LiveTypeIntent()
    data object ClickSave : LiveTypeIntent()
}
