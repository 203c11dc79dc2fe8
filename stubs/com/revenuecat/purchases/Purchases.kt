// Stand-in for RevenueCat Purchases (billing; a plain stand-in that answers unpaid).
// It keeps the app user id and the attributes set on it; products are known by id but carry no
// offer, and every purchase answers "not allowed" (unpaid) unless a test's own call sets
// [approvePurchases] (or has the store answer "pending" or "cancelled" through [refusal]).
// Nothing is sent anywhere.
package com.revenuecat.purchases

import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.SyncAttributesAndOfferingsCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import java.util.UUID

class Purchases private constructor() {

    var appUserID: String = anonymousId()
        private set

    val isAnonymous: Boolean
        get() = appUserID.startsWith(ANONYMOUS_PREFIX)

    val attributes: MutableMap<String, String> = LinkedHashMap()

    /** Set only by a test that wants the store to approve a purchase. */
    var approvePurchases: Boolean = false

    /** How the store refuses while purchases are not approved; a test may pick another refusal. */
    var refusal: PurchasesErrorCode = PurchasesErrorCode.PurchaseNotAllowedError

    private var cachedCustomerInfo: CustomerInfo? = null

    fun logIn(newAppUserID: String, callback: LogInCallback) {
        val created = appUserID != newAppUserID
        appUserID = newAppUserID
        callback.onReceived(customerInfo(), created)
    }

    fun logOut(callback: ReceiveCustomerInfoCallback) {
        if (isAnonymous) {
            callback.onError(PurchasesError(PurchasesErrorCode.ConfigurationError, "Called logOut but the current user is anonymous"))
            return
        }
        appUserID = anonymousId()
        attributes.clear()
        cachedCustomerInfo = null
        callback.onReceived(customerInfo())
    }

    fun setAttributes(attributes: Map<String, String>) {
        this.attributes.putAll(attributes)
    }

    fun syncAttributesAndOfferingsIfNeeded(callback: SyncAttributesAndOfferingsCallback) {
        callback.onSuccess(Offerings())
    }

    fun invalidateCustomerInfoCache() {
        cachedCustomerInfo = null
    }

    internal fun products(ids: List<String>): List<StoreProduct> = ids.distinct().map(::StoreProduct)

    internal fun purchase(params: PurchaseParams): Pair<StoreTransaction, CustomerInfo>? {
        if (!approvePurchases) return null
        val transaction = StoreTransaction(UUID.randomUUID().toString(), listOf(params.product.id), UUID.randomUUID().toString())
        val info = CustomerInfo(appUserID, customerInfo().activeSubscriptions + params.product.id)
        cachedCustomerInfo = info
        return transaction to info
    }

    private fun customerInfo(): CustomerInfo =
        cachedCustomerInfo?.takeIf { it.originalAppUserId == appUserID }
            ?: CustomerInfo(appUserID).also { cachedCustomerInfo = it }

    companion object {
        private const val ANONYMOUS_PREFIX = "\$" + "RCAnonymousID:"
        private fun anonymousId() = ANONYMOUS_PREFIX + UUID.randomUUID().toString().replace("-", "")

        @Volatile
        private var instance: Purchases? = null

        val isConfigured: Boolean
            get() = instance != null

        /** The store connection; made on first use, since nothing in the app configures it here. */
        val sharedInstance: Purchases
            get() = instance ?: synchronized(this) { instance ?: Purchases().also { instance = it } }
    }
}

fun Purchases.getProductsWith(
    productIds: List<String>,
    onError: (PurchasesError) -> Unit,
    onGetStoreProducts: (List<StoreProduct>) -> Unit,
) {
    onGetStoreProducts(products(productIds))
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
) {
    val result = purchase(purchaseParams)
    if (result == null) {
        onError(PurchasesError(refusal, "Billing is not available on this device"), refusal == PurchasesErrorCode.PurchaseCancelledError)
    } else {
        onSuccess(result.first, result.second)
    }
}
