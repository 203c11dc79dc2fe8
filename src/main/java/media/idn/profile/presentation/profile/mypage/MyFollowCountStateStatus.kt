/*
 * Load status of the follower and following counts on the profile tab.
 */
package media.idn.profile.presentation.profile.mypage

sealed class MyFollowCountStateStatus {
    data object Loading : MyFollowCountStateStatus()
    data object Success : MyFollowCountStateStatus()
    data object Error : MyFollowCountStateStatus()
}
