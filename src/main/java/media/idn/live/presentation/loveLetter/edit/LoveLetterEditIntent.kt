/*
 * User actions from the sheet: back click, or save with the field's text.
 */
package media.idn.live.presentation.loveLetter.edit

import media.idn.core.base.IIntent

sealed class LoveLetterEditIntent : IIntent {
    data class ClickSave(val message: String) : LoveLetterEditIntent()
    object ClickBack : LoveLetterEditIntent()
}
