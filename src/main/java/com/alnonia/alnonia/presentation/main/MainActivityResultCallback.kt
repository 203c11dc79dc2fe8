/*
 * Routes results from activity launchers back into MainActivity, and the constructor's type picks
 * the handler. Type 0 resets the view model to idle after the update flow. Type 1 sets up
 * geofencing once the permission check no longer asks for it. Type 2 selects bottom-navigation
 * item 4 on RESULT_OK. Any other type reads the result as a nullable String and opens that room
 * through the live router.
 */
package com.alnonia.alnonia.presentation.main

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import media.idn.core.util.appupdate.ImmediateAppUpdateManager

class MainActivityResultCallback(
        val activity: MainActivity,
        val type: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if the launcher for this type delivers
                // anything other than an ActivityResult.
                result as ActivityResult
                activity.mainViewModel.makeIntent(MainIntent.Idle)

                // a cancelled immediate update closes the app
                if (result.resultCode == Activity.RESULT_CANCELED &&
                        activity.appUpdateManager is ImmediateAppUpdateManager) {
                    activity.finish()
                }
            }
            1 -> {
                result as ActivityResult
                if (!activity.shouldRequestGeofencePermission()) {
                    MainActivity.setupGeofence()
                }
            }
            2 -> {
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val bottomNavigation = activity.binding!!.bnvMain
                    MainActivity.selectMenu(bottomNavigation, 4)
                }
            }
            else -> {
                // Other types receive a String room id instead of an ActivityResult. A null result
                // does nothing.
                val value = result as String?
                if (value != null) {
                    val bottomNavigation = activity.binding!!.bnvMain
                    MainActivity.selectMenu(bottomNavigation, 4)
                    activity.live_router.openRoomAudience(value, null)
                    activity.live_router.navigate(activity)
                }
            }
        }
    }

}
