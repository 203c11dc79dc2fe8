/*
 * The router holds one pending destination in mutable fields, which the open, set and to calls
 * fill and navigate later reads. There are three kinds of destination: a badge URL opened in the
 * in-app browser, profile editing opened through the dashboard, or a ProfileScreen with its
 * argument bundle. Each setter clears the other kinds, so only the last call counts. navigate does
 * not clear the state, so calling it again reopens the same destination. With nothing chosen, it
 * does nothing.
 */
package media.idn.profile.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import media.idn.core.util.idndashboard.IDNDashboard
import media.idn.core.util.idndashboard.IDNDashboardPath
import media.idn.domain.model.account.follow.AccountFollowDetail
import media.idn.navigation.FollowListPage
import media.idn.navigation.IInAppBrowserRouter
import media.idn.navigation.IProfileRouter
import media.idn.profile.presentation.ProfileActivity
import media.idn.profile.presentation.profile.mypage.MyProfileFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Opens the profile screens: each open/set/to call chooses the screen and its arguments, and
 * navigate starts [ProfileActivity] on it. The badge page and profile editing are web pages.
 */
class ProfileRouter : IProfileRouter, KoinComponent {

    /**
     * Null means no screen is chosen; navigate then returns without starting anything.
     */
    private var screen: ProfileScreen? = null
    private var arguments: Bundle = Bundle()
    private var badgeUrl: String? = null
    private var editProfile = false

    /**
     * Clears badgeUrl and editProfile because navigate checks them before the screen; otherwise an
     * earlier setBadgeUrl would override a later screen choice.
     */
    private fun prepare(screen: ProfileScreen, arguments: Bundle = Bundle()) {
        this.screen = screen
        this.arguments = arguments
        badgeUrl = null
        editProfile = false
    }

    override fun createMyProfileFragment(): Fragment = MyProfileFragment()

    override fun openPublicProfile(uuid: String?, user: String?) =
        prepare(ProfileScreen.PUBLIC_PROFILE, bundleOf("uuid" to uuid, "username" to user))

    override fun openBadge(level: Int) =
        prepare(ProfileScreen.DETAIL_BENEFIT, bundleOf("param_tier_level" to level))

    /**
     * Clears the screen and the edit flag itself but leaves the old arguments, which navigate
     * never reads on this path.
     */
    override fun setBadgeUrl(badgeUrl: String) {
        screen = null
        editProfile = false
        this.badgeUrl = badgeUrl
    }

    override fun setFollowData(accountFollowDetail: AccountFollowDetail, page: FollowListPage) =
        prepare(
            ProfileScreen.FOLLOW_LIST,
            bundleOf("param_account_detail" to accountFollowDetail, "param_page_type" to page)
        )

    override fun setRank(level: Int?) = prepare(ProfileScreen.RANK, bundleOf("param_level" to level))

    /**
     * Opens settings with the talk-to-us flag set to true; toSettings passes an empty bundle, so
     * the flag is absent there.
     */
    override fun setTalkToUs() = prepare(ProfileScreen.SETTINGS, bundleOf(EXTRA_TALK_TO_US to true))

    override fun toGoldTopUp() = prepare(ProfileScreen.TOP_UP_GOLD)

    fun toGoldHistory() = prepare(ProfileScreen.TOP_UP_GOLD_HISTORY)

    override fun toSettings() = prepare(ProfileScreen.SETTINGS)

    override fun toSubscription() = prepare(ProfileScreen.SUBSCRIPTION_DETAIL)

    /**
     * Clears the screen and the badge URL so the edit flag alone decides what navigate does; the
     * bundle is not read.
     */
    override fun toEditProfile(bundle: Bundle?) {
        screen = null
        badgeUrl = null
        editProfile = true
    }

    /**
     * The order of precedence is badge URL, then edit profile, then screen; the first one set wins
     * and returns.
     */
    override fun navigate(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        function: ((Intent) -> Unit?)?
    ) {
        // The return inside let leaves navigate, so the later branches are skipped.
        badgeUrl?.let { url ->
            val browser = get<IInAppBrowserRouter>()
            browser.setUrl(url)
            browser.navigate(context, launcher, function)
            return
        }
        if (editProfile) {
            // The dashboard's callback value is forwarded to function; launcher is not used on
            // this path.
            IDNDashboard(context).openPath(IDNDashboardPath.EDIT_PROFILE, { function?.invoke(it) }, null)
            return
        }
        val screen = screen ?: return
        val intent = ProfileActivity.createIntent(context, screen, arguments)
        // Starting an activity from a non-Activity context, such as the application, needs
        // NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Runs before the launch so the caller can still add extras or flags to the intent.
        function?.invoke(intent)
        // A launcher, when given, starts the activity for a result; otherwise it is a plain start.
        if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
    }

    companion object {
        /** Settings argument: open the customer-service sheet as the screen starts. */
        const val EXTRA_TALK_TO_US = "param_talk_to_us"
    }
}
