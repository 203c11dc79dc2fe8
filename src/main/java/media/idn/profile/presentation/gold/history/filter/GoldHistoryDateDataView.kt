package media.idn.profile.presentation.gold.history.filter

import media.idn.core.base.IDataView

/**
 * The time range of the gold history shown, in epoch milliseconds; null ends are open.
 */
data class GoldHistoryDateDataView(
    val from: Long? = null,
    val until: Long? = null,
) : IDataView {

    val isSet: Boolean get() = from != null || until != null
}
