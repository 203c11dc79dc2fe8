/*
 * The activity is a shell for the profile screens. createIntent packs a ProfileScreen, which is
 * Serializable, and an argument bundle into the intent. onCreate reads them back on a first start,
 * picks the matching fragment through createFragment and commits it into fragment_container. A
 * missing or unreadable screen closes the activity at once.
 */
package media.idn.profile.presentation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import media.idn.profile.R
import media.idn.profile.databinding.ActivityProfileBinding
import media.idn.profile.navigation.ProfileScreen
import media.idn.profile.presentation.gold.history.GoldHistoryFragment
import media.idn.profile.presentation.gold.topup.TopUpGoldFragment
import media.idn.profile.presentation.profile.follow.FollowContainerFragment
import media.idn.profile.presentation.profile.publicpage.PublicProfileFragment
import media.idn.profile.presentation.rankwriter.container.RankWriterContainerFragment
import media.idn.profile.presentation.setting.SettingsFragment
import media.idn.profile.presentation.subscription.SubscriptionDetailFragment
import media.idn.profile.presentation.usertier.UserTierDetailBenefitFragment

/**
 * Hosts one profile screen, named by [EXTRA_SCREEN]; the screen's fragment gets [EXTRA_ARGS] as
 * its arguments and the screen's name as its tag. Screens opened from it stack on top in the same
 * container, and back pops them before the activity closes.
 */
class ProfileActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_SCREEN = "profile_screen"
        const val EXTRA_ARGS = "profile_args"

        /**
         * args may be null; the fragment then gets null arguments.
         */
        fun createIntent(context: Context, screen: ProfileScreen, args: Bundle?): Intent =
            Intent(context, ProfileActivity::class.java)
                .putExtra(EXTRA_SCREEN, screen)
                .putExtra(EXTRA_ARGS, args)

        /**
         * The when is exhaustive, so a new ProfileScreen value does not compile until it is mapped
         * here. Each call builds a new fragment.
         */
        fun createFragment(activity: AppCompatActivity, screen: ProfileScreen): Fragment = when (screen) {
            ProfileScreen.TOP_UP_GOLD -> TopUpGoldFragment()
            ProfileScreen.SETTINGS -> SettingsFragment()
            ProfileScreen.TOP_UP_GOLD_HISTORY -> GoldHistoryFragment()
            ProfileScreen.RANK -> RankWriterContainerFragment()
            ProfileScreen.PUBLIC_PROFILE -> PublicProfileFragment()
            ProfileScreen.DETAIL_BENEFIT -> UserTierDetailBenefitFragment()
            ProfileScreen.FOLLOW_LIST -> FollowContainerFragment()
            ProfileScreen.SUBSCRIPTION_DETAIL -> SubscriptionDetailFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The fragment manager restores the shown screens after recreation.
        if (savedInstanceState != null) return

        // From API 33 the typed overload is used; older versions use the deprecated call, where
        // as? turns a wrong type into null.
        val screen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_SCREEN, ProfileScreen::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_SCREEN) as? ProfileScreen
        }
        // Without a screen there is nothing to show, so the activity finishes instead of staying
        // empty.
        if (screen == null) {
            finish()
            return
        }
        val fragment = createFragment(this, screen)
        // getBundleExtra returns null when no arguments were packed.
        fragment.arguments = intent.getBundleExtra(EXTRA_ARGS)
        // The tag is the enum name, for example SETTINGS, so the fragment can be found by tag.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, screen.name)
            .commit()
    }
}
