/*
 * Keeps the typed values as raw text and validates them only on save, so partial input raises no
 * errors while typing. The config placeholders are read once, when the view model is built, and
 * the label clicks become focus effects for the sheet.
 */
package media.idn.live.presentation.create.liveTypeBottomsheet

import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.live.config.GetLivePlusConfig
import media.idn.domain.model.getData
import media.idn.domain.model.live.LiveType
import media.idn.live.presentation.create.LiveCreateDataView

/**
 * The live type choice: a personal live, or an IDN Live Plus live sold with tickets, which needs
 * a price and a quota above zero (the description may stay empty).
 */
class LiveTypeViewModel(
    getLivePlusConfig: GetLivePlusConfig,
) : MviViewModel<LiveTypeIntent, LiveTypeViewState, LiveTypeEffect>(
    LiveTypeViewState(
        pricePlaceholder = getLivePlusConfig.priceResult.getData(),
        quotaPlaceholder = getLivePlusConfig.quotaResult.getData(),
        descriptionPlaceholder = getLivePlusConfig.descriptionResult.getData(),
    )
) {

    override fun handleIntent(intent: LiveTypeIntent) {
        super.handleIntent(intent)
        when (intent) {
            is LiveTypeIntent.SelectType -> setState { copy(liveType = intent.liveType) }
            is LiveTypeIntent.InputChanged -> setState {
                copy(price = intent.price, quota = intent.quota, description = intent.description)
            }
            LiveTypeIntent.ClickPrice -> sendEffect(LiveTypeEffect.FocusField(LiveTypeEffect.Field.PRICE))
            LiveTypeIntent.ClickQuota -> sendEffect(LiveTypeEffect.FocusField(LiveTypeEffect.Field.QUOTA))
            LiveTypeIntent.ClickDescription -> sendEffect(LiveTypeEffect.FocusField(LiveTypeEffect.Field.DESCRIPTION))
            LiveTypeIntent.ClickSave -> save()
        }
    }

    /**
     * A personal live is saved with no Plus settings, whatever the fields hold. For Plus, the
     * price must parse as a positive Long and the quota as a positive Int, so "0", "-5", "12.5" or
     * letters fail. Price is checked first, so only one error shows at a time.
     */
    private fun save() {
        val state = currentState
        if (state.liveType == LiveType.PERSONAL) {
            sendEffect(LiveTypeEffect.Saved(LiveType.PERSONAL, null))
            return
        }
        val price = state.price.toLongOrNull()?.takeIf { it > 0 }
            ?: return sendEffect(LiveTypeEffect.ShowError(LiveTypeEffect.Field.PRICE))
        val quota = state.quota.toIntOrNull()?.takeIf { it > 0 }
            ?: return sendEffect(LiveTypeEffect.ShowError(LiveTypeEffect.Field.QUOTA))
        // Surrounding spaces are trimmed, and a blank description becomes null.
        val description = state.description.trim().ifEmpty { null }
        sendEffect(
            LiveTypeEffect.Saved(
                LiveType.IDNLIVEPLUS,
                LiveCreateDataView.LivePlus(price, quota, description)
            )
        )
    }
}
