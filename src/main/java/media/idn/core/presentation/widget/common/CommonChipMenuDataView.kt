package media.idn.core.presentation.widget.common

import media.idn.core.base.IDataView

/** One chip of a chip menu: the key [slug], its label [name] and whether it is picked. */
data class CommonChipMenuDataView(
    val slug: String,
    val name: String,
    var selected: Boolean
) : IDataView
