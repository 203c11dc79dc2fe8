package com.alnonia.alnonia.ui.redeem

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import routing.ProfileRouter

/** Opens the bank account form ([BankAccountActivity]) for the redeem page's result. */
class BankAccountRouter : ProfileRouter {

    /** The form takes no arguments: there is nothing to set up. */
    override fun prepare() {
    }

    override fun launch(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(activity, BankAccountActivity::class.java))
    }
}
