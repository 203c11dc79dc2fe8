/*
 * Tests the Plus ticket page (a LivePlusPreviewFragment inside LiveActivity) by signing a viewer
 * in, opening the room's link, clicking one of the page's buttons and waiting until the screen or
 * the backend's state changes. openTicketPage waits for an exact footer text, which shows the
 * viewer's case before anything is clicked: "Top up gold", "Beli tiket", "Masuk" or "Ingatkan
 * saya". The class starts one backend and every test shares it. Tests that change a user or room
 * field set it back in a finally block, and whileScheduled also clears all reminders. After each
 * test the room chats are released and Koin is stopped.
 */
package media.idn.live.audience

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.peldavik.multichannel.ui.chat.ChatRoomActivity
import media.idn.account.presentation.AccountActivity
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.profile.ProfileBottomSheet
import media.idn.live.R
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.LiveActivity
import media.idn.live.presentation.plus.LivePlusPreviewFragment
import media.idn.live.releaseRoomChats
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import java.awt.image.BufferedImage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.imageio.ImageIO

/**
 * The Plus ticket page's and order page's buttons, from the app's start (a Plus room's link), on
 * the backend stand-in: the streamer's profile and its follow, sharing, support, the balance read
 * again, signing in from the page, the start of a room still to come and its reminder. The seed's
 * "konser-mini-plus" (Dimas' room) is priced at 5 gold here; user-1 holds a ticket, user-2 has 10
 * gold, user-3 none.
 */
@RunWith(RobolectricTestRunner::class)
class LivePlusPagesTest {

    private val driver = AppDriver()

    @After
    fun endRun() {
        // Runs after each test so that a chat connection opened in one test is closed before the
        // Koin context is stopped and the next test launches the app again.
        driver.releaseRoomChats()
        stopKoin()
    }

    /**
     * Searches the fragments of every LiveActivity and takes the last preview page, so the newest
     * page is read when a link opens more than once; returns null until a page exists.
     */
    private fun previewPage(): LivePlusPreviewFragment? = driver.activities.filterIsInstance<LiveActivity>()
        .flatMap { it.supportFragmentManager.fragments }.filterIsInstance<LivePlusPreviewFragment>().lastOrNull()

    /**
     * Every step is null-safe, so this gives null while the page or its view is missing, and a
     * settleUntil comparison with it stays false until then.
     */
    private fun footer() = previewPage()?.view?.findViewById<TextView>(R.id.plus_preview_footer_text)?.text?.toString()

    /** [token]'s viewer (none: a guest) opens the room's link; its ticket page shows [action]. */
    private fun openTicketPage(token: String?, action: String): LivePlusPreviewFragment {
        // A null token skips signing in, so the link opens as a guest; "token-user-3" signs in
        // with access token "access-token-user-3".
        token?.let { driver.launch("idnapp://login?token=$it&access_token=access-$it") }
        driver.launch("idnapp://live?room=$ROOM")
        // The footer is decided by the viewer's case against the price of 5 set in startBackend:
        // user-3 with 0 gold gets "Top up gold", user-2 with 10 gold gets "Beli tiket".
        driver.settleUntil { footer() == action }
        return previewPage()!!
    }

    @Test
    fun theStreamersCardOpensTheirProfileWhereTheyAreFollowed() {
        val page = openTicketPage("token-user-3", "Top up gold")
        page.requireView().findViewById<View>(R.id.plus_preview_profile_card).performClick()

        // Waits until the sheet's binding shows the streamer's name, so the button clicked next
        // belongs to a loaded profile.
        driver.settleUntil { (page.childFragmentManager.findFragmentByTag("profile_bottom_sheet") as? ProfileBottomSheet)?.binding?.basicInfo?.nameText?.text?.toString() == "Dimas" }
        val sheet = page.childFragmentManager.findFragmentByTag("profile_bottom_sheet") as ProfileBottomSheet
        sheet.binding!!.basicInfo.thirdButton.performClick()
        // The follow counts only once the backend holds a follows row from user-3 to user-live-2;
        // the toast-like text is checked after that.
        driver.settleUntil {
            backend!!.state.where("follows") { it.get("follower").asString == "user-3" }.any { it.get("following").asString == "user-live-2" }
        }
        driver.settleUntil { "Kamu mulai mengikuti Dimas" in driver.visibleTexts(page.requireActivity()) }
    }

