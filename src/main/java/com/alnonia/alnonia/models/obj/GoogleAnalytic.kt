/*
 * Puts category, action and label into a map under fixed event keys, once, at construction.
 */
package com.alnonia.alnonia.models.obj

import java.util.HashMap

class GoogleAnalytic(val category:String, val action:String, val label:String) {

    var events: HashMap<String, String> = HashMap()

    init {
        events.put("event_category",category)
        events.put("event_action",action)
        events.put("event_label",label)
    }

}
