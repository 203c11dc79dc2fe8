package media.idn.profile.presentation.profile.publicpage

import media.idn.core.base.IDataView

/**
 * The shown user's follow counts, and whether the signed-in user follows them.
 */
data class FollowCountDataView(
    val following: Int,
    val followers: Int,
    val isFollow: Boolean,
) : IDataView
