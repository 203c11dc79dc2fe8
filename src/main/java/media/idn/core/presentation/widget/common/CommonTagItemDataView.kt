package media.idn.core.presentation.widget.common

import media.idn.core.base.IDataView

/**
 * One tag chip: its name and the id (slug) it opens.
 */
data class CommonTagItemDataView(
    val name: String,
    val id: String,
) : IDataView
