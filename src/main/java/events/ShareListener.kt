package events

import android.graphics.Bitmap

/** A screen that shows the share sheet for what its event pages share. */
interface ShareListener {
    fun showShareDialog(link: String, title: String, type: String, bitmap: Bitmap?, date: String?, section: String?)
}
