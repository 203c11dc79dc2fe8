/*
 * Drives the subscription page opened from the profile tab's subscription card. openFromProfile
 * waits for the view model's Success status, and the tests then subscribe through the store,
 * redeem voucher codes, claim a voucher coupon and open store management. Before each test,
 * user_subscriptions is cleared and every subscription code loses its devices; after each test,
 * store approval is reset. subscriptions reads user-1's records, and texts joins names that wrap
 * onto two lines.
 */
package media.idn.profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.google.gson.JsonObject
import com.revenuecat.purchases.Purchases
import media.idn.profile.navigation.ProfileScreen
import media.idn.profile.presentation.ProfileActivity
import media.idn.profile.presentation.profile.mypage.MyProfileFragment
import media.idn.profile.presentation.subscription.SubscriptionDetailFragment
import media.idn.profile.presentation.subscription.SubscriptionDetailViewState
import media.idn.profile.presentation.widget.coupon.CouponView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The subscription page, reached from the signed-in user's profile tab: its packages, buying one
 * through the billing stand-in, redeeming a voucher code and managing the store subscription.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class ProfileSubscriptionTest {

    @get:Rule
    val rule = AppRunRule(backend)

    @Before
    fun noSubscriptionsYet() {
        backend.server.state.all("user_subscriptions").clear()
        // Removing devices from every code lets a code be redeemed again; the "used on this
        // device" refusal depends on this.
        backend.server.state.all("subscription_codes").forEach { it.remove("devices") }
    }

    @After
    fun storeBackToUnpaid() {
        // Resets the store to unapproved so one test's approval does not carry into the next.
        Purchases.sharedInstance.approvePurchases = false
    }

    private fun FragmentActivity.find(type: Class<out Fragment>): Fragment? {
        fun walk(list: List<Fragment>): Fragment? = list.firstNotNullOfOrNull {
            if (type.isInstance(it)) it else walk(it.childFragmentManager.fragments)
        }
        return walk(supportFragmentManager.fragments)
    }

    /** Signs user-1 in, opens the Profil tab and taps the subscription card. */
    private fun openFromProfile(): SubscriptionDetailFragment {
        rule.signIn("user-1")
        val main = rule.open() as MainActivity
        main.binding!!.bnvMain.apply { selectedItemId = menu.getItem(4).itemId }
        rule.settle()
        val profile = main.find(MyProfileFragment::class.java) as MyProfileFragment
        profile.binding!!.contentLayout.subscriptionSection.root.performClick()
        rule.settle()
        val activity = rule.driver.current as ProfileActivity
        @Suppress("DEPRECATION")
        assertEquals(ProfileScreen.SUBSCRIPTION_DETAIL, activity.intent.getSerializableExtra(ProfileActivity.EXTRA_SCREEN))
        val page = activity.find(SubscriptionDetailFragment::class.java) as SubscriptionDetailFragment
        // Waits for Success and then settles once more, so the package list is drawn before it is
        // used.
        rule.until { page.viewModel.currentState.status == SubscriptionDetailViewState.Status.Success }
        rule.settle()
        return page
    }

    /** The screen's texts, a package name broken over two lines read as one. */
    private fun texts() = rule.texts().map { it.replace('\n', ' ') }

    private fun subscriptions(): List<JsonObject> =
        rule.server.state.where("user_subscriptions") { it.get("user").asString == "user-1" }

    private fun SubscriptionDetailFragment.subscribe() {
        // findViewById returns the first subscribeButton it meets, which belongs to the first
        // package, the monthly one.
        binding!!.packageListView.findViewById<View>(media.idn.core.R.id.subscribeButton).performClick()
        rule.settle()
    }

    private fun SubscriptionDetailFragment.redeem(code: String) {
        binding!!.redeemVoucherBinding.voucherCodeInput.setText(code)
        binding!!.redeemVoucherBinding.redeemButton.performClick()
        rule.settle()
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun subscriptionCardOpensThePageWithThePackagesOnSaleAndTheirTerms() {
        val page = openFromProfile()
        // The second package name loading shows the whole list is there.
        rule.until { "Plus Tahunan" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Plus Bulanan", "Plus Tahunan")))
        // Each package card: its name above its price, apart.
        val name = page.requireView().findViewById<TextView>(media.idn.core.R.id.text_content)
        val price = (name.parent as View).findViewById<TextView>(media.idn.core.R.id.discount_text)
        // name.bottom <= price.top means the name ends before the price starts.
        assertTrue(price.text.isNotBlank() && name.bottom <= price.top && price.width > 0 && name.width > 0)
        assertEquals(View.VISIBLE, page.binding!!.packageListView.visibility)
        // With no active subscription, the package list shows and the subscription info is gone.
        assertEquals(View.GONE, page.binding!!.subscriptionInfoBinding.root.visibility)

        val terms = page.binding!!.tvTermsAndCondition
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single().onClick(terms)
        rule.settle()
        // The terms sheet is added to the parent fragment manager under this tag.
        val sheet = page.parentFragmentManager.findFragmentByTag("SubscriptionTermsAndConditionBottomSheet") as DialogFragment
        // A lambda, so each poll reads the sheet's current view; until that view exists, it gives
        // the string "null".
        val termsText = { sheet.view?.findViewById<TextView>(media.idn.core.R.id.terms_text)?.text.toString() }
        rule.until { termsText().startsWith("Langganan berlaku") }
        assertTrue(termsText(), termsText().startsWith("Langganan berlaku sejak pembayaran berhasil"))
    }

    @Test
    fun theKeyboardIsMeasuredWhileThePageIsShownAndNoLongerOnceItIsCovered() {
        val page = openFromProfile()
        val activity = page.requireActivity()
        // The page measures the keyboard with a window of its own, kept up while it is resumed.
        val measuring = { rule.driver.windows(activity).any { it.findViewById<View>(media.idn.core.R.id.keyboard_height_layout) != null } }
        assertTrue(measuring())
        // Stopping the activity covers the page, after which the keyboard window must be gone.
        rule.driver.stop(activity)
        rule.settle()
        assertFalse(measuring())
    }

    @Test
    fun aPackageBoughtInTheStoreTakesTheUserHome() {
        Purchases.sharedInstance.approvePurchases = true
        val page = openFromProfile()
        page.subscribe()
        // With approval, the subscription leads back to main.
        rule.until { rule.driver.current is MainActivity }
        // The first package's SKU is the monthly one.
        assertEquals("idn_plus_monthly", subscriptions().single().get("sku").asString)
        val main = rule.driver.current as MainActivity
        // Main comes back on its first tab.
        assertEquals(main.binding!!.bnvMain.menu.getItem(0).itemId, main.binding!!.bnvMain.selectedItemId)
    }

    @Test
    fun aRedeemedCodeShowsTheActiveSubscription() {
        val page = openFromProfile()
        // REDEEM365 gives the yearly package, as the "Plus Tahunan" check shows.
        page.redeem("REDEEM365")
        rule.until { page.viewModel.currentState.activeSubscription != null && "Aktif" in texts() }
        assertEquals(View.VISIBLE, page.binding!!.subscriptionInfoBinding.root.visibility)
        assertTrue(texts().contains("Plus Tahunan"))
        assertEquals(View.GONE, page.binding!!.packageListView.visibility)
        // The code input is emptied after a successful redeem.
        assertEquals("", page.binding!!.redeemVoucherBinding.voucherCodeInput.text.toString())
    }

    @Test
    fun manageSubscriptionOpensTheStoresSubscriptions() {
        val page = openFromProfile()
        page.redeem("REDEEM365")
        rule.until { page.binding!!.subscriptionInfoBinding.root.visibility == View.VISIBLE }
        val manage = page.binding!!.subscriptionInfoBinding.manageButton
        assertEquals(View.VISIBLE, manage.visibility)
        manage.performClick()
        // Robolectric records started intents instead of launching them, so the next one is what
        // the manage button asked for.
        val opened = shadowOf(page.requireActivity().application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Opens the store's subscriptions page as a view intent.
        assertEquals("https://play.google.com/store/account/subscriptions", opened.dataString)
    }

    @Test
    fun theStoreRefusingLeavesTheOrderUnpaidAndThePageAsItWas() {
        val page = openFromProfile()
        page.subscribe()
        rule.until { subscriptions().isNotEmpty() }
        rule.settle()
        // Without approval, the order stays pending.
        assertEquals("pending", subscriptions().single().get("state").asString)
        assertTrue(rule.driver.current is ProfileActivity)
        assertEquals(null, page.viewModel.currentState.activeSubscription)
        // The page stays open, with no active subscription.
        assertFalse(page.requireActivity().isFinishing)
    }

    @Test
    fun aVoucherGivenToTheUserIsClaimedFromItsCoupon() {
        // A pending record with source "voucher" for user-1 is what the page offers as a coupon.
        rule.server.state.all("user_subscriptions").add(JsonObject().apply {
            addProperty("user", "user-1"); addProperty("sku", "idn_plus_monthly"); addProperty("order_id", "voucher-1")
            addProperty("state", "pending"); addProperty("source", "voucher"); addProperty("created_at", System.currentTimeMillis())
        })
        val page = openFromProfile()
        rule.until { page.binding!!.recyclerView.findViewHolderForAdapterPosition(0) != null }
        assertEquals(View.VISIBLE, page.binding!!.llAvailableVoucher.visibility)
        // With a voucher available, the coupon list shows instead of the packages.
        assertEquals(View.GONE, page.binding!!.packageListView.visibility)

        // The coupon draws its button, then takes a tap on it.
        val coupon = page.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CouponView>(R.id.coupon)
        coupon.draw(Canvas(Bitmap.createBitmap(coupon.width, coupon.height, Bitmap.Config.ARGB_8888)))
        // 85% across and halfway down: on a 400 by 120 coupon, that is the point 340, 60.
        val x = coupon.width * 0.85f
        val y = coupon.height / 2f
        // A down at time 0 and an up at 10 on the same point make a single tap.
        coupon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        coupon.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        rule.until { page.viewModel.currentState.activeSubscription != null }
        assertEquals("idn_plus_monthly", page.viewModel.currentState.activeSubscription!!.sku)
        // Claiming turns the pending record active, and it is still the only one.
        assertEquals("active", subscriptions().single().get("state").asString)
    }

    /**
     * Depth-first search: any stops at the first match, and the result is what performClick
     * returned for that view.
     */
    private fun View.tapText(text: String): Boolean = when {
        this is TextView && this.text.toString() == text -> performClick()
        this is ViewGroup -> (0 until childCount).any { getChildAt(it).tapText(text) }
        else -> false
    }

    @Test
    fun redeemCodesAreRefusedWhenUnknownOrUsedAndConfirmedOverAnActiveSubscription() {
        val page = openFromProfile()
        // An unknown code shows the server's message and creates no record.
        page.redeem("NOPE")
        rule.until { "Unknown code NOPE" in texts() }
        assertTrue(texts().toString(), "Unknown code NOPE" in texts())
        assertTrue(subscriptions().isEmpty())

        page.redeem("REDEEM365")
        rule.until { page.viewModel.currentState.activeSubscription != null }
        // Over the active subscription the user confirms first; the same code is then refused.
        page.redeem("REDEEM365")
        // The confirmation sheet is looked up right after the settle, without waiting.
        val sheet = page.childFragmentManager.findFragmentByTag("SubscribeConfirmationBottomSheet") as DialogFragment
        assertTrue(sheet.requireView().tapText("Lanjutkan"))
        // After confirming, the same code is refused because it is already tied to this device.
        rule.until { "This code was used on this device" in texts() }
        assertTrue(texts().toString(), "This code was used on this device" in texts())
        // Only the first redeem created a record.
        assertEquals(1, subscriptions().size)
    }

    /**
     * One backend serves the whole class, since JUnit runs the ClassRule once around all tests.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
