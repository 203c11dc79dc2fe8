package media.idn.core.presentation.widget.common.ads

import media.idn.core.base.AdsDataView

/**
 * A banner slot among list rows: its unit, size in dp and targeting pair.
 */
data class BannerAdsDataView(
    val adUnitId: String,
    override val width: Int,
    override val height: Int,
    override val target: Pair<String, String>,
) : AdsDataView
