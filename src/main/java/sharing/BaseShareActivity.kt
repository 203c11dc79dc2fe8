package sharing

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the screens that links and shared content open into.
 */
abstract class BaseShareActivity : AppCompatActivity() {

    /**
     * Opens the screen [intent] names when the app has it; a link to a screen the app does not
     * have opens nothing.
     */
    fun openScreen(intent: Intent) {
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }
}
