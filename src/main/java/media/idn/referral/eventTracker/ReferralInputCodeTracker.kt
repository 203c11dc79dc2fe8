/*
 * Base for referral-code input analytics events: eventName and toBundle forward to the getName and
 * getBundle each subclass supplies. Subclasses can also read the account's referral program code
 * and slug, and both helpers give null when the account has no referral program.
 */
package media.idn.referral.eventTracker

import android.os.Bundle

import media.idn.core.base.ITrackerEvent
import media.idn.domain.model.account.Account
import media.idn.navigation.IReferralRouter

sealed class ReferralInputCodeTracker(private val account: Account) : ITrackerEvent {
    abstract fun getName(): String
    abstract fun getBundle(): Bundle?
    override val eventName: String get() = getName()
    override fun toBundle(): Bundle? = getBundle()

    protected fun getReferralCode(): String? {
        return account.referralProgram?.code
    }

    protected fun getReferralSlug(): String? {
        return account.referralProgram?.slug
    }

    /**
     * The when has no else branch, so it must cover every Source constant; adding a constant will
     * not compile until it gets a label here.
     */
    fun getEventName(source: IReferralRouter.Source): String {
        return when (source) {
            IReferralRouter.Source.DEEPLINK -> "IDN App_Referral Program_Deeplink_Input Referral Code"
            IReferralRouter.Source.LOGIN -> "IDN App_Sign In_Input Referral Code"
            IReferralRouter.Source.REFERRAL_PROGRESS -> "IDN App_Profile_Referral Program_Progress Referral_Input Referral Code"
            IReferralRouter.Source.REFERRAL_MISSION -> "IDN App_Profile_Referral Program_Ruangan Misi_Input Referral Code"
        }
    }
}
