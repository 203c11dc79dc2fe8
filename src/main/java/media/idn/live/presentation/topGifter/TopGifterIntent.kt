package media.idn.live.presentation.topGifter

import media.idn.core.base.IIntent

sealed class TopGifterIntent : IIntent {
    object LoadTopGifter : TopGifterIntent()

    /** The viewer tapped the action of their own rank. */
    data class ClickActionButton(val action: TopGifterDataView.UserAction) : TopGifterIntent()
}
