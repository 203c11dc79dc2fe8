/*
 * Hosts the short-movie screens. It reads the target screen from the launching intent and, on
 * first creation, attaches the matching fragment with all the intent's extras as its arguments. On
 * recreation the fragment manager restores the fragment, so only edge-to-edge display is enabled
 * again.
 */
package media.idn.norberia.presentation

import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import media.idn.core.extension.checkSafeArgument
import media.idn.core.extension.navigateTo
import media.idn.norberia.databinding.ActivityNorbeRiaBinding
import media.idn.norberia.navigation.NorbeRiaScreen
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerFragment

class NorbeRiaActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_SCREEN = "short_movie_screen"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityNorbeRiaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // API 33 added a typed getSerializable. Older versions use the untyped call with a safe
        // cast, so a value of the wrong type becomes null.
        val screen = intent.extras?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(EXTRA_SCREEN, NorbeRiaScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable(EXTRA_SCREEN) as? NorbeRiaScreen
            }
        }
        this.checkSafeArgument(screen != null)

        // Skipped after recreation, because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            screen!!

            val extras = intent.extras

            when (screen) {

                NorbeRiaScreen.DETAIL -> {
                    val fragment = NorbeRiaPlayerFragment()
                    // This includes the slug, series id and episode extras that the router adds.
                    fragment.arguments = extras
                    // The screen's name is used as the fragment's tag.
                    this.navigateTo(fragment, screen.name, addToBackStack = false)
                    enableEdgeToEdge()
                }
            }
        } else if (screen == NorbeRiaScreen.DETAIL) {
            enableEdgeToEdge()
        }
    }
}
