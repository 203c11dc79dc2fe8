/*
 * Builds the analytics events for the gold top-up screen as a sealed hierarchy, where each subtype
 * supplies an event name and a Bundle of parameters. Callers create an event from the chosen
 * GoldPackage or PaymentTransaction, usually with a zero-based list position, then read eventName
 * and call toBundle; TopUpSuccess also offers toContentBundle for a second set of keys. Pricing
 * values are read from the model at the moment toBundle runs, and every bundleOf call returns a
 * new Bundle, except in ClickHistory, which hands back one Bundle held per instance.
 */
package media.idn.profile.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction

/**
 * Because the class is sealed, subclasses cannot be declared outside its module, so a when over
 * TopUpGoldTracker can be checked for exhaustiveness.
 */
sealed class TopUpGoldTracker : ITrackerEvent {
    /**
     * An object rather than a class because the event carries no data: its bundle holds only fixed
     * strings, so one shared instance serves every call.
     */
    object ViewTopUpPage : TopUpGoldTracker() {
        private val event = "view_topup"
        /**
         * Returns the private constant; every subtype below follows this same getter pattern.
         */
        override val eventName: String get() {
            return event
        }

        override fun toBundle(): Bundle =
            bundleOf(
                "origin" to "idn_app-profile",
                "page_type" to "topup-gold",
                "screen_name" to "idn_app-profile-gold_top_up",
                "section" to "topup-gold",
                "section_name" to "Top Up Gold"
            )
    }

    /**
     * position is zero-based on input and reported one-based, so the first item in the list,
     * position 0, is sent as "1".
     */
    class ClickTopUp(private val gold: GoldPackage, private val position: Int) : TopUpGoldTracker() {
        private val event = "click_buy"
        private val screenName = "idn_app-profile-gold_top_up"
        private val origin = "idn_app-profile-gold_top_up"
        /**
         * Resolves to "idn_app-profile-gold_top_up-in_app-google", the screen name with the in-app
         * Google suffix appended.
         */
        private val destination = "$screenName-in_app-google"

        override val eventName: String get() {
            return event
        }

        /**
         * Values keep the types the pricing model returns, but "position" is always a String, so
         * position 2 becomes "3". gold_point is whatever findExchange returns for the POINTS
         * currency.
         */
        override fun toBundle(): Bundle =
            bundleOf(
                "destination" to destination,
                "origin" to origin,
                "page_type" to "topup-gold",
                "position" to "${position + 1}",
                "screen_name" to screenName,
                "section" to "topup-gold",
                "section_name" to "Top Up Gold",
                "gold_discount" to gold.pricing.discountRate,
                "gold_final_price" to gold.pricing.finalPrice,
                "gold_package" to gold.pricing.gold,
                "gold_payment_type" to "Google",
                "gold_point" to gold.pricing.findExchange(IDNCurrency.POINTS),
                "gold_start_price" to gold.pricing.price
            )

        /**
         * Two ClickTopUp events are equal when both gold and position match; the string fields are
         * the same constants for every instance, so leaving them out of the comparison changes
         * nothing.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClickTopUp) return false

            if (gold != other.gold) return false
            if (position != other.position) return false

            return true
        }

        /**
         * Built from the same two fields as equals, using the usual 31 multiplier, so equal events
         * hash alike in sets and maps.
         */
        override fun hashCode(): Int {
            var result = gold.hashCode()
            result = 31 * result + position.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClickTopUp(gold=$gold, position=$position)"
        }

        /**
         * An empty companion, present so extension functions can be attached to
         * ClickTopUp.Companion.
         */
        companion object
    }

    /**
     * There is no equals override here, so two TopUpSuccess instances compare by identity even
     * when both the package and the position match.
     */
    class TopUpSuccess(private val gold: GoldPackage, private val position: Int) : TopUpGoldTracker() {
        private val event = "topup_success"
        private val screenName = "idn_app-profile-gold_top_up"
        override val eventName: String get() {
            return event
        }