    @Test
    fun theShareButtonOpensTheShareSheetWhoseOtherAppsChoiceStartsTheChooser() {
        val page = openTicketPage("token-user-3", "Top up gold")
        page.requireView().findViewById<View>(R.id.iv_setting_three).performClick()
        driver.settleUntil { page.childFragmentManager.findFragmentByTag("share_dialog")?.view != null }
        val sheet = page.childFragmentManager.findFragmentByTag("share_dialog") as IDNShareBottomSheet

        // This share option leads to the system chooser; the chooser intent wraps the shared
        // intent in EXTRA_INTENT, and its text must begin with the room's title.
        sheet.requireView().findViewById<View>(media.idn.core.R.id.share_option6).performClick()
        val shared = driver.awaitChooser().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Konser mini (Plus)"))
    }

    @Test
    fun theSupportButtonOpensTheCustomerServiceChat() {
        val page = openTicketPage("token-user-3", "Top up gold")
        page.requireView().findViewById<View>(R.id.icon_image_seven).performClick()
        // Passes as soon as any ChatRoomActivity is among the driver's activities.
        driver.settleUntil { driver.activities.any { it is ChatRoomActivity } }
    }

    @Test
    fun theGoldCardReadsTheBalanceAgain() {
        val page = openTicketPage("token-user-3", "Top up gold")
        val user = backend!!.state.find("users", "uuid", "user-3")
        // Raised only after the page has shown "Top up gold", so the footer can change only if
        // clicking the balance card makes the page read the balance again: 10 is at least the
        // price of 5, which gives "Beli tiket".
        user.addProperty("gold", 10)
        try {
            page.requireView().findViewById<View>(R.id.plus_preview_balance_card).performClick()
            driver.settleUntil { footer() == "Beli tiket" }
            assertTrue("Gold kamu: 10" in driver.visibleTexts(page.requireActivity()))
        } finally {
            // The backend is shared by the class, so user-3 goes back to no gold for the other
            // tests.
            user.addProperty("gold", 0)
        }
    }

    @Test
    fun aGuestSignsInFromTheTicketPageWhichThenShowsTheirTicket() {
        val page = openTicketPage(null, "Masuk")
        page.requireView().findViewById<TextView>(R.id.plus_preview_footer_text).performClick()
        driver.settleUntil { driver.activities.any { it is AccountActivity } }
        // Takes Robolectric's queue of started-for-result activities one by one until it finds the
        // AccountActivity launch that has a real request code; the queue gives null when empty,
        // which ends the sequence and makes first throw.
        val login = generateSequence { shadowOf(page.requireActivity()).nextStartedActivityForResult }
            .first { it.intent.component?.className == AccountActivity::class.java.name && it.requestCode >= 0 }

        // The viewer signs in; the sign-in screen returns to the ticket page.
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        // Hands RESULT_OK to the launcher registered under that code, as if the sign-in screen had
        // finished. The login link just before makes user-1 (a ticket holder) the signed-in
        // viewer, so the page should turn to "Tonton live".
        page.requireActivity().activityResultRegistry.dispatchResult(login.requestCode, Activity.RESULT_OK, null)
        driver.settleUntil { footer() == "Tonton live" }
    }

    @Test
    fun aBoughtTicketOfARoomStillToComeSetsAReminderFromItsOrderPage() {
        whileScheduled {
            val page = openTicketPage("token-user-2", "Beli tiket")
            page.requireView().findViewById<TextView>(R.id.plus_preview_footer_text).performClick()
            // The order page is told apart by the live_screen extra of the newest activity, not by
            // its class.
            driver.settleUntil {
                driver.activities.lastOrNull()?.intent?.getSerializableExtra("live_screen") == LiveScreen.PLUS_TRANSACTION
            }
            val order = driver.activities.last()
            driver.settleUntil { "Ingatkan saya" in driver.visibleTexts(order) }
            // The last ticket_issued analytics event must name this room's slug.
            val issued = FirebaseAnalytics.getInstance(driver.app).events.filter { it.name == "ticket_issued" }
            assertEquals(ROOM, issued.last().params!!.getString("content_slug"))

            // On the order page of a room still to come, this click sets the reminder, which is
            // checked as a live_reminders row for user-2.
            order.findViewById<View>(R.id.plus_preview_content_layout).performClick()
            driver.settleUntil { reminded("user-2") }
        }
    }

