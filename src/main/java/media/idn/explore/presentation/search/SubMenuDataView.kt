package media.idn.explore.presentation.search

import androidx.annotation.StringRes
import media.idn.core.base.IDataView

/** One tab of the search: its title and the result type it asks the API for. */
data class SubMenuDataView(
    @StringRes val titleRes: Int,
    val type: String
) : IDataView
