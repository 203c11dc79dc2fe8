/*
 * Requests the event detail screen can receive; Load is the only one.
 */
package media.idn.explore.presentation.eventdetail

import media.idn.core.base.IIntent

sealed class EventDetailIntent : IIntent {
    data object Load : EventDetailIntent()
}
