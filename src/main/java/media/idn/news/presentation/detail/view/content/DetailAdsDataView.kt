package media.idn.news.presentation.detail.view.content

import media.idn.core.base.AdsDataView

/**
 * One ad slot of an article page. customTargeting is the ("pos", slot) pair; subTag is the
 * article's category without spaces.
 */
data class DetailAdsDataView(
    val adUnitId: String,
    override val width: Int,
    override val height: Int,
    val customTargeting: Pair<String, String>,
    val subTag: String,
    val isFixedHeight: Boolean,
) : AdsDataView {

    override val target: Pair<String, String>
        get() = customTargeting


    companion object {
        private const val AD_UNIT = "/AD_MANAGER_NETWORK_CODE/ARTICLE_AD_UNIT"

        fun create(subTag: String, adsType: DetailTypeAds): DetailAdsDataView = when (adsType) {
            DetailTypeAds.LEADERBOARD -> DetailAdsDataView(AD_UNIT, 320, 100, "pos" to adsType.value, subTag, true)
            else -> DetailAdsDataView(AD_UNIT, 300, 250, "pos" to adsType.value, subTag, adsType != DetailTypeAds.INARTICLE2)
        }
    }
}
