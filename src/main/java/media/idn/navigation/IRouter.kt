package media.idn.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * A router is prepared by one of its open/set calls and then started with navigate. The intent it
 * builds is passed to function before it starts; with a launcher the screen is started for a
 * result, otherwise with context.startActivity.
 */
interface IRouter {

    fun navigate(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        function: ((Intent) -> Unit?)? = null
    )
}
