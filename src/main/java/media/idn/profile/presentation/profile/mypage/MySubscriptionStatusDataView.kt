/*
 * Pairs an active and an available subscription, either of which may be null; each entry has a
 * title, period, active flag, optional portal and optional expiry.
 */
package media.idn.profile.presentation.profile.mypage

data class MySubscriptionStatusDataView(
    val activeSubscription: MySubscriptionStatus?,
    val availableSubscription: MySubscriptionStatus?,
) {

    data class MySubscriptionStatus(
        val title: String,
        val period: String,
        val portal: MySubscriptionStatusPortal?,
        val expiredDate: Long?,
        val isActive: Boolean
    )

    data class MySubscriptionStatusPortal(
        val name: String,
        val type: String,
    )
}
