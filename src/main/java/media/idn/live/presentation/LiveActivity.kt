package media.idn.live.presentation

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import media.idn.live.R
import media.idn.live.databinding.ActivityLiveBinding
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.deeplinkProcessor.LiveRoomDeepLinkProcessor
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/**
 * Hosts every live screen that is not a room: the "live_screen" extra names the screen and the
 * other extras become its arguments. A deep link is resolved here and the activity then makes way
 * for the screen it leads to.
 */
class LiveActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The fragment manager restores the screen on recreation.
        if (savedInstanceState != null) return

        val screen = intent.liveScreen()
        val extras = intent.extras ?: Bundle()
        if (screen == LiveScreen.DEEP_LINK) {
            lifecycleScope.launch {
                LiveRoomDeepLinkProcessor().processDeepLinkFromBundle(this@LiveActivity, extras)
            }
            return
        }
        // Each live screen is registered in Koin under its name by the module that has it; the
        // rooms have their own activities.
        val fragment = screen
            ?.takeIf { it != LiveScreen.ROOM_AUDIENCE && it != LiveScreen.PLUS_ROOM_AUDIENCE && it != LiveScreen.ROOM_STREAMER }
            ?.let { getKoin().getOrNull<Fragment>(named(it.name)) }
        if (fragment == null) {
            finish()
            return
        }
        fragment.arguments = extras
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, screen?.name)
            .commit()
    }

    companion object {
        const val EXTRA_SCREEN = "live_screen"

        internal fun android.content.Intent.liveScreen(): LiveScreen? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializableExtra(EXTRA_SCREEN, LiveScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializableExtra(EXTRA_SCREEN) as? LiveScreen
            }
    }
}
