/*
 * Holds one user row: uuid, name, avatar link and an optional badge icon.
 */
package media.idn.profile.presentation.profile.follow

import media.idn.core.base.IDataView

data class FollowListDataView(
    val uuid: String,
    val name: String,
    val avatarUrl: String,
    val badgeIcon: String?,
) : IDataView
