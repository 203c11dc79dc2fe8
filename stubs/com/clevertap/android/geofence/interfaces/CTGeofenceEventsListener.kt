// Stand-in for the CleverTap geofence SDK (not served): the listener it calls when the device
// enters or leaves a geofence.
package com.clevertap.android.geofence.interfaces

import org.json.JSONObject

interface CTGeofenceEventsListener {
    fun onGeofenceEnteredEvent(geofenceEnteredEventProperties: JSONObject?)
    fun onGeofenceExitedEvent(geofenceExitedEventProperties: JSONObject?)
}
