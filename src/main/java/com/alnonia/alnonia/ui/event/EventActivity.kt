/*
 * Hosts either the event list or one event's detail in a single container, chosen by the
 * "screen_type" extra. createDetailIntent builds the detail launch by serialising an Event that
 * holds only a slug to JSON. onCreate decodes the JSON and hands the slug to EventDetailFragment.
 * Missing or bad data shows a toast and finishes. As a ShareListener, showShareDialog opens
 * CustomShareDialog with three callbacks into this activity: share, shareText and shareStory.
 */
package com.alnonia.alnonia.ui.event

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.Event
import com.alnonia.alnonia.util.snapgram.createSnapgramUri
import com.alnonia.alnonia.util.snapgram.SnapgramOptions
import com.alnonia.alnonia.util.snapgram.SnapgramType
import androidx.core.os.bundleOf
import com.alnonia.alnonia.ui.CustomShareAttibute
import com.alnonia.alnonia.ui.CustomShareDialog
import events.ShareListener
import media.idn.core.extension.replaceFragment
import media.idn.explore.presentation.eventdetail.EventDetailFragment
import media.idn.explore.presentation.events.EventsFragment
import sharing.BaseShareActivity
import util.HtmlUtils

class EventActivity : BaseShareActivity(), ShareListener {

    /**
     * Passed as a Serializable extra, and enum constants compare equal after being read back, so
     * the when in onCreate matches them.
     */
    enum class ScreenType {
        LIST, DETAIL
    }

    companion object LaunchIntentFactory {

        /**
         * Only the slug is set, and only the slug is read back in onCreate. The keys "screen_type"
         * and "event-data" must match the ones read there.
         */
        fun createDetailIntent(context: Context, slug: String): Intent {
            val event = Event(
                    slug = slug
            )

            val dataString = Gson().toJson(event)

            return Intent(context, EventActivity::class.java).apply {
                putExtra("screen_type", ScreenType.DETAIL)
                putExtra("event-data", dataString)
            }

        }
    }

    /**
     * The method references let the dialog call back into this activity for each share route.
     */
    override fun showShareDialog(link: String, title: String, type: String, bitmap: Bitmap?, date: String?, section: String?) {
        CustomShareDialog
                .create(
                        CustomShareAttibute(
                                link = link,
                                title = title,
                                type = type,
                                bitmap = bitmap,
                                date = date,
                                section = section
                        ),
                        this::share,
                        this::shareText,
                        this::shareStory
                )
                .show(supportFragmentManager, CustomShareDialog.getTag())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        try {

            // A missing extra or any other value ends the screen at once.
            when (intent.getSerializableExtra("screen_type")) {
                ScreenType.DETAIL -> {

                    // A missing JSON string throws here and is caught below, giving the toast and
                    // finish.
                    val dataString = intent.getStringExtra("event-data") ?: throw Exception("Tidak ada intent data")

                    val event = Gson().fromJson(dataString, Event::class.java)

                    replaceFragment(R.id.container, EventDetailFragment().apply {
                        arguments = bundleOf("slug" to event.slug)
                    }, "DETAIL_EVENT")
                }
                ScreenType.LIST -> {
                    replaceFragment(R.id.container, EventsFragment(), "LIST_EVENT")
                }
                else -> finish()
            }

        } catch (ex: Exception) {
            // Also catches Gson parse errors and anything thrown while replacing the fragment.
            HtmlUtils.showToast(applicationContext, "Terjadi error dalam parsing data")
            finish()
        }
    }

    fun share(link: String, title: String, intent: Intent) {
        // The chooser has a null title and wraps the intent prepared by the dialog.
        this.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Errors from building the URI or launching are printed and swallowed, so a failed story share
     * shows the user nothing.
     */
    fun shareStory(type: SnapgramType, options: SnapgramOptions){
        try {
            val uri = createSnapgramUri(type, options)

            println("SNAPGRAM ${uri.path}")
            val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                this.setDataAndType(uri, "image/jpg")
                // Assigning flags replaces any set before. The grant lets the receiving app read
                // the image behind the URI.
                this.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                putExtra("content_url", options.contentUrl)
            }

            // With no app that handles the action, nothing is launched.
            if (packageManager.resolveActivity(intent, 0) != null) {
                this.startActivityForResult(intent, 0)
            }
        }catch (e: Exception){
            println("SNAPGRAM ${e.message} ${e.stackTrace}")
        }

    }

    /**
     * The caller's intent is pinned to the target package. If launching fails, for example because
     * that app is not installed, the store app page for the package opens instead. If no store app
     * exists, the store's web page opens, and that last launch has no catch.
     */
    fun shareText(link: String, title: String, packageName: String, intent: Intent) {
        try {
            intent.setPackage(packageName)
            this.startActivity(intent)
        } catch (e: Exception) {
            try {
                this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (ex: ActivityNotFoundException) {
                this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }
    }
}
