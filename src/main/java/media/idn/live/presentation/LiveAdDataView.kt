package media.idn.live.presentation

import media.idn.core.base.IDataView

/**
 * An ad slot in a live list. targeting is the key/value pair the slot is requested with, e.g.
 * "pos" to "infeed1". The in-feed slots of the live home carry only their targeting: no ad unit is
 * configured for them there.
 */
data class LiveAdDataView(
    val adUnitId: String? = null,
    val adWidth: Int? = null,
    val adHeight: Int? = null,
    val targeting: Pair<String, String>,
) : IDataView
