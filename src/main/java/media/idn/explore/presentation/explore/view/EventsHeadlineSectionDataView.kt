package media.idn.explore.presentation.explore.view

import media.idn.core.base.IDataView

/** The explore tab's carousel of headline events. */
data class EventsHeadlineSectionDataView(val items: List<EventHeadlineDataView>) : IDataView