        /**
         * Leaves out position, discount, points and start price; those are sent only through
         * toContentBundle, so a caller needs both bundles to report every field. The payment type
         * here is lowercase "google", while ClickTopUp sends "Google".
         */
        override fun toBundle(): Bundle =
            bundleOf(
                "destination" to "",
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "page_type" to "topup-gold",
                "screen_name" to screenName,
                "gold_final_price" to gold.pricing.finalPrice,
                "gold_package" to gold.pricing.gold,
                "gold_payment_type" to "google"
            )

        /**
         * Most keys are sent with empty string values. Only the position, one-based as in
         * toBundle, and the discount, points and start price come from the event's data.
         */
        fun toContentBundle(): Bundle =
            bundleOf(
                "content_creator_fullname" to "",
                "content_rating" to "",
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to "",
                "content_updated_date" to "",
                "destination" to "",
                "error_value" to "",
                "item_name" to "",
                "origin" to "",
                "page_type_var" to "",
                "position" to "${position + 1}",
                "section" to "",
                "section_name" to "",
                "gold_discount" to gold.pricing.discountRate,
                "gold_point" to gold.pricing.findExchange(IDNCurrency.POINTS),
                "gold_start_price" to gold.pricing.price
            )
    }

    /**
     * The data comes from a PaymentTransaction rather than a GoldPackage. The package size is read
     * through packageAmount.amount, and the final price is read from price, not from a finalPrice
     * field.
     */
    class TopUpCancel(private val payment: PaymentTransaction, private val position: Int) : TopUpGoldTracker() {
        private val event = "topup_cancel"
        private val screenName = "idn_app-profile-gold_top_up"
        override val eventName: String get() {
            return event
        }

        override fun toBundle(): Bundle =
            bundleOf(
                "destination" to "",
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "origin" to "",
                "page_type" to "topup-gold",
                "position" to "${position + 1}",
                "screen_name" to screenName,
                "section_name" to "",
                "gold_discount" to payment.discountRate,
                "gold_final_price" to payment.price,
                "gold_package" to payment.packageAmount.amount,
                "gold_payment_type" to "google",
                "gold_point" to payment.findExchange(IDNCurrency.POINTS),
                "gold_start_price" to payment.startPrice
            )
    }

    /**
     * Has no constructor data and an empty parameter set, so only the event name tells this event
     * apart.
     */
    class ClickHistory : TopUpGoldTracker() {
        private val event = "Myprofile_Riwayat_Gold_Click"
        /**
         * Created once per instance, and toBundle returns this same object each time. Any keys a
         * caller adds to it stay there for later calls on the same instance.
         */
        private val params: Bundle = bundleOf()

        override val eventName: String get() {
            return event
        }

        override fun toBundle() : Bundle {
            return params
        }
    }

    /**
     * Has no list position, so "position" is sent as an empty string. It is one of the events here
     * that adds gold_package_sku from the transaction.
     */
    class ViewInAppPurchase(private val payment: PaymentTransaction) : TopUpGoldTracker() {
        private val event = "view_in_app_purchase"
        private val screenName = "idn_app-profile-gold_top_up"
        override val eventName: String get() {
            return event
        }

        override fun toBundle(): Bundle =
            bundleOf(
                "destination" to "",
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "origin" to "",
                "page_type" to "topup-gold",
                "position" to "",
                "screen_name" to screenName,
                "section_name" to "In App Purchase",
                "gold_discount" to payment.discountRate,
                "gold_final_price" to payment.price,
                "gold_package" to payment.packageAmount.amount,
                "gold_package_sku" to payment.packageSku,
                "gold_payment_type" to "google",
                "gold_point" to payment.findExchange(IDNCurrency.POINTS),
                "gold_start_price" to payment.startPrice
            )
    }

    /**
     * The screen name and destination end in "--" and differ from the screen name the other events
     * use. The origin points at the in-app purchase bottom sheet.
     */
    class CloseInAppPurchase(private val transaction: PaymentTransaction) : TopUpGoldTracker() {
        private val event = "close_in_app_purchase"
        private val screenName = "idn_app-profile-gold_top_up--"
        private val destination = "idn_app-profile-gold_top_up--"
        private val origin = "idn_app-bottomsheet-in_app_purchase"
        override val eventName: String get() {
            return event
        }

