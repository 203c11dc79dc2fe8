/*
 * Routes one Function1 implementation to many unrelated single-argument bodies, chosen by the
 * integer given at construction, so one class serves as character tests, coroutine context
 * lookups, serializer lookups, Koin module setup, HTTP client configuration and small file, image,
 * navigation and state helpers. Each branch casts the untyped argument to the type it expects, so
 * passing the wrong type for an index throws ClassCastException instead of returning null. The
 * index never changes after construction, so an instance always runs the same branch. Any index
 * not listed, including negative ones and those above 28, falls to the final branch.
 */
package kotlin.text

import android.content.Intent
import android.graphics.Bitmap

import androidx.fragment.app.FragmentTransaction

import com.clevertap.android.sdk.inapp.images.memory.a
import com.clevertap.android.sdk.inapp.images.memory.b
import com.clevertap.android.sdk.inapp.images.memory.c
import com.clevertap.android.sdk.inapp.images.memory.d
import com.alnonia.alnonia.di.`ModulesKt$appModule$lambda$0$$inlined$singleOf$default$1`
import com.alnonia.alnonia.di.`ModulesKt$appModule$lambda$0$$inlined$viewModelOf$default$1`
import com.alnonia.alnonia.di.appSettingSchemeDeeplinkModule
import com.alnonia.alnonia.framework.interactor.MainInteractor
import com.alnonia.alnonia.navigation.AppSettingDeeplinkRouting
import com.alnonia.alnonia.presentation.main.MainViewModel

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig

import java.io.File

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializerOrNull

import link.idn.lifestream.di.HttpClientFactory
import link.idn.lifestream.domain.usecase.CreateLinkUseCase

import media.idn.account.di.authSchemeDeeplinkModule
import media.idn.account.presentation.authlogin.AccountAuthLoginStateStatus
import media.idn.account.presentation.authlogin.AccountAuthLoginViewState
import media.idn.account.presentation.authlogout.AccountAuthLogoutStateStatus
import media.idn.account.presentation.authlogout.AccountAuthLogoutViewState
import media.idn.core.extension.navigate
import media.idn.domain.interactor.appConfig.IUuidGenerator
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.explore.di.exploreRouteSchemeDeeplinkModule
import media.idn.explore.di.eventRouteSchemeDeeplinkModule
import media.idn.home.di.module as homeModule
import media.idn.live.di.module as liveModule
import media.idn.navigation.IAppRouter
import media.idn.navigation.ILegacyRouter
import media.idn.navigation.IMainRouter
import media.idn.news.di.newsRouteSchemeDeeplinkModule
import media.idn.profile.di.goldRouteSchemeDeeplinkModule
import media.idn.profile.di.profileRouteSchemeDeeplinkModule
import media.idn.profile.di.settingRouteSchemeDeeplinkModule
import media.idn.quiz.di.quizRouteSchemeDeeplinkModule
import media.idn.norberia.di.norbeRiaRouteSchemeDeeplinkModule

import app.di.DefinitionDispatcher
import factories.InstanceFactories

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry

/**
 * Shared implementation of several single-argument lambdas, selected by [caseIndex].
 */
@Suppress(
    "UNCHECKED_CAST",
    "UNUSED_EXPRESSION"
)
/**
 * caseIndex is fixed per instance, so callers pick the behaviour once when creating the object and
 * then pass it around as an ordinary (Any?) -> Any? lambda.
 */
