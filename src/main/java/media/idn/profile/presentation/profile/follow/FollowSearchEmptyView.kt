package media.idn.profile.presentation.profile.follow

import media.idn.core.base.IDataView

/** The row shown under the search bar when no account matches the keyword. */
data class FollowSearchEmptyView(
    val title: String?,
    val description: String?,
) : IDataView
