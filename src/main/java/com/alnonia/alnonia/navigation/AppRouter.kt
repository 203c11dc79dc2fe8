package com.alnonia.alnonia.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.alnonia.alnonia.presentation.main.MainActivity
import media.idn.navigation.IAppRouter
import media.idn.navigation.MainTab

class AppRouter : IAppRouter {

    /**
     * The main screen on Home, as the only screen of a new task.
     */
    override fun openRoot(context: Context) {
        context.startActivity(
            MainActivity.createIntent(context, selectedMenu = MainTab.HOME, additionalContent = null).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        )
    }

    /**
     * The system's details page of this app; false goes to onNext when no settings screen is there.
     */
    override fun openAppSetting(context: Context, onNext: ((Boolean) -> Unit)?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val opened = try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
        onNext?.invoke(opened)
    }
}
