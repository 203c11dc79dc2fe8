package media.idn.profile

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.peldavik.multichannel.ui.chat.ChatRoomActivity
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.profile.presentation.setting.CustomerServiceCallback
import media.idn.profile.presentation.setting.bottomsheet.CustomerServiceBottomSheet
import media.idn.domain.model.account.Account
import media.idn.domain.model.account.follow.AccountFollowDetail
import media.idn.navigation.FollowListPage
import media.idn.domain.repository.account.IAccountRepository
import media.idn.navigation.IProfileRouter
import media.idn.profile.navigation.ProfileRouter
import media.idn.profile.navigation.ProfileScreen
import media.idn.profile.presentation.ProfileActivity
import media.idn.profile.presentation.gold.history.GoldHistoryFragment
import media.idn.profile.presentation.gold.history.GoldHistoryIntent
import media.idn.profile.presentation.gold.history.filter.GoldHistoryTypeDataView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Profile jobs reached as a user reaches them: through the profile router and the app's links,
 * on the backend stand-in. The app's own Application and main screen are not in the build yet, so
 * Koin is started with the modules KoinInitializer loads that are.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileJourneysTest {

    @get:Rule
    val rule = ProfileKoinRule()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun startedScreen(): Pair<Intent, ProfileScreen?> {
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("DEPRECATION")
        return intent to (intent.getSerializableExtra(ProfileActivity.EXTRA_SCREEN) as? ProfileScreen)
    }

    private fun signIn(uuid: String, username: String) {
        val account = Account(
            username = username, token = "token-$uuid", refreshToken = "refresh", name = username,
            avatar = "", description = null, birthDate = null, birthDateLegacy = null, email = null,
            phoneNumber = null, gender = null, isEmailValid = null, isPhoneValid = null,
            isPasswordEmpty = null, city = null, province = null, country = null, permissions = emptyList(),
            uuid = uuid, cover = null, age = null, acquisitionType = null, registrationDateLegacy = null,
            registrationDate = null, lastLogin = null, signUpFrom = null, generalType = null, roles = null,
            isVerified = false, userStatus = "active", isPointsHidden = false, shortID = null,
        )
        rule.koin.get<IAccountRepository>().saveAccount(account)
    }

    @Test
    fun goldHistoryListsTheTransactionsAndNarrowsThemByKind() {
        val router = rule.koin.get<IProfileRouter>() as ProfileRouter
        router.toGoldHistory()
        router.navigate(app)
        val (intent, screen) = startedScreen()
        assertEquals(ProfileScreen.TOP_UP_GOLD_HISTORY, screen)

        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        rule.settleUntil { texts(root).contains("Gift to streamer") }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Top up 10 gold", "Gift to streamer", "Top up 50 gold")))

        val fragment = activity.supportFragmentManager.findFragmentByTag(ProfileScreen.TOP_UP_GOLD_HISTORY.name) as GoldHistoryFragment
        fragment.viewModel.handleIntent(GoldHistoryIntent.FilterByTypes(listOf(GoldHistoryTypeDataView.TOP_UP)))
        rule.settleUntil { !texts(root).contains("Gift to streamer") }
        val narrowed = texts(root)
        assertTrue(narrowed.toString(), narrowed.containsAll(listOf("Top up 10 gold", "Top up 50 gold", "Top up")))
        assertFalse(narrowed.contains("Gift to streamer"))
    }

    @Test
    fun followListsShowFollowersAndFollowingsOfTheUser() {
        val router = rule.koin.get<IProfileRouter>()
        router.setFollowData(AccountFollowDetail("user-1", "Rina", 2, 0), FollowListPage.FOLLOWER)
        router.navigate(app)
        val (intent, screen) = startedScreen()
        assertEquals(ProfileScreen.FOLLOW_LIST, screen)

        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        rule.settleUntil { texts(root).containsAll(listOf("Budi", "Sari")) }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Rina", "Pengikut", "Mengikuti", "Budi", "Sari")))
    }

    @Test
    fun talkToUsOpensTheCustomerServiceChatAsTheSignedInUser() {
        signIn("user-1", "rina")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = CustomerServiceBottomSheet(activity.supportFragmentManager)
        sheet.presenter = CustomerServiceCallback()
        sheet.show(activity.supportFragmentManager, "customer_service_sheet")
        rule.settleUntil { sheet.view != null }
        sheet.requireView().findViewById<View>(R.id.profile_relative_layout).performClick()

        val chat = shadowOf(app).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, chat.component?.className)
        assertEquals("user-1", chat.getStringExtra(ChatRoomActivity.EXTRA_USER_ID))
    }

    @Test
    fun profileSettingAndGoldLinksOpenTheirScreens() {
        signIn("user-1", "rina")
        IDNSchemeDeeplink.routeDeeplink(app, Uri.parse("idnapp://profile?user=budi"))
        val (publicIntent, publicScreen) = startedScreen()
        assertEquals(ProfileScreen.PUBLIC_PROFILE, publicScreen)
        assertEquals("budi", publicIntent.getBundleExtra(ProfileActivity.EXTRA_ARGS)?.getString("username"))

        IDNSchemeDeeplink.routeDeeplink(app, Uri.parse("idnapp://setting/talktous"))
        val (settingIntent, settingScreen) = startedScreen()
        assertEquals(ProfileScreen.SETTINGS, settingScreen)
        assertTrue(settingIntent.getBundleExtra(ProfileActivity.EXTRA_ARGS)!!.getBoolean(ProfileRouter.EXTRA_TALK_TO_US))

        IDNSchemeDeeplink.routeDeeplink(app, Uri.parse("idnapp://profile/level/1"))
        val (rankIntent, rankScreen) = startedScreen()
        assertEquals(ProfileScreen.RANK, rankScreen)
        assertEquals(1, rankIntent.getBundleExtra(ProfileActivity.EXTRA_ARGS)?.getInt("param_level"))

        IDNSchemeDeeplink.routeDeeplink(app, Uri.parse("idnapp://gold"))
        assertEquals(ProfileScreen.TOP_UP_GOLD, startedScreen().second)

        IDNSchemeDeeplink.routeDeeplink(app, Uri.parse("idnapp://profile/subscription"))
        assertEquals(ProfileScreen.SUBSCRIPTION_DETAIL, startedScreen().second)
    }
}
