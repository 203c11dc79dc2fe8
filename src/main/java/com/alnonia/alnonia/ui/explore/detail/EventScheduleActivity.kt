/*
 * Shows an event schedule by reading the event slug and name from the launching intent and placing
 * an EventScheduleFragment built from them into the layout's container view.
 */
package com.alnonia.alnonia.ui.explore.detail

import android.os.Bundle
import com.alnonia.alnonia.R
import gd.EventScheduleFragment
import com.alnonia.alnonia.util.addFragmentToActivity
import sharing.BaseShareActivity

class EventScheduleActivity : BaseShareActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        intent.apply {
            val slug = getStringExtra("event-slug")
            val name = getStringExtra("event-name")
            // If either extra is missing, no fragment is added and the container stays empty.
            if (slug != null && name != null) {
                addFragmentToActivity(
                    this@EventScheduleActivity,
                    EventScheduleFragment.newInstance(slug, name),
                    R.id.container,
                    true
                )
            }
        }
    }
}