    @Test
    fun aTicketHoldersPageOfARoomStillToComeOffersTheReminderNotTheRoom() {
        whileScheduled {
            val page = openTicketPage("token-user-1", "Ingatkan saya")
            page.requireView().findViewById<TextView>(R.id.plus_preview_footer_text).performClick()
            driver.settleUntil { reminded("user-1") }
            // A ticket holder's tap must not have opened the Plus room: no activity may carry the
            // PLUS_ROOM_AUDIENCE screen.
            assertTrue(driver.activities.none { it.intent?.getSerializableExtra("live_screen") == LiveScreen.PLUS_ROOM_AUDIENCE })
        }
    }

    @Test
    fun aReminderAlreadySetStaysWhenTheTicketPageIsTappedAgain() {
        whileScheduled {
            // The reminder exists before the page opens, so the tap meets an existing reminder;
            // the toast must show and the row must still be there. whileScheduled clears it
            // afterwards.
            backend!!.state.all("live_reminders").add(JsonObject().apply { addProperty("user", "user-1"); addProperty("room", ROOM) })
            val page = openTicketPage("token-user-1", "Ingatkan saya")
            page.requireView().findViewById<TextView>(R.id.plus_preview_footer_text).performClick()
            driver.settleUntil { ShadowToast.getTextOfLatestToast() == "Pengingat live disimpan" }
            assertTrue(reminded("user-1"))
        }
    }

    @Test
    fun theTicketPageOfARoomStillToComeSaysWhenItStarts() {
        whileScheduled {
            val page = openTicketPage("token-user-3", "Top up gold")
            // The scheduled_at seconds set by whileScheduled, times 1000 for milliseconds,
            // formatted with the Indonesian locale and the JVM's default time zone.
            val date = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale("id", "ID")).format(Date(1893456000_000L))
            assertEquals(date, page.requireView().findViewById<TextView>(R.id.plus_preview_date_text).text.toString())
        }
    }

    /**
     * Native graphics lets the PNG file decode into a real bitmap, which the BitmapDrawable check
     * below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTicketPageShowsTheRoomsCoverAndTheStreamersAvatar() {
        val room = backend!!.state.find("live_rooms", "slug", ROOM)
        val streamer = backend!!.state.find("users", "uuid", "user-live-2")
        // The original elements are kept as they are and put back with add in the finally block,
        // so the shared seed is left as it was.
        val cover = room.get("image_url")
        val avatar = streamer.get("avatar")
        room.addProperty("image_url", picture())
        streamer.addProperty("avatar", picture())
        try {
            val page = openTicketPage("token-user-3", "Top up gold")
            // True only once a BitmapDrawable is set; a drawable of any other type, or none, is
            // not counted.
            fun shown(id: Int) = page.requireView().findViewById<ImageView>(id).drawable is BitmapDrawable
            driver.settleUntil { shown(R.id.plus_preview_banner_image) && shown(R.id.plus_preview_avatar_image) }
        } finally {
            room.add("image_url", cover)
            streamer.add("avatar", avatar)
        }
    }

    /** A picture file's link. */
    private fun picture(): String {
        val file = File.createTempFile("picture", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file)
        return "file://" + file.absolutePath
    }

    /** Runs block while the room is still to come, then sets it live again (with no reminders). */
    private fun whileScheduled(block: () -> Unit) {
        // Changes the shared room row in place; every change is undone in the finally block below.
        val room = backend!!.state.find("live_rooms", "slug", ROOM)
        room.addProperty("status", "scheduled")
        room.addProperty("scheduled_at", 1893456000L)
        try {
            block()
        } finally {
            room.addProperty("status", "live")
            room.remove("scheduled_at")
            // Clears every reminder, whether seeded by a test or set by the app, so none carries
            // into later tests.
            backend!!.state.all("live_reminders").clear()
        }
    }

    /**
     * True when any reminder row of this user names ROOM.
     */
    private fun reminded(user: String) =
        backend!!.state.where("live_reminders") { it.get("user").asString == user }.any { it.get("room").asString == ROOM }

    companion object {
        const val ROOM = "konser-mini-plus"

        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Prices the room at 5 gold once, before any test: user-3 (0 gold) falls short and
            // user-2 (10 gold) can buy.
            backend = pointAppAtBackend().also {
                val plus = it.state.find("live_rooms", "slug", ROOM).getAsJsonObject("idnliveplus")
                plus.addProperty("currency_code", "gold")
                plus.addProperty("liveroom_price", 5)
            }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend?.stop()
        }
    }
}
