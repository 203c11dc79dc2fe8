/*
 * Replaces the clipboard's current primary clip with a plain-text clip; label names the clip, not
 * the copied text.
 */
package media.idn.core.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts text on the system clipboard. */
object IDNClipboard {

    fun copy(context: Context, text: String, label: String = "text") {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
