// Stand-in for RevenueCat Purchases (billing; a plain stand-in that answers unpaid).
package com.revenuecat.purchases.models

data class StoreTransaction(val orderId: String?, val productIds: List<String>)
