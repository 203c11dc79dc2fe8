package media.idn.explore.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.interactor.account.isLoggedIn

/**
 * The detail of the writing competition [title] was opened from [source] ("List Event", a link,
 * ...); [label] is the join button's text.
 */
data class DetailEvent(
    private val title: String,
    private val id: Int,
    private val source: String?,
    private val label: String,
    private val isJoined: Boolean,
) : EventPromoTracker(), ITrackerEvent {

    override val eventName: String get() = "Detail_Event"

    override fun toBundle(): Bundle {
        return bundleOf(
            "eventTitle" to title,
            "eventId" to id,
            "eventSource" to source,
            "eventLabel" to label,
            "joinStatus" to isJoined,
        ).also {
            if (AccountWrapper.getAccount.isLoggedIn()) it.putString("userId", getHashedUsername())
        }
    }

    companion object
}
