/*
 * Single host activity for the explore screens. createIntent puts the caller's extras and the
 * ExploreScreen into one intent. onCreate reads the screen back, picks the matching fragment and
 * passes every other extra as its arguments.
 */
package media.idn.explore.presentation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import media.idn.explore.databinding.ActivityExploreBinding
import media.idn.explore.navigation.ExploreScreen
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailFragment
import media.idn.explore.presentation.events.EventsFragment
import media.idn.explore.presentation.exploredetail.ExploreDetailFragment
import media.idn.explore.presentation.search.SearchContainerFragment

/**
 * Hosts the explore screens opened from elsewhere in the app (the router and the deeplinks): the
 * screen extra says which, the other extras become its arguments.
 */
class ExploreActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityExploreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the fragment manager has already restored the fragment, so adding one here
        // would stack a duplicate.
        if (savedInstanceState != null) return

        // From API 33 the typed getSerializableExtra is used, because the untyped call is
        // deprecated there.
        val screen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_SCREEN, ExploreScreen::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_SCREEN) as? ExploreScreen
        }
        // The else branch catches a missing or unreadable screen extra and closes the activity
        // instead of leaving the container empty.
        val fragment: Fragment = when (screen) {
            ExploreScreen.EXPLORE_DETAIL -> ExploreDetailFragment()
            ExploreScreen.EVENTS -> EventsFragment()
            ExploreScreen.EVENT_DETAIL -> EventCommunityDetailFragment()
            ExploreScreen.SEARCH -> SearchContainerFragment()
            else -> {
                finish()
                return
            }
        }
        // A copy is made so that removing the screen key leaves the intent's own extras intact.
        // With no extras, the fragment gets an empty bundle.
        fragment.arguments = Bundle(intent.extras ?: Bundle()).apply { remove(EXTRA_SCREEN) }
        // The fragment's tag is the screen's enum name.
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment, screen.name)
            .commit()
    }

    companion object {
        const val EXTRA_SCREEN = "explore_screen"
        const val EXTRA_SLUG = "slug"
        const val EXTRA_SOURCE = "source"

        /**
         * EXTRA_SCREEN is put after the extras, so it overrides a key of the same name among them.
         */
        fun createIntent(context: Context, screen: ExploreScreen, extras: Bundle): Intent =
            Intent(context, ExploreActivity::class.java)
                .putExtras(extras)
                .putExtra(EXTRA_SCREEN, screen)
    }
}
