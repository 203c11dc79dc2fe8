/*
 * Reports whether a reminder notified the referred friend.
 */
package media.idn.data.remote.model.referral

import com.squareup.moshi.Json

data class ReferralFriendRemindResponse(
    @Json(name = "is_notified") val isNotified: Boolean,
)
