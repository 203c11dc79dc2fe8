/*
 * Adapts one small object to a dozen callback interfaces from camera, media playback, Firebase,
 * Sentry and datatransport libraries. The constructor stores an integer kind and three untyped
 * slots, and each callback method casts those slots back to the types it expects. Only
 * attachCompleter, onSuccess, then and evaluate branch on kind. The other callbacks ignore kind
 * and assume the slots were filled for them. The creator must therefore pair the stored values
 * with the interface the instance is registered as, or the casts throw ClassCastException when the
 * callback fires. All fields are set once in a constructor and never change.
 */
package androidx.camera.core.processing

import androidx.camera.camera2.internal.v
import androidx.camera.core.DynamicRange
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.bundleOf
import androidx.core.os.CancellationSignal
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.transition.Transition

import callbacks.RolloutsStateRunnable

import com.clevertap.android.sdk.task.OnSuccessListener
import com.clevertap.android.sdk.variables.Var
import com.clevertap.android.sdk.variables.VarCache
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.SentryOptions
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.okhttp.SentryOkHttpInterceptor
import io.sentry.util.LazyEvaluator
import io.sentry.util.LoadClass
import io.sentry.util.network.NetworkBody
import io.sentry.util.network.NetworkDetailCaptureUtils

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.Pair
import kotlin.jvm.internal.Ref

import media.idn.live.presentation.plus.transaction.TransactionReferralCallback

import okhttp3.Request

/**
 * Shared callback implementation; [kind] selects which of the stored
 * objects' behaviours a given callback method performs.
 */
