/*
 * Drives profile flows end to end in the app run under Robolectric. Each test opens a screen the
 * way the app does: a deep link through rule.open, the bottom bar's fifth tab, or the
 * IProfileRouter that Koin holds. It then waits with rule.until for a view or view model state,
 * and asserts on texts, screens or backend records. The screen and args helpers read what a
 * ProfileActivity was started with. The shown and tap helpers walk the visible views of the front
 * windows, and allFragments flattens nested fragment managers. One backend serves every test in
 * the class, so tests that edit its records undo the edit in a finally block.
 */
package media.idn.profile

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import com.peldavik.multichannel.ui.chat.ChatRoomActivity
import java.net.HttpURLConnection
import java.net.URL
import media.idn.domain.model.account.follow.AccountFollowDetail
import media.idn.navigation.FollowListPage
import media.idn.navigation.IProfileRouter
import media.idn.profile.navigation.ProfileRouter
import media.idn.profile.navigation.ProfileScreen
import media.idn.profile.presentation.ProfileActivity
import media.idn.profile.presentation.gold.history.GoldHistoryFragment
import media.idn.profile.presentation.gold.history.GoldHistoryIntent
import media.idn.profile.presentation.gold.history.filter.GoldHistoryTypeDataView
import media.idn.profile.presentation.profile.mypage.MyProfileFragment
import media.idn.profile.presentation.profile.mypage.MyProfileIntent
import media.idn.profile.presentation.profile.publicpage.PublicProfileFragment
import media.idn.profile.presentation.widget.bottomsheet.IDNPointBottomSheet
import media.idn.profile.presentation.widget.bottomsheet.tierhowtoplay.TierHowToPlayBottomSheet
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.annotation.GraphicsMode

