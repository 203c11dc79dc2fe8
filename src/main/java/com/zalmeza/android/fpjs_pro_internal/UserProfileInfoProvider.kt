/*
 * Collects the user manager's profile count, managed-profile flag and system-user flag into a
 * UserProfileInfo. The permission input is unused.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal class UserProfileInfoProvider(
    private val holder: UserManagerHolder
) : (PermissionInput) -> UserProfileInfo {

    override fun invoke(@Suppress("UNUSED_PARAMETER") permissionInput: PermissionInput): UserProfileInfo {
        val profileCount = holder.userManager.userProfiles.size
        // isManagedProfile is only called on API 30 (R) and later, so older devices report null.
        val isManagedProfile =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                holder.userManager.isManagedProfile
            } else {
                null
            }
        val isSystemUser = holder.userManager.isSystemUser
        return UserProfileInfo(
            profiles = profileCount,
            managedProfile = isManagedProfile,
            systemUser = isSystemUser
        )
    }

}
