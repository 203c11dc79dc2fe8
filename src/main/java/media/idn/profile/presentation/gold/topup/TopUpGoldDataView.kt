/*
 * Holds what the gold top-up screen displays: the gold balance, the offered packages with their
 * pricing, and an optional announcement, null by default.
 */
package media.idn.profile.presentation.gold.topup

import media.idn.core.base.IDataView

data class TopUpGoldDataView(
    val gold: Int,
    val goldPackages: List<GoldPackage>,
    val announcement: Announcement? = null,
) : IDataView {
    data class GoldPackage(
        val name: String,
        val imageUrl: String,
        val pricing: Pricing,
    ) {
        /**
         * Every price field is stored as given; none is derived from another here.
         */
        data class Pricing(
            val productId: String,
            val price: Double,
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
