/*
 * One adapter type implements many callback interfaces from Guava, Firebase, Gson, Sentry,
 * AndroidX, Material, RxJava and Play services tasks, so a single class can be handed to any of
 * them. The constructor stores a target `b` and a case number `a`; methods with more than one case
 * branch on `a`, cast `b` to the type that case needs and forward the call, usually to a static
 * method on that type. Methods with a single behaviour ignore `a`. A caller must pair each number
 * with a matching target and pass the object only to the interface that case belongs to, since a
 * mismatch surfaces as a ClassCastException when the callback runs.
 */
package com.google.common.graph

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.splashscreen.SplashScreen

import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.base.Function
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.gson.JsonObject
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.alnonia.alnonia.ui.splash.InitialActivity
import com.peldavik.jupuk.util.ActivityResultUtils
import com.peldavik.multichannel.PeldavikMultichannelWidget
import com.peldavik.multichannel.ui.chat.image.ImageMessageActivity
import com.peldavik.sdk.chat.core.PeldavikCore
import com.peldavik.sdk.chat.core.data.local.PeldavikDataBaseHelper
import com.peldavik.sdk.chat.core.data.model.NotificationListener
import com.peldavik.sdk.chat.core.data.model.QAccount
import com.peldavik.sdk.chat.core.data.model.QMessage
import com.peldavik.sdk.chat.core.data.remote.PeldavikApi
import com.peldavik.sdk.chat.core.service.PeldavikSyncTimer
import com.peldavik.sdk.chat.core.util.PeldavikErrorLogger

import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.util.HintUtils
import io.sentry.util.TracingUtils

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import java.util.concurrent.Callable

import kotlin.text.Charsets

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.tasks.TasksKt

import media.idn.home.presentation.container.HomeContainerFragment
import media.idn.home.presentation.container.HomeMenuDataView
import media.idn.home.presentation.container.HomeMenuView

import rx.Emitter
import rx.functions.Action1

/**
 * The suppression covers casts of `b` and of callback arguments to generic types, which the
 * runtime cannot check, so a wrong element type shows up later where the value is used rather than
 * here.
 */
