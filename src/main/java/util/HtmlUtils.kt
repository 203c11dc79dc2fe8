/*
 * Shows a short toast from either a string resource or a plain string; the two overloads differ
 * only in the message's type.
 */
package util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object HtmlUtils {

    fun showToast(context: Context, @StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
