// Stand-in for RevenueCat Purchases (billing; a plain stand-in that answers unpaid).
package com.revenuecat.purchases

class Offerings(val all: Map<String, Any> = emptyMap())
