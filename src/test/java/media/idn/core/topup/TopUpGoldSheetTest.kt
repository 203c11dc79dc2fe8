/*
 * Signs in user-1, opens a live room and goes from the gift sheet's gold button to the top-up
 * sheet, then checks what the sheet shows and which orders the backend holds. The shared Purchases
 * instance decides how a buy ends: refused with an error code or approved. After each test it is
 * set back to refusing with PurchaseNotAllowedError. Orders are the payment_transactions of user-1
 * in the backend state, and tests that check a single order clear that table first. fragments
 * walks the fragment trees of every activity, because sheets can sit in child fragment managers.
 */
package media.idn.core.topup

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.google.gson.JsonObject
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesErrorCode
import media.idn.core.presentation.widget.bottomsheet.topup.pending.TopUpGoldPendingBottomSheet
import media.idn.core.presentation.widget.bottomsheet.topup.verification.TopUpGoldVerificationBottomSheet
import media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldBottomSheet
import media.idn.live.presentation.BaseLiveRoomAudienceViewState.Status
import media.idn.live.presentation.gift.GiftsBottomSheet
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import media.idn.live.releaseRoomChats

/**
 * The top-up gold sheet, asked for from a live room's gift sheet, on the backend stand-in: it
 * shows the packages on sale, and a buy goes to the store (the billing stand-in), which answers
 * unpaid, so the order is rejected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class TopUpGoldSheetTest {

    @get:Rule
    val rule = AppRunRule(backend)

    @After
    fun leaveRoomAndStoreBackToUnpaid() {
        // Undoes what a test changed: the room's chats are released and the store goes back to
        // refusing buys.
        rule.driver.releaseRoomChats()
        Purchases.sharedInstance.approvePurchases = false
        Purchases.sharedInstance.refusal = PurchasesErrorCode.PurchaseNotAllowedError
    }

    private fun FragmentActivity.allFragments(): List<Fragment> {
        // Depth first, each fragment before its children.
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::walk)
        return supportFragmentManager.fragments.flatMap(::walk)
    }

    private fun fragments() = rule.driver.activities.filterIsInstance<FragmentActivity>().flatMap { it.allFragments() }

    /**
     * Each order is a JSON object, kept when its user field is user-1.
     */
    private fun orders(): List<JsonObject> =
        rule.server.state.where("payment_transactions") { it.get("user").asString == "user-1" }

    /** Rina's top-up sheet, opened from the gold button of her room's gift sheet. */
    private fun openTopUpFromGiftSheet(): TopUpGoldBottomSheet {
        rule.signIn("user-1")
        rule.open("idnapp://live?room=nyanyi-bareng-dimas")
        // Waits until the room's view state is Activated before tapping the gift button.
        rule.until { fragments().filterIsInstance<LiveRoomAudienceFragment>().firstOrNull()?.viewModel?.currentState?.status == Status.Activated }
        val page = fragments().filterIsInstance<LiveRoomAudienceFragment>().first()
        // The gift animation view in the portrait controls opens the gift sheet.
        page.binding.portraitComponents.lavGift.performClick()
        rule.until { fragments().filterIsInstance<GiftsBottomSheet>().firstOrNull()?.view != null }
        val gifts = fragments().filterIsInstance<GiftsBottomSheet>().first()
        gifts.requireView().findViewById<View>(media.idn.live.R.id.gold_button).performClick()
        rule.until { fragments().filterIsInstance<TopUpGoldBottomSheet>().firstOrNull()?.view != null }
        val sheet = fragments().filterIsInstance<TopUpGoldBottomSheet>().first()
        // Waits until a package has loaded, not just until the sheet has a view.
        rule.until { "50 Gold" in rule.texts() }
        return sheet
    }

    @Test
    fun giftSheetsGoldButtonOpensTheTopUpSheetWithThePackagesOnSale() {
        openTopUpFromGiftSheet()
        val texts = rule.texts()
        // 50 Gold is on sale at the rate 0.07 of its price.
        assertTrue(texts.toString(), texts.containsAll(listOf("Top Up Gold", "10 Gold", "50 Gold", "7%", "Beli")))
    }

    @Test
    fun withNoNoticeRunningTheSheetStillOffersThePackages() {
        // all gives the live list, so clearing it removes the notices for this test, and the
        // finally block puts them back for the others.
        val notices = rule.server.state.all("announcements")
        val saved = notices.toList()
        notices.clear()
        try {
            val sheet = openTopUpFromGiftSheet()
            assertTrue(rule.texts().toString(), rule.texts().containsAll(listOf("10 Gold", "50 Gold", "Beli")))
            // With no notice running, the tooltip stays hidden.
            assertEquals(View.GONE, sheet.binding!!.tooltips.visibility)
        } finally {
            notices.addAll(saved)
        }
    }

    /** Buys the first package while the store leaves the payment pending. */
    private fun leaveAPaymentPending(): TopUpGoldBottomSheet {
        // Cleared so that the single order left afterwards is the one this buy made.
        rule.server.state.all("payment_transactions").clear()
        Purchases.sharedInstance.refusal = PurchasesErrorCode.PaymentPendingError
        val sheet = openTopUpFromGiftSheet()
        buy(sheet, 0)
        // Waits until the order is recorded and the buy button has stopped showing progress.
        rule.until { orders().isNotEmpty() && !sheet.binding!!.button.isInProgress }
        return sheet
    }

    /** Taps the package at [position] and the buy button. */
    private fun buy(sheet: TopUpGoldBottomSheet, position: Int) {
        // Selects a package by adapter position, then presses buy. Position 0 is gold_10 and
        // position 1 is gold_50, as the asserts below show.
        sheet.binding!!.recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        sheet.binding!!.button.performClick()
    }

    @Test
    fun aBuyTheStoreLeavesUnpaidRejectsTheOrder() {
        rule.server.state.all("payment_transactions").clear()
        val sheet = openTopUpFromGiftSheet()
        buy(sheet, 1)
        // The store still refuses with PurchaseNotAllowedError, so the backend marks the order
        // rejected.
        rule.until { orders().any { it.get("state").asString == "rejected" } }
        assertEquals("gold_50", orders().single().get("package_SKU").asString)
        // The sheet can be closed again and offers the packages anew.
        rule.until { !sheet.binding!!.button.isInProgress }
        // Once the buy is over, the sheet can be dismissed again.
        assertTrue(sheet.isCancelable)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aPaymentLeftPendingIsOfferedOnTheNextBuyAndCanBeCancelled() {
        val sheet = leaveAPaymentPending()
        assertEquals("pending", orders().single().get("state").asString)

        // With an order pending, pressing buy again opens the pending sheet.
        sheet.binding!!.button.performClick()
        rule.until { fragments().any { it is TopUpGoldPendingBottomSheet && it.view != null } }
        val pending = fragments().filterIsInstance<TopUpGoldPendingBottomSheet>().single()
        val shown = pending.requireView().findAll(android.widget.TextView::class.java).filter { it.isShown }.map { it.text.toString() }
        // The countdown line must be filled in, with no "%" left from its format string.
        assertTrue(shown.toString(), "Menunggu pembayaran" in shown && shown.any { it.startsWith("Selesaikan pembayaran ") && "%" !in it })
        // Tapping the "Batalkan" text cancels the order on the backend.
        pending.requireView().findAll(android.widget.TextView::class.java).first { it.text.toString() == "Batalkan" }.performClick()
        rule.until { orders().single().get("state").asString == "canceled" }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aPendingPaymentWithAnHourLeftShowsTheHourLeft() {
        val sheet = leaveAPaymentPending()
        // The expiry is 60 × 60_000 + 50_000 = 3,650,000 ms ahead, written with a numeric zone
        // offset. The spare 50 seconds keep the display at a full hour while the test runs.
        val expiry = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.ROOT)
            .format(java.util.Date(System.currentTimeMillis() + 60 * 60_000L + 50_000L))
        // Edits the stored order in place, so the pending sheet opened next reads this expiry.
        orders().single().addProperty("expired_at", expiry)

        sheet.binding!!.button.performClick()
        rule.until { fragments().any { it is TopUpGoldPendingBottomSheet && it.view != null } }
        val pending = fragments().filterIsInstance<TopUpGoldPendingBottomSheet>().single()
        val shown = pending.requireView().findAll(android.widget.TextView::class.java).filter { it.isShown }.map { it.text.toString() }
        assertTrue(shown.toString(), shown.any { it.startsWith("Selesaikan pembayaran ") && "01 jam : 00 menit" in it })
    }

    @Test
    fun anApprovedBuyWaitsForTheOrdersVerificationAndClosesTheSheet() {
        rule.server.state.all("payment_transactions").clear()
        // The store now approves buys.
        Purchases.sharedInstance.approvePurchases = true
        val sheet = openTopUpFromGiftSheet()
        buy(sheet, 0)
        // The verification sheet appears first, then the top-up sheet closes.
        rule.until { fragments().any { it is TopUpGoldVerificationBottomSheet } }
        rule.until { !sheet.isAdded }
        // Position 0 is the gold_10 package.
        assertEquals("gold_10", orders().single().get("package_SKU").asString)
    }

    /**
     * Depth-first search by class that includes the view itself.
     */
    private fun <T : View> View.findAll(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(type) }
        else -> emptyList()
    }

    /**
     * Static, so JUnit can use it as a ClassRule and start the backend once for all tests.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
