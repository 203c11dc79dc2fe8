package com.alnonia.alnonia.presentation.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.idn.core.util.appupdate.FlexibleAppUpdateManager
import media.idn.core.util.appupdate.ImmediateAppUpdateManager
import media.idn.core.util.clevertap.IDNCleverTapHelper

/**
 * Type 0 continues the update check on the main thread, type 1 creates the app update manager,
 * any other type enables push and asks for the geofence permission next.
 */
class MainDeferredAction(
        val activity: MainActivity,
        val type: Int
) : () -> Any {

    /**
     * Type 1 returns the created manager. The other types return Unit.
     */
    override fun invoke(): Any = when (type) {
        0 -> {
            // Invoked from the IO coroutine that checks for updates, so the update is started on
            // Main.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.startAppUpdate()
            }
            Unit
        }
        1 -> {
            // The update config is read on each call, so the manager type follows its current
            // value.
            if (activity.mainViewModel.model.updateConfig.getGlobalConfig().isEnabled())
                ImmediateAppUpdateManager(activity) else FlexibleAppUpdateManager(activity)
        }
        else -> {
            IDNCleverTapHelper.getInstance().enablePush(activity)
            activity.mainViewModel.makeIntent(MainIntent.RequestPermission.Geofence)
            Unit
        }
    }

}
