/*
 * Runs one of many bodies behind a single two-argument function, with the integer kind fixed at
 * construction choosing which body runs on each call. For Koin definitions the receiver is a Scope
 * and the argument a ParametersHolder: the branch resolves its dependencies from the scope, reads
 * positional parameters and returns a new instance. Other kinds act as fold steps over coroutine
 * context elements, as serializer lookups or as an error callback, so a caller must pass values of
 * the types its kind expects. Several deeplink kinds also register the routing object they build
 * into a shared map held in the scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.di

import androidx.lifecycle.LifecycleOwner

import com.alnonia.alnonia.navigation.AppRouter
import com.alnonia.alnonia.navigation.AppSettingDeeplinkRouting
import com.alnonia.alnonia.navigation.LegacyRouter
import com.alnonia.alnonia.navigation.MainRouter

import io.ktor.http.d

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.modules.SerializersModuleKt

import media.idn.account.framework.worker.SubscribeLevelChangeWorker
import media.idn.core.framework.CoreRemoteConfig
import media.idn.core.util.UuidGenerator
import media.idn.core.util.idndashboard.IDNAuthFetchUser
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.core.util.sentry.CommonLogger
import media.idn.core.util.sentry.IDNLogger
import media.idn.domain.interactor.appConfig.GetAppRemoteConfig
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.domain.repository.user.IUserRepository
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.live.framework.LiveRemoteConfig
import media.idn.live.navigation.LiveRouter
import media.idn.live.navigation.LiveSchemeDeeplinkRouting
import media.idn.live.presentation.room.streamer.IVSPlusBroadcastManager
import media.idn.live.util.camera.LiveCameraProvider
import media.idn.live.util.deepar.DeepARWrapper
import media.idn.profile.navigation.GoldSchemeDeeplinkRouting
import media.idn.profile.navigation.ProfileRouter
import media.idn.profile.navigation.ProfileSchemeDeeplinkRouting
import media.idn.profile.navigation.SettingSchemeDeeplinkRouting
import media.idn.profile.presentation.profile.publicpage.PublicProfileViewModel
import media.idn.profile.presentation.rankwriter.RankType
import media.idn.profile.presentation.rankwriter.view.RankWriterViewModel
import media.idn.profile.presentation.usertier.UserTierDetailBenefitViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared two-argument function whose behaviour (Koin definition, context fold or callback)
 * is selected by [kind].
 */
