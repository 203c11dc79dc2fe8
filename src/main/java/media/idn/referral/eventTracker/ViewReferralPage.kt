/*
 * Page-view event for the referral detail page, using the inherited ReferralDetailTracker helpers.
 * The tab position chooses both the page path, which fills origin, screen_name and section, and
 * the section_name from getTabSectionName.
 */
package media.idn.referral.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf

class ViewReferralPage(
    private val slug: String,
    private val positionTabSelected: Int,
) : ReferralDetailTracker() {

    private val referralPagePath: String
        get() = this.getReferralPagePath(slug, positionTabSelected)

    /**
     * Recomputed on each read from the constructor's tab position.
     */
    private val sectionName: String
        get() = this.getTabSectionName(positionTabSelected)

    override fun getName(): String = "view_referral_page"

    override fun getBundle(): Bundle? {
        return bundleOf(
            "destination" to "",
            "item_name" to "",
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
