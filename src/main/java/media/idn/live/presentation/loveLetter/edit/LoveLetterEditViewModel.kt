package media.idn.live.presentation.loveLetter.edit

import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.live.config.GetLoveLetterConfig
import media.idn.domain.model.getData

class LoveLetterEditViewModel(
    loveLetterConfig: GetLoveLetterConfig,
    message: String
) : MviViewModel<LoveLetterEditIntent, LoveLetterEditViewState, LoveLetterEditEffect>(
    LoveLetterEditViewState(
        message = message,
        messageMaxCount = loveLetterConfig.messageMaxCount.value.getData() ?: 70
    )
) {

    companion object

    /**
     * State never changes after construction. Each intent only produces one effect.
     */
    override fun processIntent(intent: LoveLetterEditIntent) {
        super.processIntent(intent)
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
