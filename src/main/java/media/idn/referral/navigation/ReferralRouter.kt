/*
 * Starts ReferralActivity. The caller can adjust the intent first, and the activity is opened
 * either through a result launcher or directly.
 */
package media.idn.referral.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import media.idn.navigation.IReferralRouter
import media.idn.referral.presentation.ReferralActivity

/** Opens the referral program's landing page. */
class ReferralRouter : IReferralRouter {

    override fun navigate(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        function: ((Intent) -> Unit?)?,
    ) {
        val intent = Intent(context, ReferralActivity::class.java)
        // The hook runs before the launch, so any extras it puts on the intent reach the activity.
        function?.invoke(intent)
        // With a launcher, the caller receives the activity's result; without one, the context
        // starts the activity directly.
        if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
    }
}
