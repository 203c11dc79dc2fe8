package media.idn.core.eventTracker

import android.content.Context
import androidx.fragment.app.FragmentManager
import media.idn.core.util.ShakeDetector

/**
 * Holds strong references to the given context and fragment manager for as long as this instance
 * lives.
 */
class RegisterOpenOnShakeListener(
    val context: Context,
    val fragmentManager: FragmentManager
) : ShakeDetector.OnShakeListener
