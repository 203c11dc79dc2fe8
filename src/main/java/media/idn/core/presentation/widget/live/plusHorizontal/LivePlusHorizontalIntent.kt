/*
 * Sealed set of intents for the widget: two initialisation variants, one with an api string and
 * one with ready PlusRoom items (both carrying title and section position), plus click intents.
 */
package media.idn.core.presentation.widget.live.plusHorizontal

import media.idn.core.base.IIntent
import media.idn.core.presentation.widget.live.LiveCardDataView

sealed class LivePlusHorizontalIntent : IIntent {
    data class InitUrl(
        val title: String,
        val api: String,
        val sectionPosition: Int
    ) : LivePlusHorizontalIntent()
    data class InitItems(
        val title: String,
        val items: List<LiveCardDataView.PlusRoom>,
        val sectionPosition: Int
    ) : LivePlusHorizontalIntent()

    data class ClickRoom(
        val item: LiveCardDataView.PlusRoom,
        val position: Int
    ) : LivePlusHorizontalIntent()

    /**
     * Carries no payload, so as a data object every retry intent is equal to any other.
     */
    data object ClickRetry : LivePlusHorizontalIntent()
}
