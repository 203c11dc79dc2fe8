package media.idn.profile.presentation.profile.follow

import androidx.annotation.StringRes
import media.idn.core.base.IDataView

/** The row shown under the search bar when no account matches the keyword. */
data class FollowSearchEmptyView(
    @param:StringRes val title: Int,
    @param:StringRes val description: Int,
) : IDataView
