/*
 * Analytics events of the friends' list. The three subclasses supply only the event name, and all
 * of them share one bundle built from the friend's uuid and the referral slug. The screen name
 * joins SCREEN_NAME and the slug with a double dash and fills both origin and screen_name.
 */
package media.idn.referral.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

/** The friends' list events; each names the friend ([friendUuid]) it is about. */
sealed class ReferralFriendsProgressTracker(
    private val friendUuid: String,
    private val referralSlug: String,
) : ITrackerEvent {

    /**
     * Recomputed on each read. For a slug of abc it reads
     * idn_app-referral_program-progres_referral_list--abc.
     */
    protected val screenName: String get() = "$SCREEN_NAME--$referralSlug"

    override fun toBundle(): Bundle? = bundleOf(
        "origin" to screenName,
        "page_type" to "program-referral",
        "screen_name" to screenName,
        "section_name" to SECTION_NAME,
        "uuid" to friendUuid,
    )

    class ClickClaim(friendUuid: String, referralSlug: String) : ReferralFriendsProgressTracker(friendUuid, referralSlug) {
        override val eventName: String get() = "click_claim"
    }

    class ClickClaimAll(friendUuid: String, referralSlug: String) : ReferralFriendsProgressTracker(friendUuid, referralSlug) {
        override val eventName: String get() = "click_claim_all"
    }

    class ViewReward(friendUuid: String, referralSlug: String) : ReferralFriendsProgressTracker(friendUuid, referralSlug) {
        override val eventName: String get() = "view_reward"
    }

    companion object {
        const val SCREEN_NAME = "idn_app-referral_program-progres_referral_list"
        const val SECTION_NAME = "Perkembangan Temanmu"
    }
}
