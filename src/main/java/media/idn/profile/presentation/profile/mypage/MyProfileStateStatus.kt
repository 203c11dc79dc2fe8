/*
 * The three states a profile page load can be in: loading, loaded or failed.
 */
package media.idn.profile.presentation.profile.mypage

sealed class MyProfileStateStatus {
    data object Loading : MyProfileStateStatus()
    data object Success : MyProfileStateStatus()
    data object Error : MyProfileStateStatus()
}
