/*
 * Builds the analytics event sent when articles are claimed for an event. The bundle holds the
 * title, the label, the date formatted dd-MM-yyyy and the claimed slugs, plus a hashed user id for
 * a logged-in user.
 */
package media.idn.explore.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.interactor.account.isLoggedIn

/**
 * The user claimed [articlesClaimed] (article slugs) for the event [title]; [date] is the start of
 * the event in seconds.
 */
data class ArticleClaimed(
    private val title: String,
    private val label: String,
    private val date: Long,
    private val articlesClaimed: List<String>,
) : EventPromoTracker(), ITrackerEvent {

    override val eventName: String get() = "Article_Claimed"

    override fun toBundle(): Bundle {
        // The date is multiplied by 1000 to turn seconds into milliseconds, so a date of 60
        // becomes 60000 before formatting. The slugs are joined with commas and no spaces, and an
        // empty list gives an empty string.
        return bundleOf(
            "eventTitle" to title,
            "eventLabel" to label,
            "eventDate" to (date * 1000).formatDate("dd-MM-yyyy"),
            "articlesClaimed" to articlesClaimed.joinToString(","),
        ).also {
            // The user id is added only when the account is logged in at the moment the bundle is
            // built.
            if (AccountWrapper.getAccount.isLoggedIn()) it.putString("userId", getHashedUsername())
        }
    }

    companion object
}
