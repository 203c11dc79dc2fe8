/*
 * Two singleton states, Loading and Idle, so a when over them can be exhaustive.
 */
package media.idn.profile.presentation.profile.mypage

sealed class SubscriptionStateStatus {
    data object Loading: SubscriptionStateStatus()
    data object Idle: SubscriptionStateStatus()
}
