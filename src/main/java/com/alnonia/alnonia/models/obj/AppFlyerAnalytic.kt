/*
 * Gathers optional event properties into a string map under snake_case keys, leaving out null
 * ones; eventTitle never goes into the map.
 */
package com.alnonia.alnonia.models.obj

class AppFlyerAnalytic {

    var type : String? = null
    var fullName: String? = null
    var username: String? = null
    var valueData: String? = null
    var slug:String? = null
    var eventTitle: String = "event"

    /**
     * Shared by every getData call: the same map is returned each time, and an entry stays after
     * its property later becomes null.
     */
    private val eventMap: HashMap<String, String> = HashMap()

    fun getData(): HashMap<String, String> {

        type?.let { eventMap.put("type", it) }
        fullName?.let   { eventMap.put("full_name", it) }
        username?.let   { eventMap.put("username", it) }
        valueData?.let   { eventMap.put("value_data", it) }
        slug?.let   { eventMap.put("slug", it) }

        return eventMap
    }

}
