/*
 * Sends the legacy home route to the main screen on its home tab with no extra content, then calls
 * onNext right after startActivity returns.
 */
package com.alnonia.alnonia.navigation

import android.content.Context
import android.content.Intent
import com.alnonia.alnonia.presentation.main.MainActivity
import media.idn.navigation.ILegacyRouter
import media.idn.navigation.MainTab

class LegacyRouter : ILegacyRouter {

    override fun openHome(context: Context, onNext: () -> Unit) {
        context.startActivity(
            MainActivity.createIntent(
                context,
                selectedMenu = MainTab.HOME,
                additionalContent = null
            ).apply {
                // NEW_TASK lets a non-activity context start it; CLEAR_TOP removes activities
                // above an existing MainActivity in the task.
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
        )
        onNext()
    }
}
