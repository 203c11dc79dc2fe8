/*
 * Intents for the stream entity: load it, check the encoder status, switch the live type, or set a
 * status directly.
 */
package media.idn.live.presentation.widget.entity

import media.idn.core.base.IIntent
import media.idn.domain.model.live.LiveType

sealed class LiveEntityIntent : IIntent {
    data object GetEntity : LiveEntityIntent()
    data object CheckStatus : LiveEntityIntent()
    data class ChangeLiveType(val type: LiveType) : LiveEntityIntent()
    data class UpdateStatus(val status: LiveEntityDataView.Status) : LiveEntityIntent()
}
