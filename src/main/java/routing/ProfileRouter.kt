package routing

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Opens the bank account form of the redeem page; its result carries the account's fields. */
interface ProfileRouter {
    fun prepare()

    fun launch(activity: Activity, launcher: ActivityResultLauncher<Intent>)
}
