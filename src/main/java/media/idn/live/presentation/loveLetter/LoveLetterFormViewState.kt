/*
 * UI state of the love letter form: the templates, the index of the one shown and sent, and
 * whether a send is running.
 */
package media.idn.live.presentation.loveLetter

import media.idn.core.base.IViewState
import media.idn.live.presentation.topGifter.TopGifterDataView

data class LoveLetterFormViewState(
	val streamerName: String,
	val gifter: TopGifterDataView.Gifter,
	val messageTemplates: List<String>,
	val currentMessagePosition: Int = 0,
	val status: Status = Status.Idle,
) : IViewState {
	sealed class Status {
		data object Idle : Status()
		data object Submitting : Status()
	}
}
