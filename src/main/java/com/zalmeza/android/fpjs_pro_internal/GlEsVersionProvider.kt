/*
 * Returns the OpenGL ES version text that the activity manager's device configuration reports.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class GlEsVersionProvider(
    private val holder: ActivityManagerHolder
) : () -> String {

    override fun invoke(): String {
        return holder.activityManager.deviceConfigurationInfo.glEsVersion
    }

}
