/*
 * One-shot outcomes for the sheet: close it, or hand back the saved message.
 */
package media.idn.live.presentation.loveLetter.edit

import media.idn.core.base.IEffect

sealed class LoveLetterEditEffect : IEffect {
    data class SaveMessage(val message: String) : LoveLetterEditEffect()
    data object Close : LoveLetterEditEffect()
}
