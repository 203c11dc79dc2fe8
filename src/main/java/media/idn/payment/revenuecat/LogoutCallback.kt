/*
 * Declares a file-private customer-info callback whose error and success handlers are both empty,
 * so any result delivered to it is dropped.
 */
package media.idn.payment.revenuecat

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

private class LogoutCallback : ReceiveCustomerInfoCallback {
    override fun onError(error: PurchasesError) {}

    override fun onReceived(customerInfo: CustomerInfo) {}
}