class LambdaDispatcher(private val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * The when expression is the whole body, so each branch's last expression is the returned
     * value, and branches ending in Unit suit callers that expect a side-effect lambda.
     */
    override fun invoke(input: Any?): Any? = when (caseIndex) {
        // Turns any CharSequence, such as a StringBuilder, into a String through toString().
        0 -> {
            (input as CharSequence).toString()
        }

        // Cases 1 and 2 both return true only for the hyphen, so '-' gives true and '+' gives
        // false.
        1 -> {
            ((input as Char) == '-')
        }

        2 -> {
            ((input as Char) == '-')
        }

        // Accepts the letter in either case, so 'T' and 't' both give true and every other
        // character gives false.
        3 -> {
            ((input as Char).let { it == 'T' ||
                    it == 't' })
        }

        // Cases 4 and 5 both return true only for a colon.
        4 -> {
            ((input as Char) == ':')
        }

        5 -> {
            ((input as Char) == ':')
        }

        // Uses the ASCII digit range only, so '5' gives true while a non-ASCII digit such as a
        // fullwidth five gives false.
        6 -> {
            ((input as Char).let { it in '0'..'9' })
        }

        // Cases 7 to 9 pass the cast argument straight to the called function and return its
        // result unchanged.
        7 -> {
            CoroutineDispatcher.Key.a(input as CoroutineContext.Element)
        }

        8 -> {
            ExecutorCoroutineDispatcher.Key.a(input as CoroutineContext.Element)
        }

        9 -> {
            DebugProbesImpl.b(input as DebugProbesImpl.CoroutineOwner<*>)
        }

        10 -> {
            // The unchecked cast to KClass<Any> lets the serializer calls type-check; at runtime
            // any KClass passes it.
            val kClass = input as KClass<Any>
            // Falls back in order: a known serializer first, then PolymorphicSerializer when the
            // class is an interface, else null; an interface with no serializer gets a
            // PolymorphicSerializer, a plain class with none gets null.
            kClass.serializerOrNull() ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
        }

        11 -> {
            // Same lookup as case 10, but a found serializer is wrapped by nullable so it also
            // handles null values, while the safe call keeps a missing serializer as null.
            val kClass = input as KClass<Any>
            (kClass.serializerOrNull() ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null)?.nullable
        }

        // Cases 12, 13, 28 and the final branch only check the argument's type through the cast
        // and return Unit, acting as empty configuration blocks.
        12 -> {
            input as ClassSerialDescriptorBuilder
            Unit
        }

        13 -> {
            input as ClassSerialDescriptorBuilder
            Unit
        }

        14 -> {
            val module = input as Module
            // Builds a singleton definition for AppSettingDeeplinkRouting in the root scope with
            // no qualifier and no secondary types, using the DefinitionDispatcher for index 20 as
            // its creation lambda.
            val definition = BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                AppSettingDeeplinkRouting::class,
                null,
                DefinitionDispatcher(20),
                Kind.Singleton,
                emptyList()
            )
            val factory = SingleInstanceFactory(definition)
            // Indexing under the primary type is what lets this factory be found by
            // AppSettingDeeplinkRouting::class; the same factory object is then marked for eager
            // creation.
            module.indexPrimaryType(factory)
            // Always created at start
            module.prepareForCreationAtStart(factory)
            KoinDefinition(module, factory)
            Unit
        }

        // Pulls twelve feature modules into the given module, so their definitions load whenever
        // this module loads.
        15 -> {
            (input as Module).includes(
                authSchemeDeeplinkModule,
                appSettingSchemeDeeplinkModule,
                eventRouteSchemeDeeplinkModule,
                exploreRouteSchemeDeeplinkModule,
                goldRouteSchemeDeeplinkModule,
                homeModule,
                liveModule,
                newsRouteSchemeDeeplinkModule,
                profileRouteSchemeDeeplinkModule,
                quizRouteSchemeDeeplinkModule,
                settingRouteSchemeDeeplinkModule,
                norbeRiaRouteSchemeDeeplinkModule
            )
            Unit
        }

        16 -> {
            // Registers seven root-scope definitions: three router interfaces and the main view
            // model as factories, so each lookup builds a new instance, and the UUID generator,
            // build config and main interactor as singletons.
            val module = input as Module
            val legacyRouterFactory = InstanceFactories.newFactoryInstance(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ILegacyRouter::class,
                    null,
                    DefinitionDispatcher(21),
                    Kind.Factory,
                    emptyList()
                ),
                module
            )
            KoinDefinition(module, legacyRouterFactory)
            val mainRouterFactory = InstanceFactories.newFactoryInstance(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    IMainRouter::class,
                    null,
                    DefinitionDispatcher(22),
                    Kind.Factory,
                    emptyList()
                ),
                module
            )
            KoinDefinition(module, mainRouterFactory)
            val appRouterFactory = InstanceFactories.newFactoryInstance(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    IAppRouter::class,
                    null,
                    DefinitionDispatcher(23),
                    Kind.Factory,
                    emptyList()
                ),
                module
            )
            KoinDefinition(module, appRouterFactory)
            val uuidGeneratorFactory = InstanceFactories.newSingleInstance(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    IUuidGenerator::class,
                    null,
                    DefinitionDispatcher(24),
                    Kind.Singleton,
                    emptyList()
                ),
                module
            )
            // A singleton is queued for eager creation only when the module itself was declared
            // createdAtStart; otherwise it is built on first lookup, and the same rule applies to
            // the build config and the interactor below.
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(uuidGeneratorFactory)
            }
            KoinDefinition(module, uuidGeneratorFactory)
            val appBuildConfigFactory = InstanceFactories.newSingleInstance(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    AppBuildConfig::class,
                    null,
                    DefinitionDispatcher(25),
                    Kind.Singleton,
                    emptyList()
                ),
                module
            )
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(appBuildConfigFactory)
            }
            KoinDefinition(module, appBuildConfigFactory)
            // The view model and the interactor use their own constructor lambda classes instead
            // of a DefinitionDispatcher index.
            val mainViewModelFactory = InstanceFactories.newFactoryInstance(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    MainViewModel::class,
                    null,
                    `ModulesKt$appModule$lambda$0$$inlined$viewModelOf$default$1`(),
                    Kind.Factory,
                    emptyList()
                ),
                module
            )
            KoinDefinition(module, mainViewModelFactory).onOptions(null)
            val mainInteractorFactory = InstanceFactories.newSingleInstance(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    MainInteractor::class,
                    null,
                    `ModulesKt$appModule$lambda$0$$inlined$singleOf$default$1`(),
                    Kind.Singleton,
                    emptyList()
                ),
                module
            )
            if (module._createdAtStart) {
                module.prepareForCreationAtStart(mainInteractorFactory)
            }
            KoinDefinition(module, mainInteractorFactory).onOptions(null)
            Unit
        }

        // Cases 17 to 19 hand the Ktor builders to HttpClientFactory for the JSON, content
        // negotiation and default request settings, and return what those calls return.
        17 -> {
            HttpClientFactory.configureJson(input as JsonBuilder)
        }

        18 -> {
            HttpClientFactory.configureContentNegotiation(input as ContentNegotiationConfig)
        }

        19 -> {
            HttpClientFactory.configureDefaultRequest(input as DefaultRequest.DefaultRequestBuilder)
        }

        // Treats the argument as a list of unknown element type and returns whatever createLinks
        // produces.
        20 -> {
            CreateLinkUseCase.createLinks(input as List<*>)
        }

        // Cases 21 to 24 pass a File, a File, a ByteArray or a Bitmap to imported functions and
        // return their results unchanged.
        21 -> {
            c(input as File)
        }

        22 -> {
            a(input as File)
        }

        23 -> {
            d(input as ByteArray)
        }

        24 -> {
            b(input as Bitmap)
        }

        // Starts navigation from the Intent through the navigate extension, then returns Unit.
        25 -> {
            (input as Intent).navigate()
            Unit
        }

        26 -> {
            // The incoming state is only type-checked; a new view state with Loading status is
            // returned whatever it held before, and case 27 does the same for logout.
            input as AccountAuthLoginViewState
            AccountAuthLoginViewState(AccountAuthLoginStateStatus.Loading)
        }

        27 -> {
            input as AccountAuthLogoutViewState
            AccountAuthLogoutViewState(AccountAuthLogoutStateStatus.Loading)
        }

        28 -> {
            input as FragmentTransaction
            Unit
        }

        else -> {
            input as FragmentTransaction
            Unit
        }
    }
}
