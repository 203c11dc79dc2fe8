package media.idn.core.extension

import android.content.Intent

/**
 * The flags a screen opened from a link starts with: an instance already on top is reused and the
 * screens above an earlier instance are closed.
 */
fun Intent.addDefaultFlags(): Intent =
    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
