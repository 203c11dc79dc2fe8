package media.idn.explore.presentation.explore.view

import media.idn.core.base.IDataView
import media.idn.explore.presentation.topic.TopicDataView

/** The explore tab's grid of topics. */
data class TopicSectionDataView(val items: List<TopicDataView>) : IDataView
