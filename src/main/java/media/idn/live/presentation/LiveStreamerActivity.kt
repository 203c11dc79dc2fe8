package media.idn.live.presentation

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import media.idn.live.R
import media.idn.live.databinding.ActivityLiveRoomBinding
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.LiveActivity.Companion.liveScreen
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/**
 * Hosts the streamer's broadcast room ("room_slug" extra). The screen stays on while streaming;
 * when the stream ends the room makes way for its summary in this activity.
 */
class LiveStreamerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLiveRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (savedInstanceState != null) return

        if (intent.liveScreen() != LiveScreen.ROOM_STREAMER) {
            finish()
            return
        }
        // The broadcast room is registered in Koin under its screen name.
        val fragment = getKoin().getOrNull<androidx.fragment.app.Fragment>(named(LiveScreen.ROOM_STREAMER.name))
        if (fragment == null) {
            finish()
            return
        }
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, LiveScreen.ROOM_STREAMER.name)
            .commit()
    }
}
