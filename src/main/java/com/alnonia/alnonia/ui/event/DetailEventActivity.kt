/*
 * Shows the details of one event, looked up by the "event_id" extra. onCreate gets
 * EventDetailViewModel, and loadEventDetail observes the stream returned for that id, tied to this
 * activity's lifecycle. Each emitted Resource goes to handleEventState: only SUCCESS reaches
 * bindEventDetail, and the other states only print. bindEventDetail fills the image, the name and
 * an HTML description in a WebView, adjusting its colours when night mode is the app default.
 */
package com.alnonia.alnonia.ui.event

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import analytics.Analytics
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alnonia.alnonia.ui.base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alnonia.alnonia.R
import events.EventDetailViewModel
import prefs.SessionManager
import api.EventResponse
import com.alnonia.alnonia.data.model.Resource

class DetailEventActivity : BaseActivity() {

    lateinit var viewModel: EventDetailViewModel
    /**
     * Falls back to "" when the extra is absent, so the view model is still asked, with an empty
     * id.
     */
    private var eventId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_event)

        viewModel = ViewModelProvider(this).get(EventDetailViewModel::class.java)

        eventId = intent.extras?.getString("event_id") ?: ""

        findViewById<RelativeLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }

        // Runs last because it reads both viewModel and eventId, which are set above.
        loadEventDetail()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen(this, "DetailEvent")
    }

    private fun loadEventDetail() {
        viewModel.getEventDetail(eventId)
                .observe(this) { event ->
                    handleEventState(event)
                }

        SessionManager(this).load()
    }

    private fun handleEventState(event: Resource<EventResponse>) {
        // ERROR and LOADING change nothing on screen, and any other status is ignored.
        when (event.status) {
            Resource.Status.SUCCESS -> {
                bindEventDetail(event)
                println("getRedeemInfo DEBUG : ${event.data}")
            }

            Resource.Status.ERROR -> {
                println("getRedeemInfo DEBUG : Errorr ${event.message}")
            }

            Resource.Status.LOADING -> {
                println("getRedeemInfo DEBUG : loading........")
            }
            else -> {

            }
        }
    }

    private fun bindEventDetail(it: Resource<EventResponse>) {
        val options = RequestOptions().centerCrop().error(R.color.md_grey_500)
        // If data or its event is null, nothing is bound and the views keep their layout defaults.
        it
                .data?.event?.let { event ->

                    Glide
                            .with(this)
                            .load(event.image)
                            .apply(options)
                            .into(findViewById<ImageView>(R.id.iv_detai_event))

                    findViewById<TextView>(R.id.tv_detai_name).text = event.name

                    // A null description leaves the WebView empty.
                    event.description?.let { desc ->
                        var desc = desc

                        // In dark mode swap the HTML text colours and darken the background
                        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES){

                            // The order matters: white is turned black first, then dark grey is
                            // turned white. If the order were swapped, the new white text would
                            // become black in the next step. Only these exact spellings, with
                            // their spaces, are matched, so other colour formats in the HTML stay
                            // as they are.
                            desc = desc.replace("rgb(255, 255, 255)", "rgb(0, 0, 0)")
                            desc = desc.replace("rgb(51, 51, 51)", "rgb(255, 255, 255)")


                            // getDefaultNightMode reads the app-wide setting, so a
                            // MODE_NIGHT_FOLLOW_SYSTEM default never takes this branch even when
                            // the device is dark.
                            findViewById<WebView>(R.id.wv_detai_desc).setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack))
                        }

                        // With a null base URL, relative links in the HTML have nothing to resolve
                        // against.
                        findViewById<WebView>(R.id.wv_detai_desc).loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null)


                    }
                }
    }

}
