/*
 * Load status of the tier section: loading, loaded or failed.
 */
package media.idn.profile.presentation.profile.mypage

sealed class MyTierStateStatus {
    data object Loading : MyTierStateStatus()
    data object Success : MyTierStateStatus()
    data object Error : MyTierStateStatus()
}
