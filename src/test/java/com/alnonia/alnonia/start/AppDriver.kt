package com.alnonia.alnonia.start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.interactor.account.GetAccount
import org.koin.core.context.GlobalContext
import java.util.concurrent.TimeUnit
import java.time.Duration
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

    /** Every activity started so far, oldest first. */
    val activities: List<Activity>
        get() = controllers.map { it.get() }

    /** The activity in front: the last one started that is not finishing. */
    val current: Activity?
        get() = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    /**
     * A process runs the app once; here the test JVM runs it again for each test, and
     * AccountWrapper (an object) would keep the GetAccount of the first run's Koin.
     */
    private fun useThisRunsAccount() {
        val delegate = AccountWrapper::class.java.getDeclaredField("getAccount\$delegate")
        delegate.isAccessible = true
        val holder = delegate.get(null)
        val value = holder.javaClass.getDeclaredField("_value")
        value.isAccessible = true
        value.set(holder, GlobalContext.get().get<GetAccount>())
    }

    /** Starts the launcher activity the manifest names, with [link] as its data when given. */
    fun launch(link: String? = null): Activity? {
        useThisRunsAccount()
        installProviders()
        // The process has started: its start-up work runs before the user opens the app, and the
        // remote config it fetches at start is in (a fetch the app made already is not repeated).
        settle()
        runCatching { Tasks.await(FirebaseRemoteConfig.getInstance().fetchAndActivate(), 10, TimeUnit.SECONDS) }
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

    /**
     * The content providers the manifest declares (App Startup's among them), made once a run as
     * the system makes them when the process starts; Robolectric makes none.
     */
    private fun installProviders() {
        if (providersOf === app) return
        providersOf = app
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(app, it)
        }
    }

    /**
     * Starts the activity [intent] names, as the system would: one asked for with CLEAR_TOP and
     * SINGLE_TOP that is open already gets [intent] as a new intent, and the screens over it close;
     * a stopped one restarts first and resumes after it, in the order of Android 10 and later.
     */
    fun start(intent: Intent) {
        val reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val open = controllers.lastOrNull { it.get().javaClass.name == intent.component!!.className && !it.get().isFinishing }
        if (open != null && intent.flags and reuse == reuse) {
            controllers.drop(controllers.indexOf(open) + 1).forEach { it.get().finish() }
            val stopped = (open.get() as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.CREATED
            if (stopped) open.restart()
            open.newIntent(intent)
            if (stopped) open.resume()
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controllers += Robolectric.buildActivity(type, intent).setup()
    }

    /** Pulls [swipe] down as a user does to refresh: its refresh listener runs. */
    fun pullToRefresh(swipe: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /** Makes [activity] again as a device does when it turns; the new one takes its place. */
    fun recreate(activity: Activity): Activity = controllers.single { it.get() === activity }.recreate().get()

    /** Stops [activity] as a device stops a screen that a full-screen one covers. */
    fun stop(activity: Activity) {
        controllers.single { it.get() === activity }.pause().stop()
    }

    /** [intent] aimed at the activity of this app that takes it; null when no activity of the app does. */
    private fun appScreen(intent: Intent): Intent? {
        val component = intent.component
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) }
        return if (component?.packageName == app.packageName) Intent(intent).setComponent(component) else null
    }

    /**
     * Runs the main looper until the app has nothing left to do for a few seconds of its time: no
     * task due, no activity waiting to be started; work on background threads gets short pauses to
     * finish, and the app's clock moves on so what it scheduled for later runs.
     */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        var rounds = 0
        while (quiet < QUIET_ROUNDS && rounds++ < 400) {
            looper.idle()
            // Robolectric hands the started activities back newest first: they start oldest first.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            if (started.isNotEmpty()) {
                // Screens of other apps and of the system (a permission request, the settings) are
                // not the app's: they are left to the system.
                started.forEach { intent -> appScreen(intent)?.let { start(it) } }
                quiet = 0
                continue
            }
            Thread.sleep(25)
            // Time passes on the screen too: what the app has scheduled for the next moment runs.
            looper.idleFor(Duration.ofMillis(STEP_MILLIS))
            quiet++
        }
        looper.idle()
    }

    /** Settles the app until [done] holds; fails with "timed out" after [timeoutMillis]. */
    fun settleUntil(timeoutMillis: Long = 30_000, done: () -> Boolean) {
        val until = System.currentTimeMillis() + timeoutMillis
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            settle()
            Thread.sleep(20)
        }
    }

    /**
     * The chooser the app starts next; it is another app's screen, so it is looked for on the main
     * looper before [settle] would pass it by. Fails after ten seconds.
     */
    fun awaitChooser(): Intent {
        val until = System.currentTimeMillis() + 10_000
        var chooser: Intent? = null
        while (chooser == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            chooser = shadowOf(app).peekNextStartedActivity()?.takeIf { it.action == Intent.ACTION_CHOOSER }
            Thread.sleep(20)
        }
        return chooser!!
    }

    /**
     * The windows shown over [activity], bottom to top: its own and those of the dialogs and
     * sheets it opened.
     */
    fun windows(activity: Activity): List<View> {
        val global = WindowManagerGlobal.getInstance()
        val roots = global.viewRootNames.mapNotNull { global.getRootView(it) }
            .filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
        val own = activity.window.decorView
        return listOf(own) + roots.filter { it !== own && it.context.let { c -> c === activity || (c as? android.content.ContextWrapper)?.baseContext === activity || c.unwrapActivity() === activity } }
    }

    private fun android.content.Context.unwrapActivity(): Activity? {
        var context: android.content.Context? = this
        while (context is android.content.ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    /** The texts shown on [activity] and the windows over it, top to bottom as the view trees order them. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows(activity).forEach(::walk)
        return texts
    }

    /** Draws [activity]'s window and the windows over it into a PNG at [file]. */
    fun snapshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows(activity).forEach { window ->
            val at = IntArray(2).also { window.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        /** The run whose providers are made. */
        var providersOf: Application? = null

        /** Rounds without a new screen, each [STEP_MILLIS] of the app's time, before the screen is read. */
        const val QUIET_ROUNDS = 12
        const val STEP_MILLIS = 250L
    }
}
