/*
 * Drives the app from its first launch into the viewer's live room and checks the sheets opened
 * from it against the backend server that pointAppAtBackend starts. openRoomFromLiveTab signs in
 * (or not), scrolls the live tab to the room's card and waits until the room plays and its chat is
 * joined. saysAndIsTapped puts a chat from a separate IRC connection into the room and taps its
 * row. Each test then acts on the profile bottom sheet, the profile side sheet or the gift side
 * sheet and checks the views and the backend's follows and users. The backend lives in the
 * companion object for the whole class, so a test that changes its records puts them back or
 * clears them first.
 */
package media.idn.live.audience

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import java.io.PrintWriter
import media.idn.account.presentation.AccountActivity
import media.idn.core.presentation.widget.profile.ProfileBottomSheet
import media.idn.core.presentation.widget.profile.ProfileSideSheet
import media.idn.core.presentation.widget.SideSheetDialogManager
import media.idn.live.presentation.BaseLiveRoomAudienceViewState.Status
import media.idn.live.presentation.LiveRoomActivity
import media.idn.live.presentation.gift.GiftsSideSheet
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.live.presentation.widget.gift.GiftItemView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import media.idn.live.releaseRoomChats

/**
 * The audience room's sheets from the app's start, on the backend stand-in: a chat user's profile
 * sheet (follow), the landscape components with their gift side sheet.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class LiveAudienceRoomSheetsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own driver.
     */
    private val driver = AppDriver()

    @After
    fun endRun() {
        // After each test the room chats are released and the Koin context is stopped, so the next
        // test starts from a new one.
        driver.releaseRoomChats()
        stopKoin()
    }

    /**
     * The condition may be called many times, so a condition with side effects, such as scrolling,
     * repeats them.
     */
    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(done = done)

    /**
     * Looks two levels down, through the activity's fragments and then their child fragments. It
     * gives null until a LiveRoomActivity holding the audience fragment exists.
     */
    private fun roomFragment(): LiveRoomAudienceFragment? = driver.activities.filterIsInstance<LiveRoomActivity>()
        .flatMap { it.supportFragmentManager.fragments }
        // The room is the shown page of the room container.
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<LiveRoomAudienceFragment>().firstOrNull()

    /**
     * orEmpty gives an empty list for a channel with no messages yet, so size counts start at 0.
     */
    private fun chatMessages() = backend!!.irc.messages["#chat-$ROOM"].orEmpty()

    /**
     * Depth-first search. A view that matches is returned without searching its children, and
     * results keep child order.
     */
    private fun <T : View> View.findAll(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(type) }
        else -> emptyList()
    }

    /** The room, opened from its card on the live tab, once it plays and its chat is joined. */
    private fun openRoomFromLiveTab(signedIn: Boolean = true): LiveRoomAudienceFragment {
        // The login deep link is launched first, so the viewer is user-1 before the main screen
        // opens.
        if (signedIn) driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        val main = driver.launch()!!
        // Shows pager page 2 without animation. The room's card is looked for on that page.
        main.window.decorView.findAll(ViewPager2::class.java).first().setCurrentItem(2, false)
        // The live list is scrolled down until the room's card is in it.
        settleUntil { "Nyanyi bareng Dimas" in driver.visibleTexts(main) || run { main.window.decorView.findAll(androidx.recyclerview.widget.RecyclerView::class.java).forEach { it.scrollBy(0, 100) }; false } }
        // Both counts are taken before the tap, so the wait after it sees only what joining the
        // room adds.
        val said = chatMessages().size
        val members = backend!!.irc.members("#chat-$ROOM").size
        var card: View = main.window.decorView.findAll(TextView::class.java).first { it.text == "Nyanyi bareng Dimas" && it.isShown }
        // The text view is not the click target. This climbs to its first clickable ancestor, the
        // card.
        while (!card.isClickable) card = card.parent as View
        card.performClick()
        settleUntil { roomFragment()?.viewModel?.currentState?.status == Status.Activated }
        // The room's chat is joined (a signed-in viewer is announced in it).
        settleUntil { if (signedIn) chatMessages().size > said else backend!!.irc.members("#chat-$ROOM").size > members }
        return roomFragment()!!
    }

    @Test
    fun aChatUsersProfileOpensFromTheirChatAndIsFollowedFromIt() {
        val page = openRoomFromLiveTab()
        // Budi says something in the room; the viewer taps his chat.
        saysAndIsTapped(page.binding.portraitComponents.rvChat, "budi", "user-2", "Budi", "Mantap")

        // Budi's profile sheet: his name and counts, and a follow button, which follows him.
        settleUntil { (page.childFragmentManager.findFragmentByTag("profile_bottom_sheet") as? ProfileBottomSheet)?.binding?.basicInfo?.nameText?.text?.toString() == "Budi" }
        val sheet = page.childFragmentManager.findFragmentByTag("profile_bottom_sheet") as ProfileBottomSheet
        val info = sheet.binding!!.basicInfo
        assertTrue(info.thirdButton.isShown)
        // Follow beside "see profile": both labelled, each in its own place.
        assertEquals(listOf("Ikuti", "Lihat Profil"), listOf(info.thirdButton, info.secondaryButton).map { it.text.toString() })
        assertTrue(info.secondaryButton.isShown && info.thirdButton.width > 0 && info.thirdButton.height > 0)
        assertTrue(info.secondaryButton.right <= info.thirdButton.left)
        // Kept as text and parsed later, so the count must be plain digits for toInt.
        val followers = info.followerCountText.text.toString()
        info.thirdButton.performClick()
        settleUntil {
            backend!!.state.where("follows") { it.get("follower").asString == "user-1" }
                .any { it.get("following").asString == "user-2" }
        }
        // After a follow, fourthButton takes thirdButton's place.
        settleUntil { info.fourthButton.isShown }
        assertFalse(info.thirdButton.isShown)
        assertEquals((followers.toInt() + 1).toString(), info.followerCountText.text.toString())
        // The sheet holds Budi as followed, so the follow button stays away when it is drawn again.
        assertTrue(sheet.viewModel.currentState.followCountViewState!!.dataView!!.isFollow)
    }

    @Test
    fun aFollowTheServerRefusesLeavesTheProfileSheetsCountAndFollowButtonAsTheyWere() {
        // The backend is shared by the class, so any follow of user-2 by user-1 left by another
        // test is removed first.
        backend!!.state.all("follows").removeIf { it.get("follower").asString == "user-1" && it.get("following").asString == "user-2" }
        val page = openRoomFromLiveTab()
        saysAndIsTapped(page.binding.portraitComponents.rvChat, "budi", "user-2", "Budi", "Sampai jumpa")
        settleUntil { (page.childFragmentManager.findFragmentByTag("profile_bottom_sheet") as? ProfileBottomSheet)?.binding?.basicInfo?.nameText?.text?.toString() == "Budi" }
        val info = (page.childFragmentManager.findFragmentByTag("profile_bottom_sheet") as ProfileBottomSheet).binding!!.basicInfo
        val followers = info.followerCountText.text.toString()
        // Budi's account is gone by the time the viewer taps follow: the server answers 404.
        val budi = backend!!.state.find("users", "uuid", "user-2")!!
        // With user-2 removed, the follow call fails. finally puts the record back even when the
        // click throws, so later tests still find the user.
        backend!!.state.all("users").remove(budi)
        try {
            info.thirdButton.performClick()
            // Nothing changes on success here, so there is no condition to wait for. A fixed five
            // settle rounds let the failed call finish.
            repeat(5) { driver.settle() }
        } finally {
            backend!!.state.all("users").add(budi)
        }
        assertTrue(info.thirdButton.isShown)
        assertFalse(info.fourthButton.isShown)
        assertEquals(followers, info.followerCountText.text.toString())
    }

    /** A viewer ([nick], user [uuid] named [name]) says [message] in the room; the viewer taps it in [list]. */
    private fun saysAndIsTapped(list: RecyclerView, nick: String, uuid: String, name: String, message: String) {
        // Raw IRC lines, each ended by CRLF. Reading the input to its end waits for the server to
        // close the connection after QUIT, so the message has been handled before the wait below.
        backend!!.irc.connect().use { socket ->
            val out = PrintWriter(socket.getOutputStream(), true)
            out.print("NICK $nick\r\nUSER $nick 0 * :$name\r\nJOIN #chat-$ROOM\r\nPRIVMSG #chat-$ROOM :" +
                """{"user":{"uuid":"$uuid","name":"$name"},"chat":{"pinned":false,"message":"$message"}}""" + "\r\nQUIT\r\n")
            out.flush()
            socket.getInputStream().readBytes()
        }
        settleUntil {
            // The test's windows are not laid out again, so the list is measured (0 is an
            // unspecified spec) and laid out at 1080×1920 on every try to bind newly arrived rows.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.findAll(TextView::class.java).any { it.text == message }
        }
        var row: View = list.findAll(TextView::class.java).first { it.text == message }
        // Climbs from the text to the row itself, the direct child of the RecyclerView, which
        // takes the tap.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    @Test
    fun inLandscapeAChatUsersProfileOpensInASideSheetAndIsFollowedFromIt() {
        val page = openRoomFromLiveTab()
        // Tapping imageView switches the room to landscape, as the last test checks through
        // roomMode.
        page.binding.imageView.performClick()
        settleUntil { page.binding.landscapeComponents.root.isShown }
        page.binding.landscapeComponents.secondImageView.performClick()
        saysAndIsTapped(page.binding.landscapeChatView.rvChatAudience, "sari", "user-3", "Sari", "Keren")

        // SideSheetDialogManager.sheets holds the open side sheets. The name check waits for the
        // profile to load, and single() on the next line fails if more than one profile side sheet
        // is open.
        settleUntil { SideSheetDialogManager.sheets.filterIsInstance<ProfileSideSheet>().any { it.binding.userView.nameText.text.toString() == "Sari" } }
        val info = SideSheetDialogManager.sheets.filterIsInstance<ProfileSideSheet>().single().binding.userView
        assertTrue(info.thirdButton.isShown)
        info.thirdButton.performClick()
        settleUntil {
            backend!!.state.where("follows") { it.get("follower").asString == "user-1" }
                .any { it.get("following").asString == "user-3" }
        }
        settleUntil { info.fourthButton.isShown }
    }

    @Test
    fun aGuestsFollowFromAProfileSheetAsksThemToSignInAndFollowsNoOne() {
        val page = openRoomFromLiveTab(signedIn = false)
        saysAndIsTapped(page.binding.portraitComponents.rvChat, "budi", "user-2", "Budi", "Halo semua")
        settleUntil { (page.childFragmentManager.findFragmentByTag("profile_bottom_sheet") as? ProfileBottomSheet)?.binding?.basicInfo?.nameText?.text?.toString() == "Budi" }
        val sheet = page.childFragmentManager.findFragmentByTag("profile_bottom_sheet") as ProfileBottomSheet
        // Counts every follow on the backend, so any follow the guest's tap made, for any pair of
        // users, would change the count.
        val follows = backend!!.state.where("follows") { true }.size
        sheet.binding!!.basicInfo.thirdButton.performClick()
        repeat(5) { driver.settle() }
        // The message lists the open activities and the sheet's added state, so a failure shows
        // where the guest ended up.
        assertTrue(
            "${driver.activities.map { it.javaClass.simpleName }} ${sheet.isAdded}",
            driver.activities.any { it is AccountActivity },
        )
        // The sheet is dismissed on the way to the sign-in screen.
        assertFalse(sheet.isAdded)
        assertEquals(follows, backend!!.state.where("follows") { true }.size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLandscapeRoomsChatEditorGoesAwayOnATapOnTheVideoAndItsGiftBoxOpensTheGiftSideSheet() {
        val page = openRoomFromLiveTab()
        page.binding.imageView.performClick()
        settleUntil { page.viewModel.currentState.roomMode == LiveRoomMode.LANDSCAPE }
        assertTrue(page.binding.landscapeComponents.root.isShown)
        assertFalse(page.binding.portraitComponents.root.isShown)

        page.binding.landscapeComponents.secondImageView.performClick()
        page.binding.landscapeChatView.tvChatBar.performClick()
        settleUntil { page.binding.chatEditorView.isShown }
        // A tap on the video hides the chat editor opened from the chat bar.
        page.binding.playerView.performClick()
        settleUntil { !page.binding.chatEditorView.isShown }

        // The landscape gift box is a Lottie view. Clicking it opens a GiftsSideSheet.
        page.binding.landscapeComponents.lottieAnimationView.performClick()
        settleUntil { SideSheetDialogManager.sheets.any { it is GiftsSideSheet && it.isShowing } }
        val sheet = SideSheetDialogManager.sheets.filterIsInstance<GiftsSideSheet>().single()
        val list = sheet.binding.recyclerView
        settleUntil {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.findAll(GiftItemView::class.java).any { it.contentDescription == "Roket" }
        }
        // The sheet shows the viewer's gold as the plain integer from the backend's user record.
        val gold = backend!!.state.find("users", "uuid", "user-1")!!.get("gold").asInt.toString()
        assertEquals(gold, sheet.binding.secondaryText.text.toString())

        // Back to portrait: the side sheets close.
        page.binding.imageView.performClick()
        settleUntil { page.binding.portraitComponents.root.isShown }
        // Switching back to portrait closes every side sheet, not only the gift sheet.
        assertTrue(SideSheetDialogManager.sheets.isEmpty())
    }

    companion object {
        /**
         * Also names the IRC channel, "#chat-" followed by this slug.
         */
        const val ROOM = "nyanyi-bareng-dimas"

        /**
         * Null until startBackend runs and shared by every test in the class.
         */
        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = pointAppAtBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The safe call skips stopping when the server never started.
            backend?.stop()
        }
    }
}
