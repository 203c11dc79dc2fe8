package media.idn.core.presentation.widget

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

/**
 * Opens the link of an announcement: a link that parses to an address with a scheme goes to
 * callback as a view intent; without a callback, or for anything else, onFallBack runs.
 */
class LinkClickListener(
    private val link: String,
    private val view: TextView,
    private val callback: ((Any?) -> Unit)?,
    private val onFallBack: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val uri = Uri.parse(link)
        if (callback != null && !uri.scheme.isNullOrEmpty()) {
            callback.invoke(Intent(Intent.ACTION_VIEW, uri))
        } else {
            onFallBack()
        }
    }
}
