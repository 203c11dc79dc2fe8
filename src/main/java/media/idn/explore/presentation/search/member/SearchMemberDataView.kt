package media.idn.explore.presentation.search.member

import media.idn.core.base.IDataView

sealed class SearchMemberDataView : IDataView {

    /** One user found by the search: avatar, name, streamer tier icon and follow state. */
    data class Member(
        val uuid: String,
        val name: String,
        val image: String,
        val isFollow: Boolean,
        val icon: String?
    ) : SearchMemberDataView()
}
