/*
 * Bundles many unrelated single-method callback interfaces into one class, from camera capture,
 * media playback analytics, background work, in-app messaging, app-event indexing and
 * event-transport uploading. Each callback reads the constructor values b and c, casts them to the
 * types its target call expects and forwards them, keeping no state between calls. Only
 * attachCompleter, execute and the one-argument invoke branch on a; every other callback ignores
 * it. Whoever builds an instance must pair a with b and c of matching types, or the casts throw
 * ClassCastException when the callback fires.
 */
package androidx.camera.core.streamsharing

import android.app.Activity

import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.work.Data
import androidx.work.DirectExecutor
import androidx.work.Logger
import androidx.work.testing.TestProgressUpdater

import com.clevertap.android.sdk.inapp.CTInAppNotification
import com.clevertap.android.sdk.inapp.InAppActionHandler
import com.clevertap.android.sdk.inapp.InAppController
import com.clevertap.android.sdk.task.OnSuccessListener
import com.facebook.FacebookSdk
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.common.util.concurrent.ListenableFuture

import java.util.Objects
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.functions.Function0

import org.json.JSONObject

/**
 * Shared callback object; [a] selects which of the bundled callbacks runs,
 * [b] and [c] hold the captured values for it.
 */
class c(
    val a: Int,
    val b: Any?,
    val c: Any?
) :
    AsyncFunction<Void?, List<Void?>>,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    Config.OptionMatcher,
    InAppActionHandler.PushPermissionPromptPresenter,
    OnSuccessListener<Boolean?>,
    ViewIndexingTrigger.OnShakeListener,
    SynchronizationGuard.CriticalSection<Any?>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent<Any?> {

    /**
     * Fixes a to 9, so a later one-argument invoke runs branch 9 with eventTime as b and value as
     * c; extraValue is dropped, e.g. c(time, v, 5L) keeps only time and v.
     */
    constructor(eventTime: AnalyticsListener.EventTime?, value: Any?, extraValue: Long) : this(9, eventTime, value)

    /**
     * Reads b as the fetched settings and c as the application id, then runs the work inside two
     * guard layers: an outer one keyed on CodelessManager's class and an inner one on the
     * CodelessManager.a instance. A Throwable from either try block goes to CrashShieldHandler.a
     * with the same target its guard checked, instead of being thrown on by this code.
     */
    override fun a() {
        val fetchedAppSettings = b as FetchedAppSettings?
        val applicationId = c as String?
        CodelessManager.a
        if (CrashShieldHandler.b(CodelessManager::class.java)) {
            return
        }
        try {
            // A null settings object counts as unsupported, so g is never read and the method
            // returns at the next check.
            val currentAppSupported =
                fetchedAppSettings != null && fetchedAppSettings.g

            val isSdkEnabled: Boolean = FacebookSdk.c()
            // Both conditions must hold; for example, g true but the SDK check false still returns
            // without starting anything.
            if (!currentAppSupported || !isSdkEnabled) {
                return
            }
            val codelessManager = CodelessManager.a
            if (CrashShieldHandler.b(codelessManager)) {
                return
            }
            try {
                // only started once
                if (!CodelessManager.h) {
                    // The flag is set before the task is submitted, so if execute throws into the
                    // catch below, the flag stays true and later calls do not try again.
                    CodelessManager.h = true
                    FacebookSdk.d()
                        .execute(com.facebook.appevents.b_2(applicationId, 1))
                }
            } catch (error: Throwable) {
                CrashShieldHandler.a(codelessManager, error)
            }
        } catch (error: Throwable) {
            CrashShieldHandler.a(CodelessManager::class.java, error)
        }
    }

    /**
     * Only the first CaptureConfig in the list is read; an empty list throws
     * IndexOutOfBoundsException before any future is made. With neither option set in that config,
     * the defaults give (100, 0), and that pair is passed to processorNode.a.a.
     */
    override fun apply(t: Void?): ListenableFuture<List<Void?>> {
        val cameraControl = b as VirtualCameraControl
        val captureConfigs = c as List<*>
        val streamSharingHolder = cameraControl.c
        // requireNonNull throws NullPointerException if the option holds an explicit null, because
        // the default applies only when the option is absent.
        val firstOptionValue: Int =
            Objects.requireNonNull((captureConfigs[0] as CaptureConfig).b.c(CaptureConfig.j, 100) as Int?)
        val secondOptionValue: Int =
            Objects.requireNonNull((captureConfigs[0] as CaptureConfig).b.c(CaptureConfig.i, 0) as Int?)
        // streamSharingHolder.b must be a StreamSharing or this cast throws; v decides whether a
        // future can be started.
        val processorNode: SurfaceProcessorNode? = (streamSharingHolder.b as StreamSharing).v
        if (processorNode != null) {
            return processorNode.a.a(firstOptionValue, secondOptionValue)
        }
        // With no processor node, the error comes back as an already-failed future rather than a
        // thrown exception, so callers chained on the result see it there.
        return Futures.e(Exception("Failed to take picture: pipeline is not ready."))
    }

    /**
     * CallbackToFutureAdapter uses the returned object only as a descriptive tag for the future;
     * each branch returns its own.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (a) {
            11 -> {
                // Branch 11 needs an Executor in b and an optional Function0 in c.
                val executor = b as Executor
                val function = c as Function0<*>?
                val cancelled = AtomicBoolean(false)
                // The same AtomicBoolean goes to both the object registered on the completer, run
                // on DirectExecutor, and the task submitted to executor; that flag is the only
                // state the two share.
                completer.a(androidx.work.b_2(cancelled, 1), DirectExecutor.INSTANCE)
                executor.execute(androidx.work.c(cancelled, completer, function, 1))
                return Unit
            }
            else -> {
                // Every a other than 11 lands here and completes at once with null after logging
                // the id and data, so the future is already done when it is returned.
                val uuid = b as UUID?
                val data = c as Data?
                Logger.e().f(TestProgressUpdater.a, "Updating progress for $uuid ($data)")
                completer.b(null)
                return "test updateProgress future"
            }
        }
    }

    /**
     * Ignores a: each listener gets the Player from c and an Events built from the given flags and
     * the collector's e field.
     */
    override fun c(listener: Any?, flags: FlagSet) {
        (listener as AnalyticsListener).x(
            c as Player?,
            AnalyticsListener.Events(flags, (b as DefaultAnalyticsCollector).e)
        )
    }

    /**
     * Branch 17 passes c, which must be an Iterable or null, straight to uploader.c.F0.
     */
    override fun execute(): Any? {
        when (a) {
            17 -> {
                (b as Uploader).c.F0(c as Iterable<*>?)
                return null
            }
            else -> {
                val uploader = b as Uploader
                // c must map String keys to Int counts; an empty map records nothing. For example,
                // {"x" to 3} becomes h(3, INVALID_PAYLOD, "x").
                for ((key, value) in c as HashMap<*, *>) {
                    uploader.i.h(value as Int, LogEventDropped.Reason.INVALID_PAYLOD, key as String?)
                }
                return null
            }
        }
    }

    /**
     * Two-argument form for the exoplayer2 listener set: ignores a and passes collector b, player
     * c, the dispatched listener and the flags to W.
     */
    override fun invoke(
        dispatchedEvent: Any?,
        eventFlags: com.google.android.exoplayer2.util.FlagSet
    ) {
        com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.W(
            (b as com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector?),
            (c as com.google.android.exoplayer2.Player?),
            (dispatchedEvent as com.google.android.exoplayer2.analytics.AnalyticsListener?),
            eventFlags
        )
    }

    /**
     * Ignores a; the nullable Boolean result is passed unchanged with the controller in b and the
     * notification in c.
     */
    override fun onSuccess(showNotification: Boolean?) {
        InAppController.l((b as InAppController?), (c as CTInAppNotification?), showNotification)
    }

    /**
     * Ignores a; the controller in b and the JSON payload in c go to InAppController.j with the
     * activity being prompted.
     */
    override fun showPrompt(activity: Activity) {
        InAppController.j((b as InAppController?), (c as JSONObject?), activity)
    }

    /**
     * Values 1 to 9 call a method on the media3 AnalyticsListener itself, with b as the EventTime.
     * Values 19 to 28, except 21, call static exoplayer2 DefaultAnalyticsCollector helpers with
     * the listener passed last. Any other value, such as 0, 10 or 21, reaches the else branch.
     */
    override fun invoke(dispatchedEvent: Any?) {
        when (a) {
            1 -> {
                (dispatchedEvent as AnalyticsListener).d(
                    b as AnalyticsListener.EventTime?,
                    c as Exception?
                )
            }
            2 -> {
                (dispatchedEvent as AnalyticsListener).k(
                    b as AnalyticsListener.EventTime?,
                    (c as PlaybackParameters?)
                )
            }
            3 -> {
                (dispatchedEvent as AnalyticsListener).t(
                    b as AnalyticsListener.EventTime?,
                    (c as Tracks?)
                )
            }
            4 -> {
                (dispatchedEvent as AnalyticsListener).F(
                    b as AnalyticsListener.EventTime?,
                    (c as DecoderCounters?)
                )
            }
            5 -> {
                (dispatchedEvent as AnalyticsListener).K(
                    b as AnalyticsListener.EventTime?,
                    (c as AudioAttributes?)
                )
            }
            6 -> {
                (dispatchedEvent as AnalyticsListener).C(
                    b as AnalyticsListener.EventTime?,
                    (c as Metadata?)
                )
            }
            7 -> {
                (dispatchedEvent as AnalyticsListener).D(
                    b as AnalyticsListener.EventTime?,
                    (c as PlaybackException?)
                )
            }
            8 -> {
                (dispatchedEvent as AnalyticsListener).v(
                    b as AnalyticsListener.EventTime?,
                    (c as VideoSize?)
                )
                val ignored = (c as VideoSize).a
            }
            // The branch the secondary constructor selects; c is passed without a cast, so any
            // value type is accepted here.
            9 -> {
                (dispatchedEvent as AnalyticsListener).z(
                    b as AnalyticsListener.EventTime?,
                    c
                )
            }
            19 -> {
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.z(
                    b as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime?,
                    c as com.google.android.exoplayer2.audio.AudioAttributes?,
                    dispatchedEvent as com.google.android.exoplayer2.analytics.AnalyticsListener?
                )
            }
            20 -> {
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.Z(
                    b as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime?,
                    c as com.google.android.exoplayer2.PlaybackParameters?,
                    dispatchedEvent as com.google.android.exoplayer2.analytics.AnalyticsListener?
                )
            }
            22 -> {
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.c0(
                    b as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime?,
                    c as CueGroup?,
                    dispatchedEvent as com.google.android.exoplayer2.analytics.AnalyticsListener?
                )
            }
            23 -> {
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.D(
                    b as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime?,
                    c as com.google.android.exoplayer2.Player.Commands?,
                    dispatchedEvent as com.google.android.exoplayer2.analytics.AnalyticsListener?
                )
            }
            24 -> {
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.n(
                    b as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime?,
                    c as TrackSelectionParameters?,
                    dispatchedEvent as com.google.android.exoplayer2.analytics.AnalyticsListener?
                )
            }
            25 -> {
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.g0(
                    b as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime?,
                    c as List<*>?,
                    dispatchedEvent as com.google.android.exoplayer2.analytics.AnalyticsListener?
                )
            }
            26 -> {
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.T(
                    b as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime?,
                    c as com.google.android.exoplayer2.Tracks?,
                    dispatchedEvent as com.google.android.exoplayer2.analytics.AnalyticsListener?
                )
            }
            27 -> {
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.F(
                    b as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime?,
                    c as DeviceInfo?,
                    dispatchedEvent as com.google.android.exoplayer2.analytics.AnalyticsListener?
                )
            }
            28 -> {
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.X(
                    b as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime?,
                    c as com.google.android.exoplayer2.metadata.Metadata?,
                    dispatchedEvent as com.google.android.exoplayer2.analytics.AnalyticsListener?
                )
            }
            else -> {
                // Catch-all for unmatched values of a: c must be an exoplayer2 VideoSize or null,
                // so an instance built with some other c type throws ClassCastException here.
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.M(
                    b as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime?,
                    c as com.google.android.exoplayer2.video.VideoSize?,
                    dispatchedEvent as com.google.android.exoplayer2.analytics.AnalyticsListener?
                )
            }
        }
    }
}
