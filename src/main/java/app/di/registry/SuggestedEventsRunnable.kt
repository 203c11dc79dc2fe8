/*
 * Runs one of two jobs. Kind 0 hands the receiver to a static helper. Any other kind takes the
 * activity held by a ViewObserver, walks the views returned for its root view, and passes each
 * eligible view to ViewOnClickListener.Companion.b along with the root and the activity's local
 * class name.
 */
package app.di.registry

import android.app.Activity
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.inmobi.media.z2_2

class SuggestedEventsRunnable(
	val receiver: Any,
	val kind: Int,
) : Runnable {
	override fun run() {
		when (kind) {
			0 -> z2_2.a(receiver as z2_2)
			else -> {
				val observer = receiver as ViewObserver
				val activityRef = observer.a
				// When CrashShieldHandler.b reports true for ViewObserver, the job stops before
				// touching any view.
				if (CrashShieldHandler.b(ViewObserver::class.java)) return
				try {
					val view = AppEventUtility.a(activityRef.get() as Activity?)
					val activity = activityRef.get() as Activity?
					if (view != null) {
						// A found root view with no activity still ends the job, because the class
						// name passed on below needs the activity.
						if (activity == null) return
						for (view2 in SuggestedEventViewHierarchy.a(view)) {
							if (SensitiveUserDataUtils.b(view2)) continue
							val components = SuggestedEventViewHierarchy.d(view2)
							// Views whose component text is empty or longer than 300 are skipped,
							// so a length of 300 still passes and 301 does not.
							if (components.length <= 0 || components.length > 300) continue
							val e = ViewOnClickListener.Companion
							val localClassName = activity.localClassName
							e.b(view2, view, localClassName)
						}
					}
				} catch (ex: Exception) {
					// failures while attaching click listeners are ignored
				} catch (th: Throwable) {
					// Only throwables that are not Exceptions, such as Errors, reach here, because
					// the earlier catch takes every Exception.
					CrashShieldHandler.a(ViewObserver::class.java, th)
				}
			}
		}
	}
}
