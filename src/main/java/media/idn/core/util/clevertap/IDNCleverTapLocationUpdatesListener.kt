package media.idn.core.util.clevertap

import android.location.Location
import com.clevertap.android.geofence.interfaces.CTLocationUpdatesListener
import timber.log.Timber

/** Logs the location updates the geofence service reports. */
class IDNCleverTapLocationUpdatesListener : CTLocationUpdatesListener {

    override fun onLocationUpdates(location: Location?) {
        Timber.d("Location update: %s", location)
    }
}
