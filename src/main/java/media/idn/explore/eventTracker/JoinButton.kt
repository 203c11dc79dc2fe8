/*
 * Describes a tap on an event's join button as the Join_Button tracker event, sending title, type,
 * formatted date and a join status that is always true.
 */
package media.idn.explore.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.interactor.account.isLoggedIn

data class JoinButton(
    private val title: String,
    private val type: String,
    private val date: Long,
) : EventPromoTracker(), ITrackerEvent {

    override val eventName: String get() = "Join_Button"

    override fun toBundle(): Bundle {
        return bundleOf(
            "eventTitle" to title,
            "eventType" to type,
            // date is in seconds, the formatter expects milliseconds
            "eventDate" to (date * 1000).formatDate("dd-MM-yyyy"),
            "joinStatus" to true,
        ).also {
            // userId is added only for a logged-in account, so a guest's bundle has just the four
            // keys above.
            if (AccountWrapper.getAccount.isLoggedIn()) it.putString(
                "userId",
                getHashedUsername()
            )
        }
    }

    companion object
}
