package api

import com.alnonia.alnonia.models.obj.Event

/** The event detail page's answer: the event. */
data class EventResponse(val event: Event?)
