/*
 * Defines the profile's content tabs, each a label with a Type; tabs gives them in the order the
 * pager pages them, live first.
 */
package media.idn.profile.presentation.profile

import media.idn.core.base.IDataView

/**
 * One content tab of the user's own profile.
 */
data class ContentTabDataView(
    val title: String,
    val type: Type,
) : IDataView {

    enum class Type {
        LIVE,
        TOP_GIFTER
    }

    companion object {
        val tabs: List<ContentTabDataView> = listOf(
            ContentTabDataView("Live", Type.LIVE),
            ContentTabDataView("Top Gifter", Type.TOP_GIFTER),
        )
    }
}
