/*
 * Shows a short toast, from either a ready string or a string resource the context resolves.
 */
package media.idn.core.extension

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun showToast(context: Context, @StringRes message: Int) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
