package media.idn.core.util

import android.content.Context
import android.content.pm.PackageManager
import java.io.File

/**
 * Checks the device a paid stream plays on: a rooted system (an `su` binary, a root manager app)
 * and a hooking framework loaded into the app (Xposed, Substrate).
 */
class DeviceSecurityChecker(private val context: Context) {

    fun check(): DeviceSecurityStatus = DeviceSecurityStatus(
        isOSCompromised = SU_PATHS.any { File(it).exists() } || ROOT_APPS.any { isInstalled(it) },
        isApplicationHooked = HOOK_CLASSES.any { runCatching { Class.forName(it) }.isSuccess },
    )

    private fun isInstalled(packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private companion object {
        val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su")
        val ROOT_APPS = listOf("com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su")
        val HOOK_CLASSES = listOf("de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS")
    }
}
