/*
 * The history screen's only effect: it opens a past live's summary by its slug.
 */
package media.idn.live.presentation.creatorMenu.history

import media.idn.core.base.IEffect

sealed class LiveCreatorHistoryEffect : IEffect {
    data class OpenSummary(val slug: String) : LiveCreatorHistoryEffect()
}
