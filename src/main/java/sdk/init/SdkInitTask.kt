/*
 * A Runnable where mode 0 calls InMobiSdk.b. Any other mode gets the ACTIVITY_SERVICE system
 * service from the object FacebookSdk.a returns and hands it, cast to ActivityManager, to
 * ANRDetector.a, under a CrashShieldHandler guard.
 */
package sdk.init

import android.app.ActivityManager
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.inmobi.sdk.InMobiSdk

/**
 * Mode 0 runs the InMobi SDK task, any other mode runs the Facebook SDK ANR check.
 */
class SdkInitTask(val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> InMobiSdk.b()
            else -> {
                // When CrashShieldHandler.b returns true for ANRDetector, this branch does
                // nothing.
                if (!CrashShieldHandler.b(ANRDetector::class.java)) {
                    try {
                        val systemService = FacebookSdk.a().getSystemService(Context.ACTIVITY_SERVICE)
                        ANRDetector.a(systemService as ActivityManager)
                    } catch (e: Exception) {
                        // ignore
                    } catch (e: Throwable) {
                        // The first catch drops ordinary Exceptions, including a failed cast, so
                        // only Errors and other non-Exception Throwables reach
                        // CrashShieldHandler.a.
                        CrashShieldHandler.a(ANRDetector::class.java, e)
                    }
                }
            }
        }
    }
}
