package media.idn.core.util

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Display
import java.io.File

/**
 * Checks the device a paid stream plays on: a rooted system (an `su` binary, a root manager app)
 * and a hooking framework loaded into the app (Xposed, Substrate).
 */
class DeviceSecurityChecker(private val context: Context) {

    private var callback: DeviceSecurityCallback? = null
    private var displayListener: DisplayManager.DisplayListener? = null

    /** A checker that also tells [callback] when a presentation (cast) display comes or goes. */
    constructor(context: Context, callback: DeviceSecurityCallback) : this(context) {
        this.callback = callback
    }

    /**
     * For a viewer without [hasSubscription]: (rooted or hooked, developer options on); a
     * subscriber's device is not checked. Casting is watched from here on.
     */
    fun checkSecurity(hasSubscription: Boolean): Pair<Boolean, Boolean> {
        watchCasting()
        if (hasSubscription) return false to false
        val status = check()
        val developerMode = Settings.Global.getInt(
            context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
        ) != 0
        return (status.isOSCompromised || status.isApplicationHooked) to developerMode
    }

    private fun watchCasting() {
        if (displayListener != null) return
        val listener = callback ?: return
        val displayManager = context.getSystemService(DisplayManager::class.java) ?: return
        val isCast = { id: Int ->
            (displayManager.getDisplay(id)?.flags ?: 0) and Display.FLAG_PRESENTATION != 0
        }
        val castIds = mutableSetOf<Int>()
        val displayListener = object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) {
                if (isCast(displayId) && castIds.add(displayId)) listener.onCastingDetected()
            }

            override fun onDisplayRemoved(displayId: Int) {
                if (castIds.remove(displayId)) listener.onCastingEnded()
            }

            override fun onDisplayChanged(displayId: Int) = Unit
        }
        this.displayListener = displayListener
        displayManager.registerDisplayListener(displayListener, Handler(Looper.getMainLooper()))
    }

    /** Stops watching casting; the next [checkSecurity] watches it again. */
    fun release() {
        displayListener?.let { context.getSystemService(DisplayManager::class.java)?.unregisterDisplayListener(it) }
        displayListener = null
    }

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
