package media.idn.news.presentation.detail.view.footer

import media.idn.core.base.IDataView
import media.idn.news.presentation.widget.bottomsheet.EditorialContentDataView

/**
 * The editorial team row: avatars and names in the same order; contents is what the editorial
 * sheet lists.
 */
data class DetailEditorialDataView(
    val avatars: List<String>,
    val names: List<String>,
    val contents: List<EditorialContentDataView>,
) : IDataView
