package media.idn.live.presentation.topGifter

import media.idn.core.base.IEffect

sealed class TopGifterEffect : IEffect {
    /** The viewer wants to climb the ranking: the room's gift sheet opens. */
    object OpenGiftBottomSheet : TopGifterEffect()
}
