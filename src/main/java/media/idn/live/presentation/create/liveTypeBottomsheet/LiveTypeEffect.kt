/*
 * One-shot orders from the live type view model to its sheet; the field-based ones name which Plus
 * input to act on.
 */
package media.idn.live.presentation.create.liveTypeBottomsheet

import media.idn.core.base.IEffect
import media.idn.domain.model.live.LiveType
import media.idn.live.presentation.create.LiveCreateDataView

sealed class LiveTypeEffect : IEffect {
    /** Moves the input focus to one of the Plus fields. */
    data class FocusField(val field: Field) : LiveTypeEffect()
    /**
     * The sheet shows an invalid-input error on that field.
     */
    data class ShowError(val field: Field) : LiveTypeEffect()
    data class Saved(val liveType: LiveType, val livePlus: LiveCreateDataView.LivePlus?) : LiveTypeEffect()

    enum class Field { PRICE, QUOTA, DESCRIPTION }
}
