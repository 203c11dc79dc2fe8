/*
 * Opens the in-app browser for the url set last, through a launcher when one is given or with a
 * plain start otherwise.
 */
package media.idn.inappbrowser.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import media.idn.inappbrowser.presentation.InAppBrowserActivity
import media.idn.navigation.IInAppBrowserRouter

class InAppBrowserRouter : IInAppBrowserRouter {

    /**
     * Stays empty until setUrl is called, so setUrl must come before navigate, or the browser gets
     * an empty url.
     */
    private var url: String = ""

    override fun setUrl(url: String) {
        this.url = url
    }

    override fun navigate(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        function: ((Intent) -> Unit?)?
    ) {
        val intent = Intent(context, InAppBrowserActivity::class.java)
            .putExtra(InAppBrowserActivity.EXTRA_URL, url)
        // A context that is not an activity has no task to join, so it needs a new one.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Lets the caller change the intent, for example by adding extras, before it is sent.
        function?.invoke(intent)
        if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
    }
}
