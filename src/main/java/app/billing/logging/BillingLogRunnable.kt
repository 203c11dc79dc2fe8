/*
 * Reports in-app purchases to the auto logger using the stored billing client version and the
 * app's package name, read from the context when run executes. Both branches of kind make the
 * identical guarded call, so the kind value does not change behavior. Any throwable from the
 * logger is handed to the crash handler rather than escaping run.
 */
package app.billing.logging

import android.content.Context
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class BillingLogRunnable(
    private val billingClientVersion: InAppPurchaseUtils.BillingClientVersion,
    private val context: Context,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (!CrashShieldHandler.b(InAppPurchaseAutoLogger::class.java)) {
                    try {
                        InAppPurchaseAutoLogger.a(
                            billingClientVersion,
                            context.packageName
                        )
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(InAppPurchaseAutoLogger::class.java, e)
                    }
                }
            }

            else -> {
                if (!CrashShieldHandler.b(InAppPurchaseAutoLogger::class.java)) {
                    try {
                        InAppPurchaseAutoLogger.a(
                            billingClientVersion,
                            context.packageName
                        )
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(InAppPurchaseAutoLogger::class.java, e)
                    }
                }
            }
        }
    }
}
