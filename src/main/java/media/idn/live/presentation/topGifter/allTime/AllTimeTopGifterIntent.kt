/*
 * Both intents make the view model run the same all-time rank load.
 */
package media.idn.live.presentation.topGifter.allTime

import media.idn.core.base.IIntent

sealed class AllTimeTopGifterIntent : IIntent {
    object LoadTopGifter : AllTimeTopGifterIntent()
    object Retry : AllTimeTopGifterIntent()
}
