package media.idn.live.presentation.create

import media.idn.core.base.IDataView

class LiveCreateDataView {

    /**
     * enabled shows the schedule option. A scheduled start must be at least startInterval
     * milliseconds away; startMinTime is the message shown when the chosen time is too early.
     */
    data class SchedulingConfig(
        val enabled: Boolean,
        val startInterval: Int,
        val startMinTime: String?,
    ) : IDataView

    /** The ticket settings of an IDN Live Plus room, as typed in the live type sheet. */
    data class LivePlus(
        val price: Long,
        val quota: Int,
        val description: String?,
    ) : IDataView
}
