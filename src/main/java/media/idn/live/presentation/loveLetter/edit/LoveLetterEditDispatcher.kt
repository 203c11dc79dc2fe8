/*
 * Routes observed values to the sheet. Type 0 casts the value to view state and writes its message
 * into the field. Any other type casts it to an effect: Close dismisses the sheet, while
 * SaveMessage passes the text to the sheet's listener before dismissing.
 */
package media.idn.live.presentation.loveLetter.edit

class LoveLetterEditDispatcher(
    private val sheet: LoveLetterEditBottomSheet,
    private val type: Int = 0,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val view = value as LoveLetterEditViewState
                sheet.binding!!.editText.setText(view.message)
            }
            else -> {
                when (val e = value as LoveLetterEditEffect) {
                    LoveLetterEditEffect.Close -> {
                        sheet.dismiss()
                    }
                    is LoveLetterEditEffect.SaveMessage -> {
                        val listener = sheet.listener
                        val message = e.message
                        listener.onSaveMessage(message)
                        sheet.dismiss()
                    }
                }
            }
        }
    }
}
