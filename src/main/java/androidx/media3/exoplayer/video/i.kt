/*
 * Packs several deferred actions into one Runnable: the integer a picks the branch in run, and c,
 * d and b carry that branch's two objects and one long, cast back to their expected types when run
 * executes. The two secondary constructors fix the tag for the session branch (1) and the
 * configuration branch (3). Every other branch depends on the caller passing matching values to
 * the primary constructor. The session branch reads and replaces the static
 * ActivityLifecycleTracker.g, so it shares that state with any other code touching the field. The
 * last branch reconfigures the visible player page from the fragment's current view state.
 */
package androidx.media3.exoplayer.video

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.clevertap.android.sdk.isNotNullAndBlank
import com.facebook.FacebookSdk
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.appevents.internal.SessionInfo
import com.facebook.appevents.internal.SessionLogger
import com.facebook.internal.FetchedAppSettingsManager
import io.sentry.android.core.AppComponentsBreadcrumbsIntegration
import io.sentry.android.replay.capture.BufferCaptureStrategy
import media.idn.core.presentation.widget.bottomsheet.AgeRestrictedPermissionBottomSheet
import media.idn.core.util.ExpandTextUtil
import media.idn.norberia.presentation.detail.adapter.viewholder.PlayerViewHolder
import media.idn.norberia.presentation.detail.player.AgeRestrictionCallback
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerCallback
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerFragment
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerIntent
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewState

