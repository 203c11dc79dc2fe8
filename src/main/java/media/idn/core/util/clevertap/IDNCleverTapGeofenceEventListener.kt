/*
 * Implements CleverTap's geofence callbacks by writing the properties of each enter or exit event
 * to the debug log through Timber. It takes no other action.
 */
package media.idn.core.util.clevertap

import com.clevertap.android.geofence.interfaces.CTGeofenceEventsListener
import org.json.JSONObject
import timber.log.Timber

/** Logs the geofences the device enters and leaves. */
class IDNCleverTapGeofenceEventListener : CTGeofenceEventsListener {

    override fun onGeofenceEnteredEvent(geofenceEnteredEventProperties: JSONObject?) {
        Timber.d("Geofence entered: %s", geofenceEnteredEventProperties)
    }

    override fun onGeofenceExitedEvent(geofenceExitedEventProperties: JSONObject?) {
        Timber.d("Geofence exited: %s", geofenceExitedEventProperties)
    }
}
