/*
 * Passes the caller's Intent through unchanged and maps the returned result to a live room slug.
 */
package media.idn.live.presentation.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class LiveCreateResultContract : ActivityResultContract<Intent, String?>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * A cancelled or failed result gives null even when the slug extra is present.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        val slug = intent?.getStringExtra("live_room_slug")
        return if (resultCode == Activity.RESULT_OK) {
            slug
        } else {
            null
        }
    }

    companion object
}
