package media.idn.core.presentation.widget.bottomsheet.topup

import media.idn.core.base.IDataView

/**
 * What the top-up gold sheet shows: the user's gold, the packages on sale and the announcement
 * (null when there is none).
 */
data class TopUpGoldsBottomSheetDataView(
    val goldBalance: Int,
    val goldPackages: List<GoldPackage>,
    val announcement: Announcement? = null,
) : IDataView {
    data class GoldPackage(
        val name: String,
        val imageUrl: String,
        val pricing: Pricing,
    ) {
        data class Pricing(
            val productId: String,
            val originalPrice: Double,
            val discountPrice: Double,
            val gold: Int,
            val finalPrice: Double,
            val discountRate: Double,
            val points: Int,
        )
    }

    data class Announcement(
        val title: String?,
        val message: String,
        val url: String?,
        val textLink: String?,
    )
}
