/*
 * Describes a share of an event promo as the Share_Event tracker event, whose bundle carries the
 * event title, its source and the share channel turned into a name by toShareName.
 */
package media.idn.explore.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.toShareName
import media.idn.core.util.IDNShareHelper

data class EventShared(
    private val title: String,
    private val source: String,
    private val medium: IDNShareHelper.Channel,
) : EventPromoTracker(), ITrackerEvent {

    override val eventName: String get() = "Share_Event"

    override fun toBundle(): Bundle = bundleOf(
        "eventTitle" to title,
        "eventSource" to source,
        "medium" to medium.toShareName()
    )

    companion object
}
