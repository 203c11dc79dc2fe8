/*
 * Returns a copy of the form state with only its status changed: kind 0 marks it Submitting, and
 * any other kind sets it back to Idle.
 */
package media.idn.live.presentation.loveLetter

class LoveLetterFormStateReducer(val kind: Int) :
    Function1<LoveLetterFormViewState, LoveLetterFormViewState> {
    override fun invoke(it: LoveLetterFormViewState): LoveLetterFormViewState {

        return when (kind) {
            0 -> {
                it.copy(
                    status = LoveLetterFormViewState.Status.Submitting
                )
            }
            else -> {
                it.copy(
                    status = LoveLetterFormViewState.Status.Idle
                )
            }
        }
    }
}
