// Stand-in for RevenueCat Purchases (billing; a plain stand-in that answers unpaid).
package com.revenuecat.purchases.models

data class StoreProduct(val id: String)
