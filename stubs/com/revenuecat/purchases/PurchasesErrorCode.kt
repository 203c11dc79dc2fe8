// Stand-in for RevenueCat Purchases (billing; a plain stand-in that answers unpaid).
package com.revenuecat.purchases

enum class PurchasesErrorCode {
    PurchaseCancelledError,
    PaymentPendingError,
    PurchaseNotAllowedError,
    ProductNotAvailableForPurchaseError,
    ConfigurationError,
}
