/*
 * Sends tracker events to Firebase Analytics and records each one in EventTrackerLog's in-memory
 * list. trackEvent merges tracker params with shared common bundles, drops list and array values,
 * then logs on ApplicationScope's IO dispatcher. A remote config flag decides whether user
 * properties ride along with events. firebaseAnalytics must be assigned before any call.
 */
package media.idn.core.framework.vendors.firebase

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.idn.core.ApplicationScope
import media.idn.core.base.ITrackerEvent
import media.idn.core.eventTracker.EventTrackerLog
import media.idn.domain.interactor.appConfig.EventTrackingLimitRemoteConfig
import media.idn.domain.model.appConfig.AppBuildConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object IDNFirebaseAnalytics {

	/**
	 * Resolved from Koin on first use through a throwaway KoinComponent.
	 */
	private val appBuildConfig: AppBuildConfig by lazy {
		object : KoinComponent {
			val value: AppBuildConfig by inject()
		}.value
	}
	private val eventTrackingConfig: EventTrackingLimitRemoteConfig by lazy {
		object : KoinComponent {
			val value: EventTrackingLimitRemoteConfig by inject()
		}.value
	}

	lateinit var firebaseAnalytics: FirebaseAnalytics

	private val commonEventParams: Bundle by lazy {
		Bundle()
	}

	private val commonUserParams: Bundle by lazy {
		Bundle()
	}

	/**
	 * Copies every entry except List, Array or ArrayList values; {"id" to 5, "tags" to
	 * listOf("a")} yields only {"id" to 5}.
	 */
	private fun filterSupportedBundle(bundle: Bundle): Bundle {
		val filteredBundle = Bundle()
		bundle.keySet().forEach { key ->
			when (val value = bundle.get(key)) {
				is List<*>, is Array<*>, is java.util.ArrayList<*> -> {
					// Lists and arrays are left out

				}
				else ->
					filteredBundle.putAll(bundleOf(key to value))
			}
		}

		return filteredBundle
	}

	fun trackEvent(tracker: ITrackerEvent) {
		// Common params are written into the tracker's bundle, overwriting matching keys; if the
		// tracker returns null, commonEventParams itself is filtered.
		val eventParams = filterSupportedBundle(
			bundle = (tracker.toBundle()?.apply {
				putAll(commonEventParams)
			} ?: commonEventParams)
		)
		val userProperties = filterSupportedBundle(
			bundle = (tracker.buildUserProperties()?.apply {
				putAll(commonUserParams)
			} ?: commonUserParams)
		)

		// When enabled, the log entry below also carries user properties.
		if (eventTrackingConfig.isEnabled()) {
			eventParams.putAll(userProperties)
		}

		val eventName = tracker.eventName
		val bundle =
			Bundle(eventParams).apply {
				if (eventTrackingConfig.isEnabled()) {
					commonEventParams.putAll(commonUserParams) // Send user properties with every event through commonEventParams
				}
				putAll(commonEventParams)
			}
		// Only filtering and logging run on IO; the bundle is built on the caller's thread.
		ApplicationScope.launch(Dispatchers.IO) {
			val filteredBundle = filterSupportedBundle(
				bundle = bundle
			)
			firebaseAnalytics.logEvent(eventName, filteredBundle)
		}

		val event = tracker.eventName
		val logs = EventTrackerLog._logs
		// Locking keeps the size-based id and the insert together; with 3 entries the new id is 4.
		synchronized(logs) {
		val id = logs.size + 1
		val data = EventTrackerLog.Data(
			id,
			event,
			eventParams,
			userProperties,
			System.currentTimeMillis(),
			EventTrackerLog.userProperties.toMap()
		)
		// Newest entries go first
		logs.add(0, data)
		}
	}

	fun setUserProperties(properties: List<Pair<String, Any?>>) {
		// Each property launches its own coroutine in setUserProperty, so their order isn't
		// guaranteed.
		ApplicationScope.launch(Dispatchers.IO) {
			properties.forEach { property -> setUserProperty(property = property) }
		}
	}

	fun setUserProperty(property: Pair<String, Any?>) {
		ApplicationScope.launch(Dispatchers.IO) {
			firebaseAnalytics.setUserProperty(property.first, property.second as String?)
			// A null value is stored locally as an empty string.
			EventTrackerLog.userProperties[property.first] = (property.second as String?).orEmpty()
			EventTrackerLog.appConfigRepository.value.saveEventTracker(EventTrackerLog.userProperties)
		}
	}
}
