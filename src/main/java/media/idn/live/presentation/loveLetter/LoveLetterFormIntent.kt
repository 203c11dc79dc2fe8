/*
 * User actions on the love letter form: opening or editing a template by position, paging back and
 * forth, closing, and sending.
 */
package media.idn.live.presentation.loveLetter

import media.idn.core.base.IIntent

sealed class LoveLetterFormIntent : IIntent {
	data class ClickMessage(val position: Int) : LoveLetterFormIntent()
	data class OnMessageEdited(val position: Int, val message: String) : LoveLetterFormIntent()
	object ClickClose : LoveLetterFormIntent()
	object ClickPrev : LoveLetterFormIntent()
	object ClickNext : LoveLetterFormIntent()
	object ClickSend : LoveLetterFormIntent()
}
