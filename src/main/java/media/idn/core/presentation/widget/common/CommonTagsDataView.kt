package media.idn.core.presentation.widget.common

import media.idn.core.base.IDataView

/**
 * A row of tag chips.
 */
data class CommonTagsDataView(
    val tags: List<CommonTagItemDataView>,
) : IDataView
