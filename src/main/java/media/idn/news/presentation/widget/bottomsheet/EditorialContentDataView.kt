package media.idn.news.presentation.widget.bottomsheet

import media.idn.core.base.IDataView

/**
 * One member of an article's editorial team: avatar, name and role.
 */
data class EditorialContentDataView(
    val avatar: String,
    val name: String,
    val role: String,
) : IDataView