/**
 * Profile jobs reached as a user reaches them, from the app's launcher (with a link, or the
 * profile router the app's screens call), on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileJourneysTest {

    /**
     * JUnit builds a fresh AppRunRule for each test, while the backend it wraps is the class-wide
     * one from the companion object.
     */
    @get:Rule
    val rule = AppRunRule(backend)

    /**
     * Gives null for any activity that is not a ProfileActivity, or whose extra is missing or not
     * a ProfileScreen, so comparing against an expected screen fails the assertion instead of
     * throwing. The suppression covers the deprecated one-argument getSerializableExtra.
     */
    @Suppress("DEPRECATION")
    private fun Activity?.screen(): ProfileScreen? =
        (this as? ProfileActivity)?.intent?.getSerializableExtra(ProfileActivity.EXTRA_SCREEN) as? ProfileScreen

    /**
     * The argument bundle the activity was started with; null when the intent carries none.
     */
    private fun Activity.args() = intent.getBundleExtra(ProfileActivity.EXTRA_ARGS)

    /** Opens what [prepare] sets on the app's profile router, from the main screen. */
    private fun openThroughRouter(prepare: IProfileRouter.() -> Unit): Activity {
        // The main screen is opened first so that navigate has an activity to start the profile
        // screen from.
        val main = rule.open()
        // prepare runs on the router instance Koin holds, and only then is navigate called from
        // main.
        rule.koin.get<IProfileRouter>().apply(prepare).navigate(main)
        rule.settle()
        // After settling, the driver's front activity is the one navigate started; !! fails the
        // test if none is in front.
        return rule.driver.current!!
    }

    @Test
    fun profileTabAsksASignedOutUserToSignIn() {
        // (Signed in, the tab's pager also shows live's profile page.)
        val main = rule.open() as MainActivity
        val bottom = main.binding!!.bnvMain
        // Item 4 is the fifth entry of the bottom menu; setting selectedItemId switches the tab
        // without a touch.
        bottom.selectedItemId = bottom.menu.getItem(4).itemId
        rule.settle()
        val texts = rule.texts(main)
        // Passes only when the sign-in prompt shows and no "Poin" text does; on failure the
        // message lists every text found.
        assertTrue(texts.toString(), "Masuk ke akunmu" in texts && "Poin" !in texts)
    }

    @Test
    fun goldHistoryListsTheTransactionsAndNarrowsThemByKind() {
        rule.signIn("user-1")
        // The cast ties the test to ProfileRouter being the router Koin provides; toGoldHistory
        // sets the route, and openThroughRouter then navigates.
        val activity = openThroughRouter { (this as ProfileRouter).toGoldHistory() }
        assertEquals(ProfileScreen.TOP_UP_GOLD_HISTORY, activity.screen())
        // The lookup relies on the fragment being tagged with the screen enum's name.
        val fragment = (activity as ProfileActivity).supportFragmentManager
            .findFragmentByTag(ProfileScreen.TOP_UP_GOLD_HISTORY.name) as GoldHistoryFragment
        // Reads the view model state rather than the views, so it gives null until the list has
        // loaded.
        fun shown() = fragment.viewModel.currentState.allGoldTransactionList?.map { it.description }
        // The seeded history for user-1 has three transactions, and the test waits for all of
        // them.
        rule.until { shown()?.size == 3 }
        assertTrue(shown()!!.containsAll(listOf("Top up 10 gold", "Gift to streamer", "Top up 50 gold")))

        // Sends the type filter straight to the view model; two of the three seeded transactions
        // are top-ups.
        fragment.viewModel.handleIntent(GoldHistoryIntent.FilterByTypes(listOf(GoldHistoryTypeDataView.TOP_UP)))
        rule.until { shown()?.size == 2 }
        // Sorted because the order of the filtered list is not what is checked.
        assertEquals(listOf("Top up 10 gold", "Top up 50 gold"), shown()!!.sorted())
    }

    @Test
    fun goldHistoryFilterSheetsCloseWhenTheScreenTurns() {
        rule.signIn("user-1")
        var activity = openThroughRouter { (this as ProfileRouter).toGoldHistory() } as ProfileActivity
        // Looked up again on each call because recreating the activity replaces the fragment.
        fun history() = activity.supportFragmentManager
            .findFragmentByTag(ProfileScreen.TOP_UP_GOLD_HISTORY.name) as GoldHistoryFragment
        // Each filter text is paired with the tag its sheet is added under in the history
        // fragment's child manager.
        val filters = listOf(
            R.id.description_filter_text to "gold_history_date_filter",
            R.id.transaction_type_filter_text to "gold_history_type_filter",
        )
        for ((filter, tag) in filters) {
            // The history fragment is fetched fresh here, so the second pass works on the
            // recreated screen.
            history().requireView().findViewById<View>(filter).performClick()
            // A sheet counts as open once its view exists.
            rule.until { history().childFragmentManager.findFragmentByTag(tag)?.view != null }

            // Recreating the activity acts as the screen turning; activity is reassigned so the
            // next pass uses the new instance.
            activity = rule.driver.recreate(activity) as ProfileActivity
            rule.settle()
            assertTrue(rule.driver.current === activity)
            // After recreation, the sheet must not come back under its tag.
            assertNull(history().childFragmentManager.findFragmentByTag(tag))
        }
    }

    @Test
    fun followListsShowFollowersAndFollowingsOfTheUser() {
        // There is no sign-in here. The list is for user-1, named Rina, and opens on the FOLLOWER
        // page.
        val activity = openThroughRouter { setFollowData(AccountFollowDetail("user-1", "Rina", 2, 0), FollowListPage.FOLLOWER) }
        assertEquals(ProfileScreen.FOLLOW_LIST, activity.screen())
        // Budi and Sari arrive from the backend after the screen opens, so the test waits for
        // them.
        rule.until { rule.texts(activity).containsAll(listOf("Budi", "Sari")) }
        assertTrue(rule.texts(activity).containsAll(listOf("Rina", "Pengikut", "Mengikuti", "Budi", "Sari")))
    }

    @Test
    fun talkToUsLinkOpensTheCustomerServiceChatWhereMessagesGoBothWays() {
        rule.signIn("user-1")
        // This link opens settings with the customer service sheet already added under its tag.
        val settings = rule.open("idnapp://setting/talktous") as ProfileActivity
        val sheet = settings.supportFragmentManager.findFragmentByTag("customer_service_sheet") as DialogFragment
        // Clicking this row of the sheet starts the chat for the signed-in user.
        sheet.requireView().findViewById<View>(R.id.profile_relative_layout).performClick()
        rule.settle()

        val chat = rule.driver.current as ChatRoomActivity
        assertEquals("user-1", chat.intent.getStringExtra(ChatRoomActivity.EXTRA_USER_ID))
        // The server URLs below need the room id, so the test waits for the room first.
        rule.until { chat.room != null }
        chat.requireViewById<EditText>(com.peldavik.multichannel.R.id.etMessage).setText("Halo, saya butuh bantuan")
        chat.requireViewById<View>(com.peldavik.multichannel.R.id.btnSend).performClick()
        // The trailing slash is trimmed so the paths below join with a single slash.
        val base = rule.server.url().trimEnd('/')
        val roomId = chat.room!!.id
        // Polls the room's messages from after=0 until the typed text appears as a JSON string,
        // which shows the send reached the server.
        rule.until { "\"Halo, saya butuh bantuan\"" in URL("$base/chat/rooms/$roomId/messages?after=0").readText() }

        // The team answers on the server; the chat shows it.
        val post = URL("$base/chat/rooms/$roomId/messages").openConnection() as HttpURLConnection
        // A POST with a JSON body adds the agent's reply directly on the server.
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use {
            it.write(JSONObject().put("uniqueId", "cs-1").put("sender", "cs-agent").put("senderName", "Customer Service")
                .put("text", "Hai Rina, ada yang bisa dibantu?").toString().toByteArray())
        }
        // A 201 response shows the server created the message.
        assertEquals(201, post.responseCode)
        val list = chat.requireViewById<RecyclerView>(com.peldavik.multichannel.R.id.rvMessage)
        rule.until {
            // The list is measured and laid out by hand on each poll, so that rows for newly
            // arrived messages get created and their texts can be read.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            "Hai Rina, ada yang bisa dibantu?" in rule.texts(chat)
        }
        assertTrue(rule.texts(chat).containsAll(listOf("Halo, saya butuh bantuan", "Hai Rina, ada yang bisa dibantu?")))
    }

    @Test
    fun profileSettingAndGoldLinksOpenTheirScreens() {
        rule.signIn("user-1")
        val public = rule.open("idnapp://profile?user=budi")
        assertEquals(ProfileScreen.PUBLIC_PROFILE, public.screen())
        // The link's user query value arrives as the username argument.
        assertEquals("budi", public.args()?.getString("username"))

        val settings = rule.open("idnapp://setting/talktous")
        assertEquals(ProfileScreen.SETTINGS, settings.screen())
        // The talktous path sets the EXTRA_TALK_TO_US flag in the arguments.
        assertTrue(settings.args()!!.getBoolean(ProfileRouter.EXTRA_TALK_TO_US))

        val rank = rule.open("idnapp://profile/level/1")
        assertEquals(ProfileScreen.RANK, rank.screen())
        // The level path segment arrives as the int param_level, here 1.
        assertEquals(1, rank.args()?.getInt("param_level"))
        assertEquals(ProfileScreen.TOP_UP_GOLD, rule.open("idnapp://gold").screen())
        // (idnapp://profile/subscription opens the subscription page.)
    }

    /** The view showing [text] in the windows of the screen in front. */
    private fun shown(text: String): View {
        val found = mutableListOf<View>()
        fun walk(v: View) {
            // A view that is not VISIBLE is skipped together with its whole subtree, so hidden
            // copies of a text are never matched.
            if (v.visibility != View.VISIBLE) return
            // Only an exact match of the whole text counts.
            if (v is TextView && v.text.toString() == text) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // The driver's windows are walked in reverse order, so matches from later windows come
        // earlier in found.
        rule.driver.windows(rule.driver.current!!).reversed().forEach(::walk)
        // first() throws when no visible view shows the text, which fails the test.
        return found.first()
    }

    /** Taps what shows [text] (or the clickable row holding it), as a user does. */
    private fun tap(text: String) {
        var view: View? = shown(text)
        // Climbs up through the parents until it finds a clickable view, since the text itself may
        // not take clicks while the row holding it does.
        while (view != null && !view.isClickable) view = view.parent as? View
        // Throws if no ancestor is clickable.
        view!!.performClick()
        rule.settle()
    }

    /**
     * Same tab switch as the first test but signed in as user-1; main is returned so tests can
     * check they come back to it.
     */
    private fun openProfileTab(): MainActivity {
        rule.signIn("user-1")
        val main = rule.open() as MainActivity
        val bottom = main.binding!!.bnvMain
        bottom.selectedItemId = bottom.menu.getItem(4).itemId
        rule.settle()
        return main
    }

    @Test
    fun writerGuidelineOpensFromTheProfileWithItsArticles() {
        openProfileTab()
        tap("Panduan menulis")
        // The articles load from the backend, so the test waits on one of them before checking the
        // rest.
        rule.until { rule.texts().contains("Article number 13") }
        assertTrue(rule.texts().containsAll(listOf("Panduan Menulis", "Artikel", "Podcast", "FAQ", "Article number 14")))
        // The page and its rows have a size the user can see and tap.
        assertTrue(shown("Article number 13").height > 0)
        assertTrue(shown("Article number 14").let { it.height > 0 && it.width > 0 })
    }

    @Test
    fun tierHowToPlayAndPointsSheetShowTheirRows() {
        val main = openProfileTab()
        // The tier benefits page offers the "Cara naik level" entry that is tapped next.
        tap("Lihat keuntungan tier")
        rule.until { rule.texts().contains("Cara naik level") }
        assertTrue(shown("Cara naik level").height > 0)
        tap("Cara naik level")
        rule.until { rule.texts().contains("Kirim gift") }
        assertTrue(shown("Kirim gift").height > 0)
        assertTrue(shown("Menonton live menambah poin aktivitas setiap hari.").height > 0)
        // Finishing the front activity should bring main back to the front.
        rule.driver.current!!.finish()
        rule.settle()

        assertTrue(rule.driver.current === main)
        // Tapping the "5.000" text opens the IDNPointBottomSheet, as the next test checks by type.
        tap("5.000")
        rule.until { rule.texts().containsAll(listOf("Tukar poin", "Riwayat poin")) }
        // 48dp converted to pixels: at a density of 2.0 that is 96 px, and at 1.0 it is 48 px.
        // Each row must be at least that tall.
        val row = (48 * main.resources.displayMetrics.density).toInt()
        // The row is the text's direct parent.
        assertTrue((shown("Tukar poin").parent as View).height >= row)
        assertTrue((shown("Riwayat poin").parent as View).height >= row)
    }

    /** Every fragment of [activity], those inside other fragments too. */
    private fun allFragments(activity: FragmentActivity): List<Fragment> {
        // Depth-first: each fragment comes first, then everything in its child manager, at any
        // depth.
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::walk)
        return activity.supportFragmentManager.fragments.flatMap(::walk)
    }

    @Test
    fun theTierRulesSheetComesBackAndThePointsSheetClosesWhenTheScreenTurns() {
        val main = openProfileTab()
        tap("Lihat keuntungan tier")
        rule.until { rule.texts().contains("Cara naik level") }
        tap("Cara naik level")
        // Waits on the fragment type rather than on texts, because the sheet is what must survive
        // recreation.
        rule.until { allFragments(rule.driver.current as FragmentActivity).any { it is TierHowToPlayBottomSheet } }
        val tier = rule.driver.recreate(rule.driver.current!!) as FragmentActivity
        rule.settle()
        assertTrue(rule.driver.current === tier)
        // The rules sheet is made again and loads its rules itself.
        rule.until { "Tonton live" in rule.texts() }
        // The recreated activity holds the sheet again.
        assertTrue(allFragments(tier).any { it is TierHowToPlayBottomSheet })
        tier.finish()
        rule.settle()

        assertTrue(rule.driver.current === main)
        tap("5.000")
        // The points sheet is waited for on main itself.
        rule.until { allFragments(main).any { it is IDNPointBottomSheet } }
        val turned = rule.driver.recreate(main) as MainActivity
        rule.settle()
        assertTrue(rule.driver.current === turned)
        // Unlike the tier sheet, the points sheet must not be restored after main is recreated.
        assertTrue(allFragments(turned).none { it is IDNPointBottomSheet })
    }

    @Test
    fun tierHowToPlaySkipsARuleWithoutItsIconAndShowsTheOthers() {
        // Edits to this record change what the backend serves, so the seeded value is kept for the
        // finally block.
        val content = rule.server.state.find("static_contents", "slug", "cara-naik-level-user-tier")
        val seeded = content.get("value").asString
        // Two rules: the first has no icon and must be left out, while the second has one and must
        // show.
        content.addProperty("value", "[{\"title\":\"Ikut kuis\",\"description\":\"Kuis menambah poin.\"}," +
            "{\"title\":\"Tonton live\",\"description\":\"Menonton live menambah poin.\",\"icon\":\"https://img.test/tier/live.png\"}]")
        try {
            openProfileTab()
            tap("Lihat keuntungan tier")
            rule.until { rule.texts().contains("Cara naik level") }
            tap("Cara naik level")
            rule.until { rule.texts().contains("Tonton live") }
            assertTrue(shown("Tonton live").height > 0)
            // The rule without an icon is missing from every text on screen.
            assertTrue("Ikut kuis" !in rule.texts())
        } finally {
            content.addProperty("value", seeded)
        }
    }

    @Test
    fun aProfileLinkByUserNameShowsThatUsersNameAndAvatar() {
        // A deep copy keeps the new user from sharing objects with user-2's record; only uuid,
        // username and name are changed.
        val user = rule.server.state.find("users", "uuid", "user-2").deepCopy()
        user.addProperty("uuid", "user-90")
        user.addProperty("username", "dewi")
        user.addProperty("name", "Dewi Lestari")
        rule.server.state.all("users").add(user)

        val page = rule.open("idnapp://profile?user=dewi") as FragmentActivity
        // single() fails if the page holds no PublicProfileFragment or more than one.
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<PublicProfileFragment>().single()
        val info = fragment.binding.basicInfo.informationSection
        rule.until { info.titleText.text == "Dewi Lestari" }
        // The name must be shown with a real width, and the avatar must be shown too.
        assertTrue(info.titleText.isShown && info.titleText.width > 0 && info.avatar.isShown)
    }

    @Test
    fun anOpenedBioShowsTheBioARefreshBrings() {
        // The bio is set on user-1's record before the profile loads.
        val me = rule.server.state.find("users", "uuid", "user-1")
        me.addProperty("bio_description", "Menulis tentang kuliner Nusantara.")
        try {
            val main = openProfileTab()
            // MyProfileFragment may sit in the activity's fragments or one level down, so both
            // levels are searched.
            val profile = main.supportFragmentManager.fragments
                .flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<MyProfileFragment>().single()
            val bio = profile.binding!!.contentLayout.informationSection.bioText
            rule.until { bio.text.startsWith("Menulis tentang kuliner") }
            // The bio is opened in full, then the profile is refreshed with the bio changed meanwhile.
            bio.performClick()
            rule.settle()
            // The bio is changed on the server only after it has been opened, so the refresh has
            // to replace text that is already expanded.
            me.addProperty("bio_description", "Kini menulis tentang sejarah kota.")
            profile.viewModel.handleIntent(MyProfileIntent.RefreshProfileData)
            // Waits for the exact new text rather than a prefix.
            rule.until { bio.text.toString() == "Kini menulis tentang sejarah kota." }
            assertEquals("Kini menulis tentang sejarah kota.", bio.text.toString())
            assertTrue(bio.isShown)
        } finally {
            // Removes the property this test added.
            me.remove("bio_description")
        }
    }

    @Test
    fun aFollowTheBackendRefusesLeavesTheProfileUnfollowed() {
        val user = rule.server.state.find("users", "uuid", "user-2").deepCopy()
        user.addProperty("uuid", "user-91")
        user.addProperty("username", "wulan")
        user.addProperty("name", "Wulan Sari")
        rule.server.state.all("users").add(user)
        rule.signIn("user-1")

        val page = rule.open("idnapp://profile?user=wulan") as FragmentActivity
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<PublicProfileFragment>().single()
        val basicInfo = fragment.binding.basicInfo
        // Waits for both the follow count and the follow button, so the click below lands on a
        // fully loaded page.
        rule.until { fragment.viewModel.currentState.followCount?.data != null && basicInfo.firstButton.isShown }
        assertEquals("0 Pengikut", basicInfo.informationSection.countText.text.toString())

        // The account is gone when the follow is sent: the backend refuses it and the page stays unfollowed.
        rule.server.state.all("users").remove(user)
        basicInfo.firstButton.performClick()
        rule.settle()
        // The first button still showing and the second hidden means the page stayed unfollowed.
        assertTrue(basicInfo.firstButton.isShown && !basicInfo.secondButton.isShown)
        assertEquals("0 Pengikut", basicInfo.informationSection.countText.text.toString())

        // Back again, the account is followed: the page shows what the backend holds.
        rule.server.state.all("users").add(user)
        basicInfo.firstButton.performClick()
        rule.until { basicInfo.secondButton.isShown }
        assertEquals("1 Pengikut", basicInfo.informationSection.countText.text.toString())
        // Exactly one follow record for user-91 exists on the server.
        assertEquals(1, rule.server.state.where("follows") { it.get("following").asString == "user-91" }.size)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
