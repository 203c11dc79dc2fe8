package media.idn.explore.presentation.explore.view

import media.idn.core.base.IDataView

/** The explore tab's row of popular tags, shown with an ad slot. */
data class TagHeadlineSectionDataView(val items: List<TagHeadlineDataView>) : IDataView
