/*
 * One-off actions for the streamer top gifter sheet: an impression, or opening the love letter
 * form.
 */
package media.idn.live.presentation.topGifter.streamer

import media.idn.core.base.IEffect
import media.idn.live.presentation.topGifter.TopGifterDataView

sealed class StreamerTopGifterEffect : IEffect {
    /** A non-empty ranking was shown. */
    data object TriggerOnImpressed : StreamerTopGifterEffect()

    /**
     * Carries the podium gifter whose love button was tapped.
     */
    data class OpenLoveLetterForm(val gifter: TopGifterDataView.Gifter) : StreamerTopGifterEffect()
}
