/*
 * Holds subscription detail values for display: order and product identifiers, status, time bounds
 * as Long values, a claim deadline and an optional portal. The nested portal types also implement
 * IDataView.
 */
package media.idn.profile.presentation.subscription

import media.idn.core.base.IDataView

/**
 * Data Representation for View
 */
data class SubscriptionDetailDataView(
    val orderId: String?,
    val title: String,
    val label: String,
    val description: String?,
    val sku: String,
    val productId: String,
    val status: String,
    val startedAt: Long,
    val endAt: Long,
    val isSubscribed: Boolean,
    val claimExpiredAt: Long,
    val portal: Portal?,
    val periodDays: Int,
    val isInternalSubs: Boolean,
) : IDataView {
    data class Portal(
        val name: String,
        val slug: String,
        val type: PortalType,
        val color: PortalColor?,
    ):IDataView

    /**
     * Each property is a list of strings rather than a single value.
     */
    data class PortalColor(
        val titlePackage: List<String>,
        val bgPackage: List<String>,
        val bgButton: List<String>,
        val textButton: List<String>
    ):IDataView

    /**
     * Each constant carries its lowercase string form, "internal" or "external".
     */
    enum class PortalType(val value: String) {
        INTERNAL("internal"),
        EXTERNAL("external");

        companion object
    }
}
