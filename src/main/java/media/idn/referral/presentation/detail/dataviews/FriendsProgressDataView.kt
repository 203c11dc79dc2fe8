/*
 * Immutable display state for a friends progress list, with factories for its loading and empty
 * placeholders.
 */
package media.idn.referral.presentation.detail.dataviews

import media.idn.core.base.IDataView

data class FriendsProgressDataView(
    val isHidden: Boolean = false,
    val limit: Int = 0,
    val friends: List<FriendProgressItemDataView> = emptyList(),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isIntercepter: Boolean = false,
) : IDataView {

    companion object {

        fun loading() = FriendsProgressDataView(isLoading = true)

        /**
         * Empty is represented by setting isError, while friends stays an empty list.
         */
        fun empty() = FriendsProgressDataView(isError = true)
    }

}
