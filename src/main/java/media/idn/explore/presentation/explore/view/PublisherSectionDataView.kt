package media.idn.explore.presentation.explore.view

import media.idn.core.base.IDataView
import media.idn.explore.presentation.publisher.PublisherDataView

/** The explore tab's grid of publishers. */
data class PublisherSectionDataView(val items: List<PublisherDataView>) : IDataView
