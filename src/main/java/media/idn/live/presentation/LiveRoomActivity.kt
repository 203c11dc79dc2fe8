package media.idn.live.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import media.idn.live.R
import media.idn.live.databinding.ActivityLiveRoomBinding
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.LiveActivity.Companion.liveScreen
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/**
 * Hosts the audience rooms: a free room (in the swipeable room container) or a Plus room. The
 * extras ("room_slug", "playback_url", "timestamp") become the room's arguments.
 */
class LiveRoomActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLiveRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState != null) return

        val screen = intent.liveScreen()
        // The room screens are registered in Koin under their screen names.
        val fragment = screen
            ?.takeIf { it == LiveScreen.ROOM_AUDIENCE || it == LiveScreen.PLUS_ROOM_AUDIENCE }
            ?.let { getKoin().getOrNull<Fragment>(named(it.name)) }
        if (fragment == null) {
            finish()
            return
        }
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, screen?.name)
            .commit()
    }
}
