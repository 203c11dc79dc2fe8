/*
 * Holds the message and its length limit, and turns user intents into one-shot effects: back
 * becomes Close, and save becomes SaveMessage carrying the typed text.
 */
package media.idn.live.presentation.loveLetter.edit

import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.live.config.GetLoveLetterConfig
import media.idn.domain.model.getData
import media.idn.domain.util.GsonUtil

/**
 * The limit is read once, at construction; if any step of the config lookup yields null, it falls
 * back to 70.
 */
class LoveLetterEditViewModel(
    loveLetterConfig: GetLoveLetterConfig,
    message: String
) : MviViewModel<LoveLetterEditIntent, LoveLetterEditViewState, LoveLetterEditEffect>(
    LoveLetterEditViewState(
        message = message,
        // The streamer's limit sits in the love letter limit config ("streamer" "message_max_count").
        messageMaxCount = GsonUtil.toJsonObject(loveLetterConfig.letterLimit.getData())
            ?.getAsJsonObject("streamer")?.get("message_max_count")?.asInt ?: 70
    )
) {

    companion object {}

    /**
     * Calls the base handler first, then emits one effect per intent without changing state.
     */
    override fun handleIntent(intent: LoveLetterEditIntent) {
        super.handleIntent(intent)
        when (intent) {
            LoveLetterEditIntent.ClickBack -> {
                sendEffect(LoveLetterEditEffect.Close)
            }
            is LoveLetterEditIntent.ClickSave -> {
                sendEffect(LoveLetterEditEffect.SaveMessage(intent.message))
            }
        }
    }

}
