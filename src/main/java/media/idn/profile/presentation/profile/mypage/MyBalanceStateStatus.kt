/*
 * Load status of the gold and points balance on the profile tab.
 */
package media.idn.profile.presentation.profile.mypage

sealed class MyBalanceStateStatus {
    data object Loading : MyBalanceStateStatus()
    data object Success : MyBalanceStateStatus()
    data object Error : MyBalanceStateStatus()
}
