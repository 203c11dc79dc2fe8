// Stand-in for the CleverTap geofence SDK (not served): the listener it calls with each location
// update it receives.
package com.clevertap.android.geofence.interfaces

import android.location.Location

interface CTLocationUpdatesListener {
    fun onLocationUpdates(location: Location?)
}
