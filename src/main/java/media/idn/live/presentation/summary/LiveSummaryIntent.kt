/*
 * Requests from the live summary screen: load a summary by slug, or retry its top gifters.
 */
package media.idn.live.presentation.summary

import media.idn.core.base.IIntent

sealed class LiveSummaryIntent : IIntent {
    data class GetSummary(val slug: String) : LiveSummaryIntent()
    data object ClickTopGifterRetryButton : LiveSummaryIntent()
}
