package media.idn.profile.presentation.usertier

import media.idn.core.base.IDataView

/** The signed-in user on the tier benefit page. */
data class BasicInfoDataView(
    val profilePicture: String,
    val username: String,
) : IDataView
