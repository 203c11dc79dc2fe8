/*
 * Collects optional event fields and flattens them into a string map, adding only the fields that
 * are non-null.
 */
package com.alnonia.alnonia.models.obj

import java.util.HashMap

class FirebaseAnalytic {

    /**
     * Keys put here directly stay next to those getData adds, unless a field writes the same key.
     */
    var events: HashMap<String, String> = HashMap()
    var type: String? = null
    var eventTitle: String = "event"

    var valueData: String? = null
    var username: String? = null
    var id: String? = null
    var slug: String? = null
    var title: String? = null
    var signupPopup: String? = null
    var signupSource: String? = null
    var signupMethod: String? = null
    var limitbannerSource: String? = null

    /**
     * Writes into the shared events map and returns that same instance, so entries from earlier
     * calls persist; a field later set to null keeps its old key.
     */
    fun getData(): HashMap<String, String> {

        type?.let { events.put("type", it) }
        valueData?.let { events.put("value_data", it) }
        username?.let { events.put("username", it) }
        id?.let { events.put("id", it) }
        slug?.let { events.put("slug", it) }
        title?.let { events.put("title", it) }
        signupPopup?.let { events.put("signupPopup", it) }
        signupSource?.let { events.put("signupSource", it) }
        signupMethod?.let { events.put("signupMethod", it) }
        limitbannerSource?.let { events.put("limitbannerSource", it) }

        return events
    }

}
