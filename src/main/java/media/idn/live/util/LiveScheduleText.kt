package media.idn.live.util

import android.content.Context
import java.util.Date
import media.idn.core.extension.formatDate
import media.idn.core.extension.isToday
import media.idn.live.R

/** When a room still to come starts (epoch millis): the time only today, the date too otherwise. */
internal fun Context.liveScheduleText(scheduledAt: Long): String =
    if (Date(scheduledAt).isToday()) {
        getString(R.string.live_waiting_room_today, scheduledAt.formatDate("HH:mm"))
    } else {
        scheduledAt.formatDate("dd MMM yyyy, HH:mm")
    }
