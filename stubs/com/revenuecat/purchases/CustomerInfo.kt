// Stand-in for RevenueCat Purchases (billing; a plain stand-in that answers unpaid).
// The customer's purchases: with billing unavailable here, none are active.
package com.revenuecat.purchases

class CustomerInfo(val originalAppUserId: String, val activeSubscriptions: Set<String> = emptySet())
