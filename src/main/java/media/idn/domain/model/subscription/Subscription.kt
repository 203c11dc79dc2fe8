/*
 * Models one subscription: its package, nullable timing, order and claim fields, and optional
 * status and portal values, which are nested types.
 */
package media.idn.domain.model.subscription

data class Subscription(
    val subscriptionPackage: SubscriptionPackage,
    val parentSku: String?,
    val startDate: Long?,
    val endAt: Long?,
    val isSubscribed: Boolean?,
    val orderId: String?,
    val claimExpiredAt: Long?,
    val claimedAt: Long?,
    val status: Status?,
    val portal: Portal?
) {

    data class Portal(
        val name: String,
        val slug: String,
        val type: String,
        val color: Color?
    )

    data class Status(
        val name: String,
        val slug: String
    )

    /**
     * Each color field is a list of strings, covering the package title, package background,
     * button background and button text.
     */
    data class Color(
        val titlePackage: List<String>,
        val bgPackage: List<String>,
        val bgButton: List<String>,
        val textButton: List<String>
    )
}