/** Runnable that performs one of several deferred actions, selected by [a]. */
class i(
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val b: Long,
    @JvmField val a: Int
) : Runnable {

    /**
     * Swaps the arguments so c holds the activity name and d the context, matching the casts in
     * branch 1; any other order fails with ClassCastException when run executes.
     */
    constructor(appContext: Context, activityName: String, time: Long) : this(activityName, appContext, time, 1)

    /**
     * Stores the configuration in d and fixes the tag at 3, so run hands the integration, the long
     * and the configuration back to AppComponentsBreadcrumbsIntegration.a.
     */
    constructor(integration: AppComponentsBreadcrumbsIntegration, time: Long, configuration: Configuration) :
        this(integration, configuration, time, 3)

    override fun run() {
        // Tags outside 0 to 4 all fall through to the player-page branch, so an unknown tag is
        // treated as a playback position.
        when (a) {
            // Forwards d and b unchanged to onRenderedFirstFrame; if the dispatcher's listener is
            // null, the !! throws before anything is forwarded.
            0 -> (c as VideoRendererEventListener.EventDispatcher).listener!!.onRenderedFirstFrame(d, b)
            1 -> {
                // Starts, continues or rolls over the app-events session for the resumed activity
                val time = b
                val activityName = c as String
                val appContext = d as Context
                val currentSession = ActivityLifecycleTracker.g
                val lastEventTime = currentSession?.b
                // With no current session, one is started at this run's time and its start is
                // logged; no elapsed time is compared.
                if (ActivityLifecycleTracker.g == null) {
                    ActivityLifecycleTracker.g = SessionInfo(time, null)
                    SessionLogger.a(appContext, activityName, ActivityLifecycleTracker.i)
                } else if (lastEventTime != null) {
                    // Example with the fallback of 60 seconds: timeoutMs is 60000, so an elapsed
                    // 70000 ms ends the old session and starts a new one, an elapsed 5000 ms only
                    // increments the session's d, and 800 ms changes nothing but the stored time.
                    val elapsed = time - lastEventTime
                    val settings = FetchedAppSettingsManager.b(FacebookSdk.b())
                    // Falls back to 60 seconds when FetchedAppSettingsManager.b returns null or
                    // its b is null.
                    val timeoutSeconds = settings?.b ?: 60
                    val timeoutMs = timeoutSeconds * 1000

                    if (elapsed > timeoutMs) {
                        // The expired session must reach SessionLogger.c before g is replaced,
                        // otherwise the new session would be logged as the ended one.
                        SessionLogger.c(activityName, ActivityLifecycleTracker.g, ActivityLifecycleTracker.i)
                        SessionLogger.a(appContext, activityName, ActivityLifecycleTracker.i)
                        ActivityLifecycleTracker.g = SessionInfo(time, null)
                    } else if (elapsed > 1000L) {
                        ActivityLifecycleTracker.g?.let { it.d ++ }
                    }
                }
                // Runs on every path, including right after a new session is created, so the
                // stored time always becomes this run's time before a() is called.
                ActivityLifecycleTracker.g?.b = time
                ActivityLifecycleTracker.g?.a()
            }
            2 -> com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.d(
                c as com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher,
                d,
                b
            )
            3 -> AppComponentsBreadcrumbsIntegration.a(c as AppComponentsBreadcrumbsIntegration, b, d as Configuration)
            4 -> BufferCaptureStrategy.a(c as BufferCaptureStrategy, d as Function2<*, *, *>, b)
            else -> {
                // Player-page branch: b is the position in milliseconds to resume at.
                val positionMs = b
                val fragment = c as NorbeRiaPlayerFragment
                val viewPager = d as ViewPager2
                val videoHolder = NorbeRiaPlayerFragment.findCurrentViewHolder(viewPager)
                // Nothing happens when the current page's holder is not a PlayerViewHolder.
                if (videoHolder is PlayerViewHolder) {
                    // Each access re-reads currentState, so the flag, the data view and the later
                    // slug come from whatever state is current at that moment.
                    val isAgePermissionNeeded = (fragment.playerViewModel().currentState() as NorbeRiaPlayerViewState).isAgeConfirmationNeeded
                    val dataView = (fragment.playerViewModel().currentState() as NorbeRiaPlayerViewState).dataView

                    val binding = videoHolder.binding
                    val title = dataView?.title
                    val synopsis = dataView?.synopsis

                    val ctx = binding.root.context
                    val player = binding.videoPlayer
                    val synopsisBinding = binding.synopsis
                    val desc = synopsisBinding.description
                    val tvSynopsis = synopsisBinding.tvSynopsis

                    desc.text = title
                    // The title icon shows only when the title is neither null nor blank; a null
                    // synopsis is passed on as an empty string.
                    synopsisBinding.icTitle.visibility = if (title.isNotNullAndBlank()) View.VISIBLE else View.GONE
                    tvSynopsis.text = synopsis
                    ExpandTextUtil.applyExpandableText(
                        2,
                        2131101125,
                        ctx,
                        tvSynopsis,
                        synopsis.orEmpty(),
                        ctx.getString(2132017401)
                    )

                    // Gated path: playback is paused and held at 1000 ms, the controller and menu
                    // are hidden, and the confirmation sheet is offered.
                    if (isAgePermissionNeeded) {
                        player.player?.pause()
                        player.player?.seekTo(1000L)
                        player.useController = false
                        binding.menu.root.visibility = View.GONE
                        // The sheet needs the child fragment manager, so it is shown only while
                        // the fragment is added and the state has a non-null slug.
                        if (fragment.isAdded) {
                            (fragment.playerViewModel().currentState() as NorbeRiaPlayerViewState).dataView?.slug?.let { slug ->
                                val fragmentManager = fragment.childFragmentManager
                                // Show the sheet only when it is not already shown
                                if (fragmentManager.findFragmentByTag("AgeRestrictedPermissionBottomSheet") == null) {
                                    // Tags 0 and 1 give the sheet's two AgeRestrictionCallback
                                    // instances for the same fragment and slug.
                                    AgeRestrictedPermissionBottomSheet(
                                        fragmentManager,
                                        AgeRestrictedPermissionBottomSheet.Type.VerifiedUser,
                                        AgeRestrictionCallback(fragment, slug, 0),
                                        AgeRestrictionCallback(fragment, slug, 1)
                                    ).showSheet(true)
                                }
                            }
                        }
                    } else {
                        // On first start, playback begins from 0 before seeking, so the jump to
                        // positionMs below lands in a playing player; later runs only seek.
                        if (!fragment.playbackStatus.isStarted) {
                            player.player?.seekTo(0)
                            player.player?.play()
                        }
                        player.player?.seekTo(positionMs)
                        player.useController = true
                        binding.menu.root.visibility = View.VISIBLE
                        // Listeners are installed only on this path, so a gated page gets no
                        // callback or position listener from this run.
                        videoHolder.callback = NorbeRiaPlayerCallback(fragment, 0)
                        videoHolder.onPositionChanged = NorbeRiaPlayerCallback(fragment, 1)
                        // Marks the episode at the pager's current page index as watched through
                        // the view model.
                        fragment.playerViewModel().onIntent(NorbeRiaPlayerIntent.MarkEpisodeAsWatched(viewPager.currentItem))
                    }
                }
            }
        }
    }
}
