package media.idn.profile.presentation.usertier

import media.idn.core.base.IDataView

/** The user's own tier and the activity points gathered in it. */
data class MyUserTierDataView(
    val tier: UserTierDataView,
    val currentExp: Int,
) : IDataView