@Suppress("UNCHECKED_CAST")
class b_2(
    val b: Any,
    val a: Int,
): Function<Any?, Any?>, ComponentFactory<Any?>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>, ObjectConstructor<Any?>, SplashScreen.KeepOnScreenCondition,
    ActivityResultCallback<Any?>, NotificationListener, Action1<Any?>, TabLayoutMediator.TabConfigurationStrategy,
    ScopeCallback, HintUtils.SentryHintFallback, Scope.IWithPropagationContext, OnCompleteListener<Any?> {

    /**
     * There is a single case for propagation-context callbacks, so `a` is not read and `b` must be
     * an IScope.
     */
    override fun accept(context: PropagationContext) {
        TracingUtils.b(b as IScope, context)
    }

    override fun apply(o: Any?): Any? {
        // Case 0 looks up a graph edge value; any other number encodes a session event.
        when (a) {

            0 -> {
                val graph = b as ValueGraph<Any?, Any?>
                val pair = o as EndpointPair<Any?>
                val value = graph.j(pair.a, pair.b)
                // requireNonNull makes a missing value for the endpoint pair fail here with a
                // NullPointerException instead of returning null to the caller.
                Objects.requireNonNull(value)
                return value
            }

            else -> {
                val event = o as SessionEvent
                val encoded = SessionEvents.b.b(event)
                Log.d("FirebaseSessions", "Session Event Type: " + event.a.name)
                // The encoded text is turned into UTF-8 bytes, so a plain ASCII string of 20
                // characters becomes 20 bytes, while non-ASCII characters take two to four bytes
                // each.
                return encoded.toByteArray(Charsets.UTF_8)
            }

        }
    }

    override fun onActivityResult(o: Any?) {
        // Case 10 handles a picker result; any other number treats `b` as an ImageMessageActivity
        // and `o` as a list.
        when (a) {

            10 -> {
                val utils = b as ActivityResultUtils
                val result = o as ActivityResult?
                // The hosting fragment also acts as the result callback.
                val fragment = utils.c
                // When c is null the result is dropped without calling any callback.
                if (fragment != null) {
                    // `o` may be null here; a null result goes to the error path with a fixed
                    // message rather than to a().
                    if (result == null) {
                        (fragment as ActivityResultUtils.ResultCallback).onError("result not handled!")
                    } else {
                        val data = result.b
                        // A result without a data intent calls a() with no arguments, kept apart
                        // from both the error and the URI paths.
                        if (data == null) {
                            (fragment as ActivityResultUtils.ResultCallback).a()
                        } else {
                            val uris = ArrayList<Uri?>()
                            val clipData = data.clipData
                            // Several selections arrive through clipData with one URI per item, so
                            // three picked items give a list of three; a single selection comes
                            // only from data.data, which may be null and is still added.
                            if (clipData != null) {
                                for (i in 0 until clipData.itemCount) {
                                    uris.add(clipData.getItemAt(i).uri)
                                }
                            } else {
                                uris.add(data.data)
                            }
                            (utils.c as ActivityResultUtils.ResultCallback).l(uris)
                        }
                    }
                }
            }

            else -> {
                ImageMessageActivity.q(b as ImageMessageActivity, o as List<*>)
            }

        }
    }

    /**
     * The factory returns the stored object on every request, so the container always receives
     * that same instance and its argument is unused.
     */
    override fun create(container: ComponentContainer): Any? {
        return b
    }

    override fun call(o: Any?) {
        // Cases 13 to 17 forward an Rx item or error to its handler; any other number treats `o`
        // as a Throwable for the sync timer.
        when (a) {

            13 -> {
                PeldavikCore.SetUserBuilder.a(b as PeldavikCore.SetUserBuilder, o as QAccount)
            }

            14 -> {
                PeldavikDataBaseHelper.f(b as PeldavikDataBaseHelper, o as Emitter<*>)
            }

            15 -> {
                PeldavikApi.s(b as PeldavikApi.MetaRoomParticipantsListener, o as JsonObject)
            }

            16 -> {
                PeldavikApi.A(b as PeldavikApi.MetaRoomMembersListener, o as JsonObject)
            }

            17 -> {
                (b as PeldavikErrorLogger).print(o as Throwable)
            }

            else -> {
                PeldavikSyncTimer.d(b as PeldavikSyncTimer, o as Throwable)
            }

        }
    }

    /**
     * The flag is read on each call, and the splash screen stays up while it returns true.
     */
    override fun shouldKeepOnScreen(): Boolean {
        return (b as InitialActivity).keepSplashScreen
    }

    /**
     * One custom view is built per tab from the adapter menu at the same position, so the adapter
     * must hold at least position + 1 menus or the list lookup throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = b as HomeContainerFragment
        var title: String? = null
        val menu: HomeMenuDataView = fragment.vpAdapter.menus[position]
        val context = fragment.requireContext()
        val menuView = HomeMenuView(context)
        val titleRes = menu.titleRes
        if (titleRes != null) {
            // titleRes is converted with toInt() before the string lookup; a null titleRes leaves
            // title null, which hides the text view below.
            title = fragment.getString(titleRes.toInt())
        }
        val iconRes = menu.iconRes
        val contentDescription = menu.contentDescription
        val binding = menuView.binding
        if (title != null) {
            binding.tvMenu.text = title
        }
        // With no title the text view is GONE and takes no space, while the badge below uses
        // INVISIBLE and keeps its space in the layout.
        binding.tvMenu.visibility = if (title != null) View.VISIBLE else View.GONE
        if (iconRes != null) {
            binding.ivMenu.setImageResource(iconRes.toInt())
        }
        menuView.contentDescription = contentDescription
        // Every tab view starts unselected here, whatever its position.
        menuView.isSelected = false
        binding.ivNewBadge.visibility = if (!menu.isNew) View.INVISIBLE else View.VISIBLE
        tab.e = menuView
        tab.c()
    }

    override fun handle(provider: Provider<Any?>) {
        // Case 2 stores the native component once the provider delivers it; any other number
        // registers the listener with remote config.
        when (a) {

            2 -> {
                val proxy = b as CrashlyticsNativeComponentDeferredProxy
                Logger.b.b("Crashlytics native component now available.", null)
                proxy.b.set(provider.get() as CrashlyticsNativeComponent)
            }

            else -> {
                val listener = b as CrashlyticsRemoteConfigListener
                (provider.get() as FirebaseRemoteConfigInterop).a(listener)
                Logger.b.b("Registering RemoteConfig Rollouts subscriber", null)
            }

        }
    }

    override fun construct(): Any? {
        // Case 7 calls a no-argument constructor; any other number passes the class to
        // UnsafeAllocator.a.
        when (a) {

            7 -> {
                val constructor = b as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.b(constructor)
                            + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // InvocationTargetException is unwrapped to its cause, so the exception raised
                    // inside the constructor is the one reported; InstantiationException is kept
                    // as the cause unchanged.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.b(constructor)
                            + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e)
                }
            }

            else -> {
                val clazz = b as Class<*>
                try {
                    return UnsafeAllocator.a.a(clazz)
                } catch (e: Exception) {
                    // Any exception from allocation is wrapped with the class name in the message,
                    // so callers see a single RuntimeException type.
                    throw RuntimeException("Unable to create instance of " + clazz
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e)
                }
            }

        }
    }

    override fun onComplete(task: Task<Any?>) {
        // There is a single case, so `a` is not read; the finished task and the stored
        // CompletableDeferred are passed together to TasksKt.b.
        TasksKt.b(b as CompletableDeferred<Any?>, task)
    }

    override fun onHandlePushNotification(context: Context, message: QMessage) {
        // A single case with no use of `a`; the context and message go through unchanged along
        // with the widget.
        PeldavikMultichannelWidget.b(b as PeldavikMultichannelWidget, context, message)
    }

    override fun run(scope: IScope) {
        // Cases 20 to 24 forward the scope to Sentry gesture, navigation and replay code, with
        // case 22 casting `b` to ITransaction rather than to a listener; any other number treats
        // `b` as a PropagationContext and passes the scope first.
        when (a) {

            20 -> {
                SentryGestureListener.c(b as SentryGestureListener, scope)
            }

            21 -> {
                SentryNavigationListener.b(b as SentryNavigationListener, scope)
            }

            22 -> {
                SentryNavigationListener.d(b as ITransaction, scope)
            }

            23 -> {
                BufferCaptureStrategy.c(b as BufferCaptureStrategy, scope)
            }

            24 -> {
                SessionCaptureStrategy.d(b as SessionCaptureStrategy, scope)
            }

            else -> {
                TracingUtils.c(scope, b as PropagationContext)
            }

        }
    }

    override fun then(task: Task<Any?>): Any? {
        // The incoming task is ignored and the stored Callable runs instead; its result must be a
        // Task or the cast throws, and an exception from call() propagates out of then.
        return (b as Callable<*>).call() as Task<*>
    }

    override fun accept(hint: Any?, clazz: Class<*>) {
        // Case 25 casts `b` to an ILogger and any other number to a nullable consumer; both pass
        // the hint and class through unchanged.
        when (a) {

            25 -> {
                HintUtils.a(b as ILogger, hint, clazz)
            }

            else -> {
                HintUtils.b(b as HintUtils.SentryNullableConsumer<Any?>, hint, clazz)
            }

        }
    }

    override fun then(result: Any?): Task<Any?> {
        val response = b as ConfigFetchHandler.FetchResponse
        // The result argument is ignored and an already completed task holding the stored fetch
        // response is returned, so each call yields that same response.
        return Tasks.forResult(response)
    }
}
