package media.idn.core.presentation.widget.tier

import media.idn.core.base.IDataView

/** The tier reached: its icon, name and background colour. */
data class UserTierLevelChangeDataView(
    val icon: String,
    val name: String,
    val tierBgColor: String,
) : IDataView
