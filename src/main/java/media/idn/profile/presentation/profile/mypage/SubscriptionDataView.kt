/*
 * Holds a subscription's title, its expiry as a Long, and an active flag.
 */
package media.idn.profile.presentation.profile.mypage

import media.idn.core.base.IDataView

data class SubscriptionDataView(
    val title: String,
    val expiredDate: Long,
    val isActive: Boolean
): IDataView
