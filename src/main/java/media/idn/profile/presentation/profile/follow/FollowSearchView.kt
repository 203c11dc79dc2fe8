package media.idn.profile.presentation.profile.follow

import media.idn.core.base.IDataView

/** The search bar row at the top of a follow list. */
data object FollowSearchView : IDataView
