/*
 * Share event for the referral detail page, built on ReferralDetailTracker. The medium shared
 * becomes item_name, and the path from the inherited getReferralPagePath fills origin, screen_name
 * and section. getName reports EVENT_NAME, and section_name is fixed to "Banner".
 */
package media.idn.referral.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf

class ShareContent(
    private val slug: String,
    private val positionTabSelected: Int,
    private val medium: String
) : ReferralDetailTracker() {
    companion object {
        const val EVENT_NAME = "share_content"
    }

    /**
     * A getter, so the path is rebuilt from slug and tab position on every read.
     */
    private val referralPagePath: String
        get() = this.getReferralPagePath(slug, positionTabSelected)

    private val sectionName: String
        get() = "Banner"

    override fun getName(): String = EVENT_NAME

    override fun getBundle(): Bundle? {
        return bundleOf(
            "destination" to "",
            "item_name" to medium,
            "origin" to referralPagePath,
            "page_type" to "referral-program",
            "page_type_var" to "",
            "position" to "",
            "screen_name" to referralPagePath,
            "section" to referralPagePath,
            "section_name" to sectionName
        )
    }
}
