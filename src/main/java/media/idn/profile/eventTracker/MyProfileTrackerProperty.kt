/*
 * Carries the user's current point and gold balances as user properties, sent together in one map
 * under the keys loyaltyPoints and loyaltyGold.
 */
package media.idn.profile.eventTracker

import media.idn.core.base.ITrackerUserPropertyV2

internal sealed class MyProfileTrackerProperty : ITrackerUserPropertyV2 {

    data class OnUpdatePointsProfile(
        val idnPoint: Int,
        val idnGold: Int,
    ) : MyProfileTrackerProperty() {

        override val properties: HashMap<String, Any?> get() {
            return hashMapOf(
                "loyaltyPoints" to idnPoint,
                "loyaltyGold" to idnGold,
            )
        }
    }
}
