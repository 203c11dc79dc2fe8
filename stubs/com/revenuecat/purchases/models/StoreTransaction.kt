// Stand-in for RevenueCat Purchases (billing; a plain stand-in that answers unpaid).
package com.revenuecat.purchases.models

/** [purchaseToken] is the store's proof of the purchase, which the backend verifies. */
data class StoreTransaction(val orderId: String?, val productIds: List<String>, val purchaseToken: String)
