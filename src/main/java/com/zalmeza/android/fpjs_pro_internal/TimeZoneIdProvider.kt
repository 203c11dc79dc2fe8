/*
 * Returns the ID of the JVM's default time zone, such as Europe/Paris. The permission input is
 * unused.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.TimeZone

internal object TimeZoneIdProvider : (PermissionInput) -> String {

    override fun invoke(@Suppress("UNUSED_PARAMETER") permissionInput: PermissionInput): String {
        return TimeZone.getDefault().id
    }

}
