/*
 * Runs the gold top-up from the profile tab's balance card through to the backend's
 * payment_transactions records. Purchases.sharedInstance decides the store's answer: tests set
 * approvePurchases or refusal, and storeBackToUnpaid resets both after each test.
 * openTopUpFromProfile reaches TopUpGoldFragment and waits for its packages, buy taps one package
 * and then the buy button, and transactions reads user-1's orders from the server. The table is
 * cleared before each test, so single() on it sees only the current test's order.
 */
package media.idn.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.google.gson.JsonObject
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesErrorCode
import android.os.Bundle
import android.view.View
import android.widget.TextView
import media.idn.core.presentation.widget.bottomsheet.topup.verification.TopUpGoldVerificationBottomSheet
import media.idn.core.presentation.widget.bottomsheet.topup.pending.TopUpGoldPendingBottomSheet
import media.idn.profile.navigation.ProfileScreen
import media.idn.profile.presentation.ProfileActivity
import media.idn.profile.presentation.gold.topup.TopUpGoldFragment
import media.idn.profile.presentation.gold.topup.TopUpGoldStateStatus
import media.idn.profile.presentation.profile.mypage.MyProfileFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Buying gold, reached from the signed-in user's profile tab: the store (the billing stand-in)
 * refuses unless the test approves, and a payment left open is offered to continue or cancel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class ProfilePurchaseTest {

    @get:Rule
    val rule = AppRunRule(backend)

    @Before
    fun noOrdersYet() {
        // Clearing here keeps the single() and isNotEmpty() checks about this test's orders alone.
        backend.server.state.all("payment_transactions").clear()
    }

    @After
    fun storeBackToUnpaid() {
        // Resets the store to refusing with PurchaseNotAllowedError, so one test's approval or
        // pending refusal does not carry into the next.
        Purchases.sharedInstance.approvePurchases = false
        Purchases.sharedInstance.refusal = PurchasesErrorCode.PurchaseNotAllowedError
    }

    private fun FragmentActivity.find(type: Class<out Fragment>): Fragment? {
        // Depth-first through nested child managers: the first fragment of the given type wins,
        // and the result is null if there is none.
        fun walk(list: List<Fragment>): Fragment? = list.firstNotNullOfOrNull {
            if (type.isInstance(it)) it else walk(it.childFragmentManager.fragments)
        }
        return walk(supportFragmentManager.fragments)
    }

    /** Signs user-1 in, opens the Profil tab and taps the gold balance card. */
    private fun openTopUpFromProfile(): TopUpGoldFragment {
        rule.signIn("user-1")
        val main = rule.open() as MainActivity
        // Item 4 is the profile tab.
        main.binding!!.bnvMain.apply { selectedItemId = menu.getItem(4).itemId }
        rule.settle()
        val profile = main.find(MyProfileFragment::class.java) as MyProfileFragment
        // The card is clicked only after the balance state has loaded.
        rule.until { profile.viewModel.viewState.value?.balanceViewState != null }
        profile.binding!!.contentLayout.balanceSection.firstCard.performClick()
        rule.settle()
        val activity = rule.driver.current as ProfileActivity
        // The suppression covers the deprecated one-argument getSerializableExtra.
        @Suppress("DEPRECATION")
        assertEquals(ProfileScreen.TOP_UP_GOLD, activity.intent.getSerializableExtra(ProfileActivity.EXTRA_SCREEN))
        val topUp = activity.find(TopUpGoldFragment::class.java) as TopUpGoldFragment
        // The "50 Gold" text shows the packages have loaded.
        rule.until { "50 Gold" in rule.texts() }
        return topUp
    }

    /** Taps the package at [position] and the buy button, then lets the store answer. */
    private fun buy(topUp: TopUpGoldFragment, position: Int) {
        // A view holder exists only for a bound row, so position must be on screen; !! fails the
        // test otherwise.
        topUp.binding!!.rvGoldPackage.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        topUp.binding!!.btnBuy.performClick()
        rule.settle()
    }

    private fun transactions(): List<JsonObject> =
        rule.server.state.where("payment_transactions") { it.get("user").asString == "user-1" }

    @Test
    fun goldCardOpensTopUpWhereAStoreRefusalRejectsTheOrder() {
        val topUp = openTopUpFromProfile()
        assertTrue(rule.texts().toString(), rule.texts().containsAll(listOf("10 Gold", "50 Gold")))

        // Position 1 is the 50 gold package (SKU gold_50 below). With no approval, the store
        // refuses and the backend marks the order rejected.
        buy(topUp, 1)
        rule.until { transactions().any { it.get("state").asString == "rejected" } }
        // single() also checks that only one order was made.
        val order = transactions().single()
        assertEquals("gold_50", order.get("package_SKU").asString)
        assertEquals("rejected", order.get("state").asString)
    }

    @Test
    fun withNoNoticeTheTopUpStillOffersItsPackages() {
        val notices = rule.server.state.all("announcements")
        // The list is copied before it is cleared so the finally block can restore it.
        val seeded = notices.toList()
        notices.clear()
        try {
            openTopUpFromProfile()
            assertTrue(rule.texts().toString(), rule.texts().containsAll(listOf("10 Gold", "50 Gold")))
        } finally {
            notices.addAll(seeded)
        }
    }

    /**
     * Depth-first search: any stops at the first match, and the result is what performClick
     * returned for that view.
     */
    private fun View.tapText(text: String): Boolean = when {
        this is TextView && this.text.toString() == text -> performClick()
        this is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).tapText(text) }
        else -> false
    }

    @Test
    fun aPaymentLeftPendingInTheStoreIsOfferedOnTheNextBuyAndCanBeCancelled() {
        // A pending-payment refusal leaves the order pending instead of rejected.
        Purchases.sharedInstance.refusal = PurchasesErrorCode.PaymentPendingError
        val topUp = openTopUpFromProfile()
        buy(topUp, 0)
        rule.until { transactions().isNotEmpty() }
        rule.settle()
        assertEquals("pending", transactions().single().get("state").asString)

        // Buying again while a payment is open shows the pending sheet.
        topUp.binding!!.btnBuy.performClick()
        rule.until { topUp.requireActivity().find(TopUpGoldPendingBottomSheet::class.java) != null }
        val sheet = topUp.requireActivity().find(TopUpGoldPendingBottomSheet::class.java)!!
        // The button's click must be taken; "Batalkan" then cancels the open order on the backend,
        // which still holds only that order.
        assertTrue(sheet.requireView().tapText("Batalkan"))
        rule.until { transactions().single().get("state").asString == "canceled" }
        assertEquals("canceled", transactions().single().get("state").asString)
    }

    @Test
    fun anApprovedPurchaseIsVerifiedWithTheStoresPurchaseToken() {
        Purchases.sharedInstance.approvePurchases = true
        val topUp = openTopUpFromProfile()
        // The verification sheet closes itself once the backend answers, so its showing is recorded.
        var verifying = false
        // false means only fragments added directly to this fragment's child manager are reported,
        // not ones nested deeper.
        topUp.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                // Once true, it stays true even after the sheet is gone.
                verifying = verifying || f is TopUpGoldVerificationBottomSheet
            }
        }, false)
        buy(topUp, 0)
        rule.until { topUp.viewModel.currentState.stateStatus is TopUpGoldStateStatus.TopUpSuccess }
        val success = topUp.viewModel.currentState.stateStatus as TopUpGoldStateStatus.TopUpSuccess
        // The order id in the success state matches the backend's only order.
        assertEquals(transactions().single().get("order_id").asString, success.transaction.orderId)
        rule.until { verifying }
        assertTrue(verifying)
        // The verification sends the store's purchase token, and the backend closes the order.
        rule.until { transactions().single().get("state").asString == "success" }
        assertEquals(success.purchaseToken, transactions().single().get("purchase_token").asString)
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
