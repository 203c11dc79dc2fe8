/*
 * Builds analytics events for the referral progress tab. Each nested event supplies its name
 * through getName and its parameters through getBundle, which the base forwards to ITrackerEvent's
 * eventName and toBundle. The companion constants give the screen prefix, and each event appends
 * "--" and its slug to form origin and screen names. Parameters with no value are sent as empty
 * strings rather than left out.
 */
package media.idn.referral.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

sealed class ReferralProgressTracker : ITrackerEvent {
    abstract fun getName(): String
    abstract fun getBundle(): Bundle?
    override val eventName: String get() = getName()
    override fun toBundle(): Bundle? = getBundle()


    /**
     * Shared by every nested event. SCREEN_NAME is the prefix that each origin and screen name
     * extends; for example, slug "abc" gives "idn_app-referral_program-tab_progres_referral--abc".
     */
    companion object {
        const val SCREEN_NAME = "idn_app-referral_program-tab_progres_referral"
        const val PAGE_TYPE = "referral-program"
        const val SECTION_NAME = "Perkembangan Temanmu"
    }

    class ClickClaim(
        private val referralSlug: String,
        private val refereeId: String?
    ) : ReferralProgressTracker() {
        companion object {}

        /**
         * Stored override that getName returns. The inherited eventName getter calls getName, so
         * getName must not read the base property or it would recurse.
         */
        override val eventName = "click_claim"

        private val screenName = "$SCREEN_NAME--$referralSlug"

        private fun getDestinationName(): String {
            return "idn_app-referral_program-reward_claim_referrer--$referralSlug"
        }

        private fun getOriginName(): String =
            "$SCREEN_NAME--$referralSlug"

        override fun getName(): String = eventName

        /**
         * A null refereeId is stored as a null uuid entry. page_type here is a literal rather than
         * PAGE_TYPE.
         */
        override fun getBundle(): Bundle? {
            return bundleOf(
                "destination" to getDestinationName(),
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to getOriginName(),
                "page_type" to "program-referral",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to SECTION_NAME,
                "uuid" to refereeId
            )
        }
    }

    class ShareContent(
        private val referalSlug: String,
        private val medium: String
    ) : ReferralProgressTracker() {

        private fun getOriginName(): String =
            "$SCREEN_NAME--$referalSlug"

        override fun getName(): String = "share_content"

        /**
         * medium goes into item_name, and the same origin string fills origin, screen_name and
         * section.
         */
        override fun getBundle(): Bundle? {
            return bundleOf(
                "destination" to "",
                "item_name" to medium,
                "origin" to getOriginName(),
                "page_type" to PAGE_TYPE,
                "page_type_var" to "",
                "position" to "",
                "screen_name" to getOriginName(),
                "section" to getOriginName(),
                "section_name" to SECTION_NAME
            )
        }
    }

    class ClickInvite(
        private val slug: String
    ) : ReferralProgressTracker() {

        private fun getOriginName(): String =
            "$SCREEN_NAME--$slug"

        override fun getName(): String = "click_invite"

        /**
         * Same layout as ShareContent, but item_name stays empty.
         */
        override fun getBundle(): Bundle? {
            return bundleOf(
                "destination" to "",
                "item_name" to "",
                "origin" to getOriginName(),
                "page_type" to PAGE_TYPE,
                "page_type_var" to "",
                "position" to "",
                "screen_name" to getOriginName(),
                "section" to getOriginName(),
                "section_name" to SECTION_NAME
            )
        }
    }
}
