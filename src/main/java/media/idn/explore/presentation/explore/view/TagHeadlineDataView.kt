package media.idn.explore.presentation.explore.view

import media.idn.core.base.IDataView

/** One popular tag: its slug ([tagId]) and name. */
data class TagHeadlineDataView(val tagId: String, val name: String) : IDataView