class f : CallbackToFutureAdapter.Resolver<Any?>, ListenerSet.Event<Any?>, Consumer<Any?>,
    CancellationSignal.OnCancelListener, OnSuccessListener<Any?>, Continuation<Any?, Any?>,
    SynchronizationGuard.CriticalSection<Any?>, Scope.IWithTransaction,
    NetworkDetailCaptureUtils.NetworkBodyExtractor<Any?>, LazyEvaluator.Evaluator<Any?>,
    com.google.android.gms.tasks.OnSuccessListener<Any?>, OnCompleteListener<Any?> {
    /**
     * Selects the branch inside the multi-purpose callbacks. attachCompleter treats 0 as the
     * default processor and any other value as the dual one. onSuccess tests for 5, then tests for
     * 6 and 7, and evaluate tests for 12. Each of these falls back to a last branch for every
     * other value.
     */
    @JvmField val kind: Int
    /**
     * Along with second and third, this holds callback-specific payloads whose types are fixed
     * only by which method reads them.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(processor: DefaultSurfaceProcessor, dynamicRange: DynamicRange) {
        // Kind 0 routes attachCompleter to its DefaultSurfaceProcessor branch.
        kind = 0
        first = processor
        second = dynamicRange
        // attachCompleter never reads third on this path, so the empty map only fills the slot.
        third = Collections.emptyMap<Any, Any>()
    }

    /**
     * The info and canceled arguments are not stored. invoke later reads only time, mediaLoadData
     * and ioException, in that slot order.
     */
    constructor(time: AnalyticsListener.EventTime, info: LoadEventInfo, mediaLoadData: MediaLoadData, ioException: IOException, canceled: Boolean) {
        kind = 2
        first = time
        second = mediaLoadData
        third = ioException
    }

    /**
     * Kind 1 is not 0, so attachCompleter takes its DualSurfaceProcessor branch.
     */
    constructor(processor: DualSurfaceProcessor, dynamicRange: DynamicRange) {
        kind = 1
        first = processor
        second = dynamicRange
        third = Collections.emptyMap<Any, Any>()
    }

    /**
     * Used for every kind that has no dedicated constructor. The caller supplies the kind value
     * that matches the slots it passes.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Passes the completer on inside a new a_2 together with the processor and dynamic range, so
     * the future completes wherever e later uses it, not here. CallbackToFutureAdapter uses the
     * returned string only as a debug label for the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        when (kind) {
            0 -> {
                val surfaceProcessorFunc = first as DefaultSurfaceProcessor
                val dynamicRange = second as DynamicRange?
                Collections.emptyMap<Any, Any>()
                surfaceProcessorFunc.e(a_2(surfaceProcessorFunc, dynamicRange, completer), v(1))
            }

            else -> {
                val safeSurfaceProcessor = first as DualSurfaceProcessor
                val dynamicRange = second as DynamicRange?
                Collections.emptyMap<Any, Any>()
                safeSurfaceProcessor.e(a_2(safeSurfaceProcessor, dynamicRange, completer), v(1))
            }
        }
        return "Init GlRenderer"
    }

    /**
     * If first is null, the transition is cancelled and third runs; otherwise only first runs. For
     * example, a stored runnable R means R.run() is the only effect, and both transition and third
     * are left alone.
     */
    override fun a() {
        val runnable = first as Runnable?
        val transition = second as Transition
        val cancelRunnable = third as Runnable

        if (runnable == null) {
            transition.cancel()
            cancelRunnable.run()
        } else {
            runnable.run()
        }
    }

    /**
     * Forwards the stored listener, scope and transaction, plus the one supplied by the scope, to
     * the static SentryGestureListener.b.
     */
    override fun accept(transaction: ITransaction?) {
        SentryGestureListener.b(first as SentryGestureListener?, second as IScope?, third as ITransaction?, transaction)
    }

    /**
     * For kind 5, the success value is cast to Boolean and forwarded with the stored cache,
     * variable and name. Any other kind ignores result and reads the task kept in second.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            5 -> {
                VarCache.b(first as VarCache?, second as Var<*>?, third as String?, result as Boolean?)
                return
            }

            else -> {
                val handler = first as RolloutsStateSubscriptionsHandler
                val activeConfigTask = second as Task<*>
                val subscriber = third as RolloutsStateSubscriber?
                try {
                    // A null container publishes nothing and the subscriber is not called.
                    val activeContainer = activeConfigTask.result as ConfigContainer?
                    if (activeContainer != null) {
                        val state: RolloutsState = handler.b.a(activeContainer)
                        // Delivery is queued through execute on handler.c rather than calling the
                        // subscriber on this thread.
                        handler.c.execute(RolloutsStateRunnable(subscriber, state, 1))
                    }
                } catch (e: FirebaseRemoteConfigException) {
                    // A FirebaseRemoteConfigException is logged and swallowed, so one failed
                    // publish does not stop later ones.
                    SentryLogcatAdapter.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                        e
                    )
                }
                return
            }
        }
    }

    /**
     * Every branch returns a Task, as Continuation requires. Kind 6 always returns an
     * already-completed null task.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            6 -> {
                val source = first as TaskCompletionSource<Any?>
                val finished = second as AtomicBoolean
                val tokenSource = third as CancellationTokenSource
                if (task.isSuccessful) {
                    // trySetResult and trySetException let the first finishing task win; later
                    // calls on an already-completed source are ignored.
                    source.trySetResult(task.result)
                } else if (task.exception != null) {
                    source.trySetException(task.exception!!)
                } else if (finished.getAndSet(true)) {
                    tokenSource.cancel()
                }
                Tasks.forResult<Any?>(null)
            }

            7 -> {
                val remoteConfig = first as FirebaseRemoteConfig
                val fetchedTask = second as Task<ConfigContainer>
                val activatedTask = third as Task<ConfigContainer>
                if (fetchedTask.isSuccessful && fetchedTask.result != null) {
                    val fetchedContainer = fetchedTask.result as ConfigContainer
                    // An update is activated when there is no usable active container, or when the
                    // c fields differ. For example, a fetched c of A against an active c of B goes
                    // to remoteConfig.e.d, while equal values yield false.
                    if (!activatedTask.isSuccessful || activatedTask.result == null || fetchedContainer.c != (activatedTask.result as ConfigContainer).c) {
                        // The continuation a_2 runs on the executor remoteConfig.c.
                        remoteConfig.e.d(fetchedContainer).continueWith(remoteConfig.c, com.google.firebase.remoteconfig.a_2(remoteConfig))
                    } else {
                        Tasks.forResult(false)
                    }
                } else {
                    Tasks.forResult(false)
                }
            }

            else -> {
                val client = first as ConfigRealtimeHttpClient
                val tokenTask = second as Task<*>
                val installationIdTask = third as Task<*>
                var url: URL? = null
                // The token task is checked before the installation ID task, so when both fail,
                // only the token error is reported.
                if (!tokenTask.isSuccessful) {
                    Tasks.forException<Any?>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            tokenTask.exception
                        )
                    )
                } else if (!installationIdTask.isSuccessful) {
                    Tasks.forException<Any?>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            installationIdTask.exception
                        )
                    )
                } else {
                    val connection: HttpURLConnection
                    try {
                        try {
                            // A malformed URL is logged, and url keeps its null value from above.
                            url = URL(client.c(client.n))
                        } catch (e: MalformedURLException) {
                            SentryLogcatAdapter.e("FirebaseRemoteConfig", "URL is malformed")
                        }
                        connection = url!!.openConnection() as HttpURLConnection
                        val token = (tokenTask.result as InstallationTokenResult).a()
                        // client.i receives the connection, the installation ID and the token
                        // string. An IOException from opening the connection or from this call
                        // becomes a failed Task instead of propagating.
                        client.i(connection, installationIdTask.result as String?, token)
                    } catch (e: IOException) {
                        return Tasks.forException<Any?>(
                            FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e)
                        )
                    }
                    // The connection is handed back as the task result.
                    Tasks.forResult(connection)
                }
            }
        }
    }

    override fun evaluate(): Any? {
        return when (kind) {
            // Kind 12 loads through LoadClass.b with a logger. Every other kind uses LoadClass.a
            // with the Sentry options.
            12 -> LoadClass.b(first as LoadClass?, second as String?, third as ILogger?)
            else -> LoadClass.a(first as LoadClass?, second as String?, third as SentryOptions?)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val userId = first as String?
        val publisherSlug = second as String?
        val callback = third as TransactionReferralCallback
        // A failed task and a null result both fall back to an empty clientId, so the callback is
        // always invoked.
        val result = if (task.isSuccessful) task.result as String? else null
        val clientId = result ?: ""
        // userId and publisherSlug are put in the bundle as given, including null.
        callback.invoke(
            bundleOf(
                Pair("AnalyticsParameterSource", "example-app"),
                Pair("AnalyticsParameterMedium", "referral"),
                Pair("clientId", clientId),
                Pair("userId", userId),
                Pair("publisherSlug", publisherSlug)
            )
        )
    }

    /**
     * Forwards the stored builder, reference and interceptor with the incoming request to the
     * static SentryOkHttpInterceptor.d, which may throw IOException.
     */
    @Throws(IOException::class)
    override fun extract_2(request: Any?): NetworkBody? {
        return SentryOkHttpInterceptor.d(first as Request.Builder?, second as Ref.ObjectRef<*>?, third as SentryOkHttpInterceptor?, request as Request?)
    }

    /**
     * Runs as a critical section under the synchronization guard. It calls d.e2 before a.b with
     * the value 1.
     */
    override fun execute(): Any? {
        val defaultScheduler = first as DefaultScheduler
        val transportContext = second as TransportContext?
        val eventInternal = third as EventInternal?

        defaultScheduler.d.e2(transportContext, eventInternal)
        defaultScheduler.a.b(transportContext, 1)
        // The guard's return value carries nothing here, so null is returned.
        return null
    }

    /**
     * ListenerSet calls this once per registered listener. Each listener gets the same three
     * stored values through J.
     */
    override fun invoke(listener: Any?) {
        val eventTime = first as AnalyticsListener.EventTime?
        val mediaLoadData = second as MediaLoadData?
        val ioException = third as IOException?
        (listener as AnalyticsListener).J(eventTime, mediaLoadData, ioException)
    }

    /**
     * Called once per listener. The dispatcher's a field is passed first, followed by the stored
     * period id and load data, to r.
     */
    override fun accept(listener: Any?) {
        val dispatcher = first as MediaSourceEventListener.EventDispatcher
        val mediaPeriodId = second as MediaSource.MediaPeriodId?
        val mediaLoadData = third as MediaLoadData?
        (listener as MediaSourceEventListener).r(dispatcher.a, mediaPeriodId, mediaLoadData)
    }
}