        /**
         * Unlike the other events, the numeric fields are converted with toString, so they are
         * sent as strings. gold_point is passed as findExchange returns it.
         */
        override fun toBundle(): Bundle =
            bundleOf(
                "destination" to destination,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to origin,
                "page_type" to "topup-gold",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "In App Purchase",
                "gold_discount" to transaction.discountRate.toString(),
                "gold_final_price" to transaction.price.toString(),
                "gold_package" to transaction.packageAmount.amount.toString(),
                "gold_package_sku" to transaction.packageSku,
                "gold_payment_type" to "google",
                "gold_point" to transaction.findExchange(IDNCurrency.POINTS),
                "gold_start_price" to transaction.startPrice.toString()
            )
    }

    /**
     * Sent from the pending top-up section. It uses the same in-app Google destination as
     * ClickTopUp, and its position is reported one-based.
     */
    class ClickResumeBuy(private val payment: PaymentTransaction, private val position: Int) : TopUpGoldTracker() {
        private val event = "click_resume_buy"
        private val screenName = "idn_app-profile-gold_top_up"
        private val origin = "idn_app-profile-gold_top_up"
        private val destination = "$screenName-in_app-google"
        override val eventName: String get() {
            return event
        }

        override fun toBundle(): Bundle =
            bundleOf(
                "destination" to destination,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "origin" to origin,
                "page_type" to "topup-gold",
                "position" to "${position + 1}",
                "screen_name" to screenName,
                "section_name" to "Pending Top up Gold",
                "gold_discount" to payment.discountRate,
                "gold_final_price" to payment.price,
                "gold_package" to payment.packageAmount.amount,
                "gold_payment_type" to "google",
                "gold_point" to payment.findExchange(IDNCurrency.POINTS),
                "gold_start_price" to payment.startPrice
            )

        /**
         * Equality depends only on payment and position, the same way as in ClickTopUp, so two
         * resume clicks on the same transaction and row compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClickResumeBuy) return false

            if (payment != other.payment) return false
            if (position != other.position) return false

            return true
        }

        /**
         * Combines the same fields as equals, so the two stay consistent.
         */
        override fun hashCode(): Int {
            var result = payment.hashCode()
            result = 31 * result + position.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClickResumeBuy(payment=$payment, position=$position)"
        }

        companion object
    }

    /**
     * Mirrors ClickResumeBuy, except the destination is the screen name itself with no in-app
     * suffix, since cancelling keeps the user on the top-up page.
     */
    class ClickCancelBuy(private val payment: PaymentTransaction, private val position: Int) : TopUpGoldTracker() {
        private val event = "click_cancel_buy"
        private val screenName = "idn_app-profile-gold_top_up"
        private val origin = "idn_app-profile-gold_top_up"
        private val destination = "$screenName"
        override val eventName: String get() {
            return event
        }

        override fun toBundle(): Bundle =
            bundleOf(
                "destination" to destination,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "origin" to origin,
                "page_type" to "topup-gold",
                "position" to "${position + 1}",
                "screen_name" to screenName,
                "section_name" to "Pending Top up Gold",
                "gold_discount" to payment.discountRate,
                "gold_final_price" to payment.price,
                "gold_package" to payment.packageAmount.amount,
                "gold_payment_type" to "google",
                "gold_point" to payment.findExchange(IDNCurrency.POINTS),
                "gold_start_price" to payment.startPrice
            )

        /**
         * Compares payment and position only, matching hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClickCancelBuy) return false

            if (payment != other.payment) return false
            if (position != other.position) return false

            return true
        }

        /**
         * Hashes the payment and then mixes in the position with the 31 multiplier.
         */
        override fun hashCode(): Int {
            var result = payment.hashCode()
            result = 31 * result + position.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClickCancelBuy(payment=$payment, position=$position)"
        }

        companion object
    }

    /**
     * An empty companion on the sealed base, present so extension functions can be attached to
     * TopUpGoldTracker.Companion.
     */
    companion object
}
