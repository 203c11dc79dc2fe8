package media.idn.live.presentation.creatorMenu.insight

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class LiveCreatorInsightEffect : IEffect {
    /** The insight could not be loaded; [resultError] tells a connection problem from a server one. */
    data class Error(val resultError: ResultError?, val message: String?) : LiveCreatorInsightEffect()
}
