package com.alnonia.alnonia.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Does the host's part of running the app under Robolectric: starts the manifest's launcher (with
 * a link when given), starts each activity the app asks for, lets the main looper and the app's
 * background work settle, and reads the screen in front.
 */
class AppDriver {

    val app: Application get() = RuntimeEnvironment.getApplication()

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The activity in front: the last one started that is not finishing. */
    val current: Activity?
        get() = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    /** Starts the launcher activity the manifest names, with [link] as its data when given. */
    fun launch(link: String? = null): Activity? {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        val intent = if (link != null) {
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        } else {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        }.setClassName(app, info.name)
        start(intent)
        settle()
        return current
    }

    /** Starts the activity [intent] names, as the system would. */
    fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controllers += Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * Runs the main looper until the app has nothing left to do: no task due, no activity waiting
     * to be started; work on background threads gets short pauses to finish.
     */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        var rounds = 0
        while (quiet < 4 && rounds++ < 400) {
            looper.idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                start(next)
                quiet = 0
                continue
            }
            Thread.sleep(25)
            quiet = if (looper.isIdle) quiet + 1 else 0
        }
        looper.idle()
    }

    /** The texts shown on [activity], top to bottom as the view tree orders them. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    /** Draws [activity]'s window into a PNG at [file]. */
    fun snapshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
