/*
 * Serves the player fragment as both an insets listener and an activity-result callback. A
 * RESULT_OK result sends OnLoggedIn to the view model, and other result codes do nothing.
 */
package media.idn.norberia.presentation.detail.player

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class NorbeRiaPlayerWindowListener(
    private val fragment: NorbeRiaPlayerFragment,
) : OnApplyWindowInsetsListener, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(
        result: ActivityResult,
    ) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.viewModel.handleIntent(NorbeRiaPlayerIntent.OnLoggedIn)
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Below API 35 the root is padded by the navigation bar height
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val compatInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // binding!! throws if the fragment's binding is null, so insets must arrive while its
            // view exists.
            fragment.binding!!.root.setPadding(0, 0, 0, compatInset.bottom)
            return insets
        } else {
            // From API 35 on, padding is cleared on the view passed in rather than on the binding
            // root.
            v.setPadding(0, 0, 0, 0)
            return insets
        }
    }
}
