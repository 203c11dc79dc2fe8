/*
 * Drives the love letter form: it loads the message templates once when created, lets the user
 * page through and edit them, and sends the selected one. Each intent goes through handleIntent,
 * which changes LoveLetterFormViewState with setState and emits one-off LoveLetterFormEffect
 * values to the screen. Templates come from the love letter limit config, and edits saved in
 * liveConfigRepository are laid over them by position at the next load. currentMessagePosition
 * picks the template that is shown and sent. status blocks closing while a send is running.
 */
package media.idn.live.presentation.loveLetter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.interactor.live.config.GetLoveLetterConfig
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.util.GsonUtil
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.repository.live.ILiveConfigRepository
import media.idn.domain.repository.live.ILiveStreamingRepository
import media.idn.live.presentation.topGifter.TopGifterDataView

internal class LoveLetterFormViewModel(
	streamerName: String,
	private val loveLetterConfig: GetLoveLetterConfig,
	private val roomSlug: String,
	private val gifter: TopGifterDataView.Gifter,
	private val chatSession: LiveChatSession,
	private val streamingRepository: ILiveStreamingRepository,
	private val liveConfigRepository: ILiveConfigRepository,
) : MviViewModel<LoveLetterFormIntent, LoveLetterFormViewState, LoveLetterFormEffect>(
	initialState = LoveLetterFormViewState(
		streamerName = streamerName,
		gifter = gifter,
		messageTemplates = emptyList(),
	)
) {

	companion object {
		/**
		 * This constant is never read; the starting position comes from the state's default of 0.
		 */
		private const val defaultPosition = 0
	}

	init {
		viewModelScope.launch {
			// The streamer's templates sit in the love letter limit config ("streamer" "templates").
			val messages = GsonUtil.toJsonObject(loveLetterConfig.letterLimit.getData())
				?.getAsJsonObject("streamer")?.getAsJsonArray("templates")?.map { it.asString }
			val cachedMessages = liveConfigRepository.getLoveLetterTemplate()

			// Saved edits replace config templates at the same index, and indices beyond the
			// config list are dropped. For example, config ["A","B"] with saved {1:"X", 5:"Y"}
			// gives ["A","X"]. Without config, the saved values alone are used, or else the single
			// default text.
			val finalMessages = messages?.toMutableList()?.apply {
				cachedMessages.forEach { (index, message) ->
					if (index in indices) this[index] = message
				}
			} ?: if (cachedMessages.isNotEmpty()) {
				cachedMessages.values.toMutableList()
			} else {
				listOf("Thank you! Kamu top gifter terbaikku.")
			}

			setState { copy(messageTemplates = finalMessages) }
		}
	}

	override fun handleIntent(intent: LoveLetterFormIntent) {
		super.handleIntent(intent)
		when (intent) {
			is LoveLetterFormIntent.ClickMessage -> {
				// Positions with no template are ignored, so no effect is sent.
				val message = currentState.messageTemplates.getOrNull(intent.position) ?: return
				sendEffect(LoveLetterFormEffect.OpenLoveLetterMessage(intent.position, message))
			}

			is LoveLetterFormIntent.OnMessageEdited -> {
				viewModelScope.launch {
					// The state is updated before the edit is persisted, so the screen shows the
					// change at once.
					val updatedList = currentState.messageTemplates.toMutableList().apply {
						this[intent.position] = intent.message
					}
					setState { copy(messageTemplates = updatedList) }
					liveConfigRepository.setLoveLetterTemplate(intent.position, intent.message)
				}
			}

			LoveLetterFormIntent.ClickClose -> {
				// Closing is ignored while a send is running.
				if (currentState.status is LoveLetterFormViewState.Status.Submitting) return
				sendEffect(LoveLetterFormEffect.Close)
			}

			LoveLetterFormIntent.ClickPrev -> {
				val position = currentState.currentMessagePosition
				if (position == 0) return
				val prevPosition = position.minus(1)
				setState { copy(currentMessagePosition = prevPosition) }
				sendEffect(LoveLetterFormEffect.MoveToMessage(prevPosition))
			}

			LoveLetterFormIntent.ClickNext -> {
				val position = currentState.currentMessagePosition
				// With an empty list, lastIndex is -1, so position 0 already stops here.
				if (position >= currentState.messageTemplates.lastIndex) return
				val nextPosition = position.plus(1)
				setState { copy(currentMessagePosition = nextPosition) }
				sendEffect(LoveLetterFormEffect.MoveToMessage(nextPosition))
			}

			LoveLetterFormIntent.ClickSend -> {
				val message = currentState.messageTemplates.getOrNull(currentState.currentMessagePosition)
					?: return
				// Only gifters ranked 1 to 3 can send. Any other rank returns without changing
				// state or showing anything.
				val gifterType = when (gifter.rank) {
					1 -> LiveLoveLetterEvent.Type.RANK_1
					2 -> LiveLoveLetterEvent.Type.RANK_2
					3 -> LiveLoveLetterEvent.Type.RANK_3
					else -> return
				}

				// Check connection before sending
				if (!chatSession.liveChatRepository.isConnected()) {
					sendEffect(LoveLetterFormEffect.ShowConnectionError)
					return
				}

				// Submitting is set before the request starts, which blocks ClickClose until an
				// error returns the form to Idle.
				setState { copy(status = LoveLetterFormViewState.Status.Submitting) }
				viewModelScope.launch {
					val result = streamingRepository.sendLoveLetter(
						roomId = roomSlug,
						senderUuid = gifter.uuid,
						message = message,
						loveLetterType = gifterType,
					).single()
					when (result) {
						is Result.Success -> {
							// Store the returned token
							result.data?.let { chatSession.liveChatRepository.setToken(it) }

							val loveletterMessage = "Berhasil kirim love ke <b>%s</b>".format(gifter.username)

							// On success the status stays Submitting. The form is dismissed right
							// after the confirmation text with the gifter's name in bold.
							sendEffect(LoveLetterFormEffect.OnLoveLetterSent(loveletterMessage))
							sendEffect(LoveLetterFormEffect.Dismiss)
						}

						is Result.Error -> {
							// Going back to Idle lets the user retry or close after a failed send.
							setState { copy(status = LoveLetterFormViewState.Status.Idle) }
							sendEffect(LoveLetterFormEffect.OnLoveLetterError(result.title, result.message))
						}
					}
				}
			}
		}
	}
}
