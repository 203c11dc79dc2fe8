package media.idn.profile.presentation.usertier

import media.idn.core.base.IDataView

/**
 * One tier in the tier row: whether it is the one shown ([isCurrent]) and whether the user has
 * reached it ([isUnlocked]).
 */
data class UserTierDataView(
    val level: Int,
    val name: String,
    val icon: String,
    val color: String,
    val badgeColor: String,
    val badgeStrokeColor: String,
    val avatarFrame: String?,
    val isCurrent: Boolean = false,
    val isUnlocked: Boolean = false,
) : IDataView
