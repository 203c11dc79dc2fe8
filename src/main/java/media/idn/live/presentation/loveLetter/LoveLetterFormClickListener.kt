/*
 * Forwards taps on the love letter form's controls to its view model, chosen by kind: 0 closes, 1
 * goes to the previous template, 2 goes to the next one, and any other kind sends.
 */
package media.idn.live.presentation.loveLetter

import android.view.View
import media.idn.live.presentation.room.streamer.LiveRoomStreamerIntent

class LoveLetterFormClickListener(
    val sheet: LoveLetterFormBottomSheet,
    val kind: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                sheet.viewModel.handleIntent(LoveLetterFormIntent.ClickClose)
            }

            1 -> {
                sheet.viewModel.handleIntent(LoveLetterFormIntent.ClickPrev)
            }

            2 -> {
                sheet.viewModel.handleIntent(LoveLetterFormIntent.ClickNext)
            }

            else -> {
                val listener = sheet.listener
                val fragment = listener.fragment
                // Sending first tells the streamer room's view model which gifter gets the letter.
                // Only then does the form's own view model submit.
                fragment.viewModel.handleIntent(
                    LiveRoomStreamerIntent.OnClickSendLoveLetter(listener.gifter)
                )
                sheet.viewModel.handleIntent(LoveLetterFormIntent.ClickSend)
            }
        }
    }
}
