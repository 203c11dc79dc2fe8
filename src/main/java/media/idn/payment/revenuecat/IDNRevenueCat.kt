/*
 * Wraps the shared Purchases instance to log a user in, attach order attributes and start a store
 * purchase. Both public purchase flows first log in while the user is anonymous and re-enter
 * themselves from the login callback, sharing one retry counter. They then copy the caller's
 * attributes, add order_id and version, ask for a sync and hand the product to purchase, which
 * maps store errors to the sealed Error and reports a purchase token or CustomerInfo on success.
 */
package media.idn.payment.revenuecat

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getProductsWith
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.SyncAttributesAndOfferingsCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.purchaseWith

object IDNRevenueCat {
    /**
     * Shared by both purchase flows and reset only when a call gets past the anonymous check.
     */
    private var loginRetries = 0

    /**
     * Does nothing when Purchases is not configured, and onLoggedIn runs only on a successful
     * login, so a failed login ends that call chain without reaching onError.
     */
    fun login(uuid: String, onLoggedIn: (() -> Unit)? = null) {
        if (Purchases.isConfigured) {
            Purchases.sharedInstance.logIn(
                uuid,
                object : LogInCallback {
                    override fun onError(error: PurchasesError) {
                    }

                    override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
                        onLoggedIn?.invoke()
                    }
                },
            )
        }
    }

    sealed class Error {
        data object PaymentPending : Error()
        data object UserCancelled : Error()
        data class Others(val message: String?) : Error()
    }

    /**
     * Only cancellation and pending payment get their own cases; every other code becomes Others
     * carrying the error's text.
     */
    private fun toError(e: PurchasesError): Error {
        return when (e.code) {
            PurchasesErrorCode.PurchaseCancelledError -> Error.UserCancelled
            PurchasesErrorCode.PaymentPendingError -> Error.PaymentPending
            else -> Error.Others(e.toString())
        }
    }

    /**
     * Only the first product is bought; on success the caller receives the purchase token when a
     * transaction is present, otherwise the CustomerInfo.
     */
    private fun purchase(
        activity: FragmentActivity,
        products: List<StoreProduct>,
        onError: (Error) -> Unit,
        onSuccess: (Any) -> Unit,
    ) {
        if (products.firstOrNull() == null) return onError(Error.Others("Product list is empty"))
        Purchases.sharedInstance.purchaseWith(
            purchaseParams = PurchaseParams.Builder(activity, products.first()).build(),
            onError = { error, _ -> onError(toError(error)) },
            onSuccess = { transaction, customerInfo -> onSuccess(transaction?.purchaseToken ?: customerInfo) },
        )
    }

    fun purchaseSubscription(
        activity: FragmentActivity,
        orderId: String,
        subscriptions: List<String>,
        productId: String,
        uuid: String,
        attributes: Map<String, String>,
        onError: (Error) -> Unit,
        onSuccess: (Any) -> Unit,
    ) {
        // Log in first while the user is anonymous, retrying the whole call a limited number of times
        if (Purchases.sharedInstance.isAnonymous && loginRetries <= 3) {
            loginRetries += 1
            login(uuid) {
                purchaseSubscription(activity, orderId, subscriptions, productId, uuid, attributes, onError, onSuccess)
            }
            return
        }
        loginRetries = 0

        val attrs = mutableMapOf<String, String>()
        attrs.putAll(attributes)
        // Set after putAll, so these values replace any order_id or version keys the caller
        // passed.
        attrs["order_id"] = orderId
        attrs["version"] = "4"

        Purchases.sharedInstance.setAttributes(attrs)

        // The sync result is ignored and the product lookup below starts without waiting for it.
        Purchases.sharedInstance.syncAttributesAndOfferingsIfNeeded(
            object : SyncAttributesAndOfferingsCallback {
                override fun onError(error: PurchasesError) {
                    // Sync failed
                }

                override fun onSuccess(offerings: Offerings) {
                    // Sync successful
                }
            },
        )

        Purchases.sharedInstance.getProductsWith(
            productIds = subscriptions.toList(),
            onError = { e -> onError(toError(e)) },
        ) { products ->
            purchase(activity, products.filter { it.id == productId }, onError, onSuccess)
        }
    }

    fun purchases(
        activity: FragmentActivity,
        orderId: String,
        products: List<StoreProduct>,
        uuid: String,
        attributes: Map<String, String>,
        onError: (Error) -> Unit,
        onSuccess: (Any) -> Unit,
    ) {
        // Log in first while the user is anonymous, retrying the whole call a limited number of times
        if (Purchases.sharedInstance.isAnonymous && loginRetries <= 3) {
            loginRetries += 1
            login(uuid) {
                purchases(activity, orderId, products, uuid, attributes, onError, onSuccess)
            }
            return
        }
        loginRetries = 0

        val attrs = mutableMapOf<String, String>()
        attrs.putAll(attributes)
        attrs["order_id"] = orderId
        attrs["version"] = "4"

        // Drops cached customer info before the attributes are set and synced.
        Purchases.sharedInstance.invalidateCustomerInfoCache()
        Purchases.sharedInstance.setAttributes(attrs)
        Purchases.sharedInstance.syncAttributesAndOfferingsIfNeeded(
            object : SyncAttributesAndOfferingsCallback {
                override fun onError(error: PurchasesError) {
                    // Sync failed
                }

                override fun onSuccess(offerings: Offerings) {
                    // Sync successful
                }
            },
        )

        // Waits a fixed 2000 ms on the main thread before buying; this delay is not tied to the
        // sync finishing.
        Handler(Looper.getMainLooper()).postDelayed({
            purchase(activity, products, onError, onSuccess)
        }, 2000)
    }
}
