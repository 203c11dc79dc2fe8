/*
 * Builds analytics events for a subscription flow, each exposing an event name and a Bundle from
 * toBundle. ClickSubscribe records the chosen package and, from the login state, which bottom
 * sheet comes next. SubscribeSuccess reads package, price and currency details from a
 * SubscriptionResultDataView and reports Android and Google as fixed device and payment values.
 */
package media.idn.profile.eventTracker

import android.os.Bundle

import androidx.core.os.bundleOf

import java.util.Locale

import media.idn.core.base.ITrackerEvent
import media.idn.core.presentation.widget.subscription.SubscriptionResultDataView

sealed class SubscriptionDetailTracker: ITrackerEvent {

    class ClickSubscribe(
        val isLogin: Boolean,
        val packageName: String
    ): SubscriptionDetailTracker(){

        /**
         * Recomputed from isLogin on each read: true gives the in-app purchase bottom sheet and
         * false the login bottom sheet.
         */
        private val destination: String
            get() = if (isLogin) "idn_app-bottomsheet-in_app_purchase" else "idn_app-bottomsheet-login"

        override val eventName: String
            get() = "click_subscribe"

        override fun toBundle(): Bundle {
            return bundleOf(
                "page_type" to "subscription_detail",
                "page_type_var" to "",
                "screen_name" to "idn_app-subscription_detail",
                "origin" to "idn_app-subscription_detail",
                "section" to "subscribe-in-app_purchase",
                "section_name" to "",
                "position" to "",
                "destination" to destination,
                "subscription_package" to packageName,
                "subscription_renewal_type" to ""
            )
        }
    }

    class SubscribeSuccess(val dataView: SubscriptionResultDataView) : SubscriptionDetailTracker() {

        override val eventName: String
            get() = "subscribe_success"

        override fun toBundle(): Bundle {
            // Start price and discount are filled only when hasDiscount() is true, and a null
            // baseAmount or discount in that branch becomes an empty string through the elvis, so
            // without a discount both keys are empty. Currency is lowercased with Indonesian
            // locale rules, so "IDR" becomes "idr".
            return bundleOf(
                "device" to "android",
                "subscription_package" to dataView.packageItem.name,
                "subscription_package_sku" to dataView.packageItem.sku,
                "subscription_duration_days" to  dataView.packageItem.period.days,
                "subscription_start_price" to if(dataView.packageItem.hasDiscount()) "${dataView.packageItem.baseAmount ?: ""}" else "",
                "subscription_discount" to if(dataView.packageItem.hasDiscount()) "${dataView.packageItem.discount ?: ""}" else "",
                "subscription_final_price" to "${dataView.packageItem.amount}",
                "subscription_payment_type" to "google",
                "subscription_currency" to dataView.packageItem.currencyCode.lowercase(Locale("id", "ID")),
                "subscription_renewal_type" to ""
            )
        }
    }
}
