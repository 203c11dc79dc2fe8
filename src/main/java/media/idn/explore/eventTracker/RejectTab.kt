/*
 * Builds the Tab_Ditolak event with the event title, adding a hashed username as userId only when
 * the account is logged in.
 */
package media.idn.explore.eventTracker

import androidx.core.os.bundleOf

import media.idn.core.base.ITrackerEvent
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.interactor.account.isLoggedIn

data class RejectTab(
    val title: String
) : EventPromoTracker(), ITrackerEvent {

    /**
     * The login check runs on each toBundle call, so it reflects the account state at send time.
     */
    override fun toBundle() = bundleOf("eventTitle" to title).apply {
        if (AccountWrapper.getAccount.isLoggedIn()) putString("userId", getHashedUsername())
    }

    override val eventName: String get() {
        return "Tab_Ditolak"
    }

    companion object
}
