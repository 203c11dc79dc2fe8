/*
 * Wraps a pair of arguments and an int selector into a Runnable, so a call can be built now and
 * executed later by whatever runs it. The casts in each branch decide what types the pair must
 * have, and a mismatch surfaces as a ClassCastException only when run executes, not at
 * construction. Kinds 0 to 19 each map to one call, and every other value falls through to SDK
 * initialization.
 */
package app.ads.callbacks

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.WindowInsets
import android.widget.EditText
import android.widget.RelativeLayout
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Cj
import com.inmobi.media.D1
import com.inmobi.media.Dk
import com.inmobi.media.I2
import com.inmobi.media.J5
import com.inmobi.media.Jj
import com.inmobi.media.S2
import com.inmobi.media.V1
import com.inmobi.media.W1
import com.inmobi.media.ci
import com.inmobi.media.eh
import com.inmobi.media.fh
import com.inmobi.media.gk
import com.inmobi.media.i3
import com.inmobi.media.l1
import com.inmobi.media.lj
import com.inmobi.media.xc
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener

// Runs one of several deferred SDK calls, chosen by kind, with the two stored arguments
class DeferredActionRunner(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val rootView = firstArg as View
                val eventBinding = secondArg as MetadataViewObserver
                // The call sits behind a check on MetadataViewObserver's class, and any throwable
                // inside is passed to the crash handler instead of leaving run.
                if (!CrashShieldHandler.b(MetadataViewObserver::class.java)) {
                    try {
                        // Only EditText roots reach the observer; any other view is silently
                        // ignored.
                        if (rootView is EditText) {
                            eventBinding.b(rootView)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.a(MetadataViewObserver::class.java, e)
                    }
                }
            }

            1 -> {
                val banner = firstArg as InMobiBanner
                // The cast checks only that the object is a Function0, not its return type, so any
                // no-argument lambda passes.
                val callback = secondArg as Function0<*>
                InMobiBanner.a(banner, callback)
            }

            2 -> {
                val context = firstArg as Context
                val component = secondArg as D1
                D1.a(context, component)
            }

            // Kinds 3 to 7 share the owner type and call Dk.a; the static type of the second cast
            // picks which overload runs, so changing a cast changes the target method.
            3 -> {
                val owner = firstArg as Dk
                val payload = secondArg as gk
                Dk.a(owner, payload)
            }

            4 -> {
                val owner = firstArg as Dk
                val text = secondArg as String
                Dk.a(owner, text)
            }

            5 -> {
                val owner = firstArg as Dk
                val status = secondArg as InMobiAdRequestStatus
                Dk.a(owner, status)
            }

            6 -> {
                val owner = firstArg as Dk
                val event = secondArg as V1
                Dk.a(owner, event)
            }

            7 -> {
                val owner = firstArg as Dk
                val metaInfo = secondArg as AdMetaInfo
                Dk.a(owner, metaInfo)
            }

            8 -> {
                // Only the Map type is checked here; key and value types are not verified at
                // runtime.
                val result = firstArg as Map<*, *>
                val context = secondArg as Context
                J5.a(result, context)
            }

            9 -> {
                // The Int? cast lets a null first argument through, while in the other branches a
                // null argument fails the non-null cast.
                val status = firstArg as Int?
                val context = secondArg as Context
                J5.a(status, context)
            }

            10 -> {
                val insets = firstArg as WindowInsets
                val context = secondArg as Context
                J5.b(insets, context)
            }

            11 -> {
                val intent = firstArg as Intent
                val context = secondArg as Context
                Jj.a(intent, context)
            }

            12 -> {
                val owner = firstArg as W1
                val layout = secondArg as RelativeLayout
                W1.a(owner, layout)
            }

            13 -> {
                val owner = firstArg as ci
                val text = secondArg as String
                ci.d(owner, text)
            }

            14 -> {
                val listener = firstArg as Function1<*, *>
                val event = secondArg as eh
                fh.a(listener, event)
            }

            15 -> {
                // Here and in kind 18 the payload comes first and the owner second, the reverse of
                // most branches.
                val payload = firstArg as S2
                val owner = secondArg as i3
                i3.a(payload, owner)
            }

            16 -> {
                val owner = firstArg as l1
                val payload = secondArg as gk
                l1.a(owner, payload)
            }

            17 -> {
                val source = firstArg as Cj
                val bitmap = secondArg as Bitmap
                lj.a(source, bitmap)
            }

            18 -> {
                val payload = firstArg as I2
                val owner = secondArg as xc
                xc.a(payload, owner)
            }

            19 -> {
                val queriedEvent = firstArg as String
                val buttonText = secondArg as String
                // An empty float array is passed as the third argument.
                ViewOnClickListener.Companion.c(queriedEvent, buttonText, FloatArray(0))
            }

            else -> {
                // Negative kinds and anything above 19 land here, and need a
                // SdkInitializationListener first and a String second.
                InMobiSdk.b(
                    firstArg as SdkInitializationListener,
                    secondArg as String
                )
            }
        }
    }
}
