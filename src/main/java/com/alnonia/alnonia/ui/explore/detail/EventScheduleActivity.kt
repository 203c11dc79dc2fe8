package com.alnonia.alnonia.ui.explore.detail

import android.os.Bundle
import com.alnonia.alnonia.R
import gd.EventScheduleFragment
import zc.BaseShareActivity

class EventScheduleActivity : BaseShareActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        intent.apply {
            val slug = getStringExtra("event-slug")
            val name = getStringExtra("event-name")
            if (slug != null && name != null) {
                setFragment(
                    EventScheduleFragment.newInstance(slug, name),
                    R.id.container,
                    true
                )
            }
        }
    }
}