class DefinitionDispatcher(kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Chosen once per instance; each invoke switches on it, and any value outside 0 to 28 falls
     * through to the last branch.
     */
    val kind = kind

    /**
     * The worker is ignored; the instance always takes kind 26, the branch that logs an error
     * under an event name.
     */
    constructor(worker: SubscribeLevelChangeWorker) : this(26)

    /**
     * Receiver and argument are cast inside each branch, so a mismatched type throws
     * ClassCastException instead of returning; the result is typed Any? and the caller must cast
     * it back.
     */
    override fun invoke(receiver: Any?, argument: Any?): Any? {
        val definition = when (kind) {
            0 -> run {
                val scope = receiver as Scope
                val params = argument as ParametersHolder
                // The first positional parameter must be a LifecycleOwner; the manager also takes
                // the Android context and two helpers resolved from the scope.
                val owner = params.elementAt<LifecycleOwner>(0, LifecycleOwner::class)
                IVSPlusBroadcastManager(
                    scope.androidContext(),
                    owner,
                    scope.get<DeepARWrapper>(),
                    scope.get<LiveCameraProvider>()
                )
            }
            1 -> run {
                val scope = receiver as Scope
                // Kinds 1, 28 and the fallback each wrap the scope's GetAppRemoteConfig in a typed
                // settings holder.
                LiveRemoteConfig.StreamingSettings(scope.get<GetAppRemoteConfig>())
            }
            2 -> run { LiveRouter() }
            3 -> run {
                val scope = receiver as Scope
                val path = IDNSchemeDeeplink.Host.LIVE.path
                val routing = LiveSchemeDeeplinkRouting()
                // Registers the routing under the live host path in the map bound to
                // IDNSchemeDeeplinkQualifier, so that map must be defined in the scope first;
                // running again replaces the earlier entry for the same key.
                scope.get<MutableMap<String, Any>>(IDNSchemeDeeplinkQualifier)[path] = routing
                routing
            }
            4 -> run {
                val scope = receiver as Scope
                val path = IDNSchemeDeeplink.Host.GOLD.path
                val routing = GoldSchemeDeeplinkRouting()
                // Same registration as kind 3, keyed by the gold host path.
                scope.get<MutableMap<String, Any>>(IDNSchemeDeeplinkQualifier)[path] = routing
                routing
            }
            5 -> run { ProfileRouter() }
            6 -> run {
                val scope = receiver as Scope
                val params = argument as ParametersHolder
                // Parameter 0 must be a RankType.
                val type = params.elementAt<RankType>(0, RankType::class)
                RankWriterViewModel(type, scope.get<IUserRepository>())
            }
            7 -> run {
                val scope = receiver as Scope
                val params = argument as ParametersHolder
                // Both parameters are strings, read at indices 0 and 1 and passed to the view
                // model in that order.
                val firstParam = params.elementAt<String>(0, String::class)
                val secondParam = params.elementAt<String>(1, String::class)
                PublicProfileViewModel(
                    firstParam,
                    secondParam,
                    scope.get<IAccountRepository>(),
                    scope.get<IStreamerTierRepository>(),
                    scope.get<IUserRepository>(),
                    scope.get<IUserTierRepository>()
                )
            }
            8 -> run {
                val scope = receiver as Scope
                val params = argument as ParametersHolder
                // Index 0 must hold an Int, passed as the first constructor argument.
                val value = params.elementAt<Int>(0, Int::class)
                UserTierDetailBenefitViewModel(value, scope.get<IUserTierRepository>())
            }
            9 -> run {
                val scope = receiver as Scope
                val path = IDNSchemeDeeplink.Host.PROFILE.path
                val routing = ProfileSchemeDeeplinkRouting()
                // Same registration as kind 3, keyed by the profile host path.
                scope.get<MutableMap<String, Any>>(IDNSchemeDeeplinkQualifier)[path] = routing
                routing
            }
            10 -> run {
                val scope = receiver as Scope
                val path = IDNSchemeDeeplink.Host.SETTING.path
                val routing = SettingSchemeDeeplinkRouting()
                // Same registration as kind 3, keyed by the setting host path.
                scope.get<MutableMap<String, Any>>(IDNSchemeDeeplinkQualifier)[path] = routing
                routing
            }
            11 -> run {
                // Fold step that renders a context as text: from an empty accumulator, element X
                // gives "X", then element Y gives "X, Y".
                val acc = receiver as String
                val element = argument as CoroutineContext.Element
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            12 -> run {
                val acc = receiver as CoroutineContext
                val element = argument as CoroutineContext.Element
                // Removing the element's key first means an element already present is replaced
                // rather than duplicated.
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // Keep the interceptor last so it is found quickly
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            // Only the interceptor was left, so the new element goes to its left.
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
            13 -> run { CoroutineContextKt.c(receiver as Boolean, argument as CoroutineContext.Element) }
            14 -> run { CoroutineContextKt.b(receiver as CoroutineContext, argument as CoroutineContext.Element) }
            15 -> run { ConcurrentWeakMap.a(receiver, argument) }
            16 -> run { ConcurrentWeakMap.b(receiver, argument) }
            17 -> run { SafeCollector.a(receiver as Int, argument as CoroutineContext.Element) }
            18 -> run {
                val clazz = receiver as KClass<Any>
                val types = argument as List<KType>
                // The !! turns a null result from the lookup into a NullPointerException instead
                // of continuing.
                val serializers = SerializersKt.e(SerializersModuleKt.a, types, true)!!
                SerializersKt.a(clazz, serializers, d(types, 1))
            }
            19 -> run {
                val clazz = receiver as KClass<Any>
                val types = argument as List<KType>
                val serializers = SerializersKt.e(SerializersModuleKt.a, types, true)!!
                // A null lookup gives null from this branch rather than an exception; a found
                // serializer is wrapped before it is returned.
                val serializer: KSerializer<Any>? = SerializersKt.a(clazz, serializers, d(types, 2))
                if (serializer != null) BuiltinSerializersKt.d(serializer) else null
            }
            20 -> run {
                val scope = receiver as Scope
                val path = IDNSchemeDeeplink.Host.APP_SETTING.path
                val routing = AppSettingDeeplinkRouting()
                // Same registration as kind 3, keyed by the app setting host path.
                scope.get<MutableMap<String, Any>>(IDNSchemeDeeplinkQualifier)[path] = routing
                routing
            }
            // Kinds 2, 5 and 21 to 23 need nothing from the scope and call a no-argument
            // constructor on each invocation.
            21 -> run { LegacyRouter() }
            22 -> run { MainRouter() }
            23 -> run { AppRouter() }
            24 -> run { UuidGenerator }
            // Literal values, passed to a new AppBuildConfig on every call.
            25 -> run { AppBuildConfig("com.alnonia.alnonia", "release", 2161, "6.59.3") }
            26 -> run {
                val eventName = receiver as String
                val error = argument as Throwable
                // The message may be null and is passed on as it is; the branch returns Unit, so
                // callers get no value back.
                val message = error.message
                IDNLogger.log(CommonLogger.AppsyncError(eventName, message))
                Unit
            }
            27 -> run {
                val scope = receiver as Scope
                // Only the Android context is taken from the scope.
                IDNAuthFetchUser(scope.androidContext())
            }
            28 -> run {
                val scope = receiver as Scope
                CoreRemoteConfig.Gold(scope.get<GetAppRemoteConfig>())
            }
            else -> run {
                // Reached by any kind above 28 or below 0.
                val scope = receiver as Scope
                CoreRemoteConfig.ForceLogout(scope.get<GetAppRemoteConfig>())
            }
        }
        return definition
    }
}
