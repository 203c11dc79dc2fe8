package media.idn.referral.eventTracker

import android.os.Bundle
import media.idn.core.base.ITrackerEvent

/**
 * Base of the landing page's events: the page path and section name follow the tab in front
 * (0 the progress tab, 1 the missions tab).
 */
abstract class ReferralDetailTracker : ITrackerEvent {
    abstract fun getName(): String
    abstract fun getBundle(): Bundle?
    override val eventName: String get() = getName()
    override fun toBundle(): Bundle? = getBundle()

    protected fun getReferralPagePath(slug: String, positionTabSelected: Int): String =
        if (positionTabSelected == 1) "idn_app-referral_program-tab_ruangan_misi--$slug"
        else "idn_app-referral_program-tab_progres_referral--$slug"

    protected fun getTabSectionName(positionTabSelected: Int): String =
        if (positionTabSelected == 1) "Ruangan Misi" else "Progres Referral"
}
