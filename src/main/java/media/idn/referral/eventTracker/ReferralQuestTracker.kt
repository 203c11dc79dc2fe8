/*
 * Builds analytics events for the referral mission room, and each event carries the
 * ReferralQuestDataView it was created from. As in the other referral trackers, eventName and
 * toBundle forward to each subclass's getName and getBundle. ClickClaim and ViewReward share the
 * referee reward-claim screen path, one as destination and the other as screen name.
 * ClaimRewardsSuccess is the only event here that reads dataView: it takes the quest id, title and
 * start time from it and adds reward amounts per currency.
 */
package media.idn.referral.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.elapsedMillis
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.referral.presentation.quest.ReferralQuestDataView

/**
 * Held for subclasses; ClickClaim and ViewReward accept it only to pass it up.
 */
sealed class ReferralQuestTracker(
    protected val dataView: ReferralQuestDataView
) : ITrackerEvent {
    abstract fun getName(): String
    abstract fun getBundle(): Bundle?
    override val eventName: String get() = getName()
    override fun toBundle(): Bundle? = getBundle()


    class ClickClaim(
        dataView: ReferralQuestDataView,
        private val referralSlug: String,
        private val referrerUuid: String?
    ) : ReferralQuestTracker(dataView) {
        companion object {
            const val PAGE_TYPE = "program-referral"
        }

        override val eventName: String = "click_claim"
        override fun getName(): String = eventName

        private fun getDestinationName(): String {
            return "idn_app-referral_program-reward_claim_referee--$referralSlug"
        }

        private fun getOriginName(): String {
            return "idn_app-referral_program-tab_ruangan_misi--$referralSlug"
        }

        // screen_name repeats the origin path, so slug "abc" gives
        // "idn_app-referral_program-tab_ruangan_misi--abc" for both. A null referrerUuid is stored
        // as a null uuid.
        override fun getBundle(): Bundle? {
            return bundleOf(
                "destination" to getDestinationName(),
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to getOriginName(),
                "page_type" to PAGE_TYPE,
                "page_type_var" to "",
                "position" to "",
                "screen_name" to getOriginName(),
                "section" to "",
                "section_name" to "RUANGAN MISI",
                "uuid" to referrerUuid
            )
        }
    }

    class ViewReward constructor(
        dataView: ReferralQuestDataView,
        referralSlug: String,
        private val referrerId: String?,
    ) : ReferralQuestTracker(dataView) {
        companion object {}

        override val eventName: String = "view_reward"
        override fun getName(): String = this.eventName

        /**
         * Built once at construction from referralSlug, which is a plain constructor parameter and
         * is not kept as a property.
         */
        private val screenName: String =
            "idn_app-referral_program-reward_claim_referee--$referralSlug"

        override fun getBundle(): Bundle? {
            return bundleOf(
                "destination" to "",
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to "",
                "page_type" to "referral-reward",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "",
                "uuid" to referrerId
            )
        }
    }

    @Deprecated("Use new tracker")
    class ClaimRewardsSuccess(
        dataView: ReferralQuestDataView,
        private val referralSlug: String,
        private val claimedRewards: ClaimedRewards,
    ) : ReferralQuestTracker(dataView) {
        companion object {}

        override val eventName = "click_claim_reward_referee"
        override fun getName(): String = this.eventName

        // Seconds elapsed since the quest event started
        private fun getDurSinceEvtStart(): Long? {
            // Integer division truncates, so 2,500 becomes 2. A missing start timestamp makes the
            // result null, and the bundle then holds a null duration.
            return dataView.quest.startTimestamp?.elapsedMillis()?.div(1000)
        }

        override fun getBundle(): Bundle {
            val newBundle = bundleOf(
                "quest_id" to dataView.quest.id,
                "quest_title" to dataView.quest.title,
                "referral_id" to referralSlug,
                "duration_since_event_start" to getDurSinceEvtStart(),
                "destination" to "IDN App_Profile_Referral Program_Ruangan Misi_Referral Program Reward",
                "origin" to "IDN App_Profile_Referral Program_Ruangan Misi",
                "page_type" to "referral_program",
                "screen_name" to "IDN App_Profile_Referral Program_Ruangan Misi",
            )
            // Each reward writes its amount under a key chosen by its currency. putInt replaces
            // any earlier value, so two GOLD rewards of 10 and then 5 leave 5 in the bundle.
            // Currencies other than GOLD and POINTS are left out.
            claimedRewards.rewards.forEach {
                when (it.currency) {
                    IDNCurrency.GOLD -> newBundle.putInt("reward_gold_amount", it.value)
                    IDNCurrency.POINTS -> newBundle.putInt("reward_point_amount", it.value)
                    else -> {}
                }
            }
            return newBundle
        }
    }
}
