/*
 * Hosts either an event list or one event's detail in a single container, chosen by the
 * serializable "screen_type" extra. For DETAIL, the "event-data" extra is parsed from JSON into an
 * Event and only its slug is passed to EventDetailFragment. A missing or unknown screen type
 * closes the activity, and any exception raised while reading or parsing shows a toast and closes
 * it too.
 */
package com.alnonia.alnonia.ui.eventold

import android.os.Bundle
import com.google.gson.Gson
import com.alnonia.alnonia.R
import util.HtmlUtils as ViewUtils
import com.alnonia.alnonia.models.obj.Event
import androidx.core.os.bundleOf
import com.alnonia.alnonia.ui.BaseActivityV2 as BaseActivity
import media.idn.explore.presentation.eventdetail.EventDetailFragment
import media.idn.explore.presentation.events.EventsFragment
import java.io.Serializable

class EventActivityOld : BaseActivity() {

    enum class ScreenType : Serializable {
        LIST,
        DETAIL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        try {
            val screenType = intent.getSerializableExtra("screen_type")
            if (screenType == ScreenType.DETAIL) {
                val stringExtra = intent.getStringExtra("event-data")?: throw Exception("Tidak ada intent data")
                val data = Gson().fromJson(stringExtra, Event::class.java)
                addFragment(EventDetailFragment().apply { arguments = bundleOf("slug" to data.slug) }, R.id.container, true)
            } else if (screenType == ScreenType.LIST) {
                addFragment(EventsFragment(), R.id.container, true)
            } else {
                // Also reached when the extra is absent, since null matches neither value.
                finish()
            }
        } catch (ex: Exception) {
            ViewUtils.showToast(applicationContext, "Terjadi error dalam parsing data")
            finish()
        }
    }
}
