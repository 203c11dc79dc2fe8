/*
 * Gathers many unrelated one-argument lambda bodies behind a single Function1 and picks the body
 * to run from the caseId fixed at construction. One group builds Koin definitions: factory
 * definitions, plus singletons that are indexed by their primary type and marked for creation when
 * Koin starts, for explore, account, home and in-app browser types. A second group runs SQLite
 * statements on the transactions table, either deleting every row or reading rows into
 * HttpTransaction or HttpTransactionTuple lists and closing the statement afterwards. The rest
 * make small changes to an Intent, a MainState, a String, a ViewPager2, a remote-config builder
 * and a serial descriptor builder, or forward the argument to Ktor client helpers. An instance
 * keeps no state beyond caseId, so it can be invoked any number of times. Case 22 creates a
 * SwitchFunction1(23) and passes it to Koin as an options block, so those two cases must keep
 * their numbers in step.
 */
package com.google.firebase.sessions

import android.content.Intent
import androidx.camera.camera2.internal.compat.workaround.a_2
import androidx.datastore.core.CorruptionException
import androidx.room.util.SQLiteConnectionUtil
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.viewpager2.widget.ViewPager2
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.entity.HttpTransactionTuple
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.sessions.settings.SessionConfigsSerializer
import com.alnonia.alnonia.presentation.main.MainScreen
import com.alnonia.alnonia.presentation.main.MainState
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientJvmKt
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.LongSerializer
import lambdas.SwitchFunction2
import media.idn.account.di.`AccountModuleKt$accountModule$lambda$0$$inlined$viewModelOf$default$1`
import media.idn.account.di.`AccountModuleKt$accountModule$lambda$0$$inlined$viewModelOf$default$2`
import media.idn.account.navigation.AuthSchemeDeeplinkRouting
import media.idn.account.presentation.authlogin.AccountAuthLoginViewModel
import media.idn.account.presentation.authlogout.AccountAuthLogoutViewModel
import media.idn.core.extension.prepareIntent
import media.idn.core.extension.setPagePadding
import media.idn.explore.di.`ExploreModuleKt$exploreModule$lambda$0$$inlined$factoryOf$default$1`
import media.idn.explore.di.`ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$1`
import media.idn.explore.di.`ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$10`
import media.idn.explore.di.`ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$2`
import media.idn.explore.di.`ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$3`
import media.idn.explore.di.`ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$4`
import media.idn.explore.di.`ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$5`
import media.idn.explore.di.`ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$6`
import media.idn.explore.di.`ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$7`
import media.idn.explore.di.`ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$8`
import media.idn.explore.di.`ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$9`
import media.idn.explore.framework.ExploreRemoteConfig
import media.idn.explore.framework.interactor.ExploreInteractors
import media.idn.explore.navigation.EventSchemeDeeplinkRouting
import media.idn.explore.navigation.ExploreSchemeDeeplinkRouting
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailViewModel
import media.idn.explore.presentation.eventdetail.EventDetailViewModel
import media.idn.explore.presentation.events.EventsViewModel
import media.idn.explore.presentation.explore.ExploreViewModel
import media.idn.explore.presentation.exploredetail.ExploreDetailViewModel
import media.idn.explore.presentation.publisher.PublisherViewModel
import media.idn.explore.presentation.search.SearchContainerViewModel
import media.idn.explore.presentation.search.member.SearchMemberViewModel
import media.idn.explore.presentation.search.news.SearchNewsViewModel
import media.idn.explore.presentation.search.quiz.SearchQuizViewModel
import media.idn.explore.presentation.topic.TopicsViewModel
import media.idn.home.di.`HomeModuleKt$homeModule$lambda$0$$inlined$viewModelOf$default$1`
import media.idn.home.framework.HomeRemoteConfig
import media.idn.home.navigation.HomeSchemeDeeplinkRouting
import media.idn.home.presentation.container.HomeContainerViewModel
import media.idn.inappbrowser.framework.`InAppBrowserModuleKt$inAppBrowserModule$lambda$0$$inlined$factoryOf$1`
import media.idn.inappbrowser.framework.`InAppBrowserModuleKt$inAppBrowserModule$lambda$0$$inlined$viewModelOf$default$1`
import media.idn.inappbrowser.navigation.InAppBrowserRouter
import media.idn.inappbrowser.presentation.InAppBrowserViewModel
import media.idn.navigation.IAccountRouter
import media.idn.navigation.IExploreRouter
import media.idn.navigation.IHomeRouter
import media.idn.navigation.IInAppBrowserRouter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry
import qualifiers.DefinitionQualifiers
import app.util.CommonUtils

/**
 * Holds several unrelated lambda bodies; [caseId] selects the one that [invoke] runs.
 */
class SwitchFunction1(@JvmField val caseId: Int) : Function1<Any?, Any?> {
    /**
     * Casts p to the type that the chosen case expects and returns that case's value; cases that
     * exist only for their side effects return Unit. No case checks the argument before casting
     * it, so an argument of the wrong type throws ClassCastException. A null argument also throws,
     * because every cast target is non-null. Case 25 is the one exception, since it forwards p
     * without a cast.
     */
    override fun invoke(p: Any?): Any? {
        // caseId is read on every call but never changes. Each value from 0 to 28 selects its own
        // branch, and every other value, negative ones included, falls through to the else branch
        // at the end.
        return when (this.caseId) {
            0 -> {
                // The argument is the CorruptionException itself, and this case returns a value in
                // its place instead of rethrowing it.
                val p0 = p as CorruptionException
                // The exception goes to SentryLogcatAdapter.w together with the tag
                // "FirebaseSessions" and a fixed message. It is not rethrown, so the caller goes
                // on with the value returned below.
                SentryLogcatAdapter.w("FirebaseSessions", "CorruptionException in session configs DataStore", p0)
                // SessionConfigsSerializer.b is the result of the when, so any CorruptionException
                // passed in turns into this same value.
                SessionConfigsSerializer.b
            }

            1 -> {
                // Changes the builder it receives in place and returns Unit, so the effect shows
                // only on that builder object. The number 900 goes through the method a, and 15 is
                // written straight to the field a. Both numbers are constants in this code.
                val p1 = p as FirebaseRemoteConfigSettings.Builder
                p1.a(900L)
                p1.a = 15L
                return Unit
            }
            2 -> {
                val p0 = p as Intent
                // addFlags ORs each value into the flags the Intent already has, so earlier flags
                // stay set. Running this case twice on one Intent changes nothing the second time.
                p0.addFlags(268435456)
                p0.addFlags(67108864)
                Unit
            }
            // Cases 3 to 6 share one shape: each returns MainState.copy called with a single
            // MainScreen value. That value is Home here, then Explore, Notification and Profile in
            // the next three cases. For example, SwitchFunction1(5) given any state returns that
            // state's copy(MainScreen.Notification).
            3 -> {
                val p0 = p as MainState
                p0.copy(MainScreen.Home)
            }
            // Same as case 3, but with MainScreen.Explore.
            4 -> {
                val p0 = p as MainState
                p0.copy(MainScreen.Explore)
            }
            // Same as case 3, but with MainScreen.Notification.
            5 -> {
                val p0 = p as MainState
                p0.copy(MainScreen.Notification)
            }
            // Same as case 3, but with MainScreen.Profile.
            6 -> {
                val p0 = p as MainState
                p0.copy(MainScreen.Profile)
            }
            7 -> {
                // The module passed in receives the definition. The a_2(17) object is the builder
                // for EventSchemeDeeplinkRouting, which has no qualifier and no secondary types.
                val p0 = p as Module
                // Singleton definition that is created at start
                val definition = BeanDefinition(ScopeRegistry.rootScopeQualifier, EventSchemeDeeplinkRouting::class, null, a_2(17), Kind.Singleton, emptyList())
                // A Koin SingleInstanceFactory keeps one instance per definition, so every lookup
                // of this type returns the same object once it has been built.
                val factory = SingleInstanceFactory(definition)
                // indexPrimaryType files the factory under the root-scope key for
                // EventSchemeDeeplinkRouting with a null qualifier. This is how the type becomes
                // reachable through the module.
                p0.indexPrimaryType(factory)
                // prepareForCreationAtStart puts the factory on the module's list of eager
                // instances, so it is built when the Koin application starts rather than on first
                // lookup.
                p0.prepareForCreationAtStart(factory)
                KoinDefinition(p0, factory)
                Unit
            }
            8 -> {
                // The module passed in receives all of the explore definitions below, in the order
                // they are written.
                val p0 = p as Module
                // Every definition in this case shares Kind.Factory and one empty secondary-type
                // list. Each is therefore reachable only through its own primary type and, for the
                // mappers at the end, its qualifier.
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                // Each BeanDefinition pairs a primary type with the object that builds it, and is
                // placed in the root scope. The factory returned by
                // CommonUtils.createFactoryInstance for that definition and module is then wrapped
                // in a KoinDefinition.
                val factory = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExploreRemoteConfig.TrueId::class, null, a_2(18), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory)
                // IExploreRouter is built by a_2(19), which sets it apart from the view models
                // below, whose builders come from the generated viewModelOf classes.
                val factory1 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, IExploreRouter::class, null, a_2(19), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory1)
                // ExploreInteractors uses a generated factoryOf builder, and, like the view
                // models, its KoinDefinition goes through onOptions with no options block.
                val factory2 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExploreInteractors::class, null, `ExploreModuleKt$exploreModule$lambda$0$$inlined$factoryOf$default$1`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory2).onOptions(null)
                // The view models from here to TopicsViewModel each take a separately numbered
                // viewModelOf builder. Swapping two of those numbers would pair a view model type
                // with another type's builder.
                val factory3 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExploreViewModel::class, null, `ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$1`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory3).onOptions(null)
                val factory4 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, ExploreDetailViewModel::class, null, `ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$2`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory4).onOptions(null)
                val factory5 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, SearchContainerViewModel::class, null, `ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$3`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory5).onOptions(null)
                val factory6 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, SearchMemberViewModel::class, null, `ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$4`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory6).onOptions(null)
                val factory7 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, SearchQuizViewModel::class, null, `ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$5`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory7).onOptions(null)
                val factory8 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, SearchNewsViewModel::class, null, `ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$6`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory8).onOptions(null)
                // PublisherViewModel is built by a_2(20) instead of a generated viewModelOf class,
                // and its KoinDefinition gets no onOptions call, unlike the other view models in
                // this case.
                val factory9 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, PublisherViewModel::class, null, a_2(20), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory9)
                val factory10 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, EventCommunityDetailViewModel::class, null, `ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$7`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory10).onOptions(null)
                val factory11 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, EventsViewModel::class, null, `ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$8`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory11).onOptions(null)
                val factory12 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, EventDetailViewModel::class, null, `ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$9`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory12).onOptions(null)
                val factory13 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, TopicsViewModel::class, null, `ExploreModuleKt$exploreModule$lambda$0$$inlined$viewModelOf$default$10`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory13).onOptions(null)
                // Each mapper is registered under the qualifier named by the previous step
                val qualifier = named("mapper_event_headline_data_view")
                // registerAndQualify takes the module, the factory and the name meant for the next
                // mapper, and its return value becomes qualifier1 below. The chain therefore has
                // to run in this order. Worked through: a_2(21) is keyed by
                // "mapper_event_headline_data_view", a_2(22) by what the call naming
                // "mapper_publisher_headline_data_view" returned, and so on, until a_2(25) takes
                // the value from the call naming "mapper_article_item_data_view".
                val qualifier1 = DefinitionQualifiers.registerAndQualify(p0,
                    CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, Function1::class, qualifier, a_2(21), kind, secondaryTypes), p0),
                    "mapper_publisher_headline_data_view")
                // All five mapper definitions share the primary type Function1, so only their
                // qualifiers tell them apart. Reordering these calls would attach each name to a
                // different a_2 builder.
                val qualifier2 = DefinitionQualifiers.registerAndQualify(p0,
                    CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, Function1::class, qualifier1, a_2(22), kind, secondaryTypes), p0),
                    "mapper_topic_headline_data_view")
                val qualifier3 = DefinitionQualifiers.registerAndQualify(p0,
                    CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, Function1::class, qualifier2, a_2(23), kind, secondaryTypes), p0),
                    "mapper_tag_headline_data_view")
                val qualifier4 = DefinitionQualifiers.registerAndQualify(p0,
                    CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, Function1::class, qualifier3, a_2(24), kind, secondaryTypes), p0),
                    "mapper_article_item_data_view")
                // The fifth mapper has no name left to hand on, so it is wrapped directly with
                // KoinDefinition instead of going through registerAndQualify.
                val factory14 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, Function1::class, qualifier4, a_2(25), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory14)
                Unit
            }
            9 -> {
                val p0 = p as Module
                // This is the same eager-singleton pattern as case 7, here for
                // ExploreSchemeDeeplinkRouting built by a_2(26): the factory is indexed by its
                // primary type, then marked for creation when Koin starts.
                val definition = BeanDefinition(ScopeRegistry.rootScopeQualifier, ExploreSchemeDeeplinkRouting::class, null, a_2(26), Kind.Singleton, emptyList())
                val factory = SingleInstanceFactory(definition)
                p0.indexPrimaryType(factory)
                p0.prepareForCreationAtStart(factory)
                KoinDefinition(p0, factory)
                Unit
            }
            10 -> {
                val p0 = p as Intent
                // prepareIntent is an extension from media.idn.core.extension, called on the
                // Intent passed in. Case 21 runs the identical call, so caseIds 10 and 21 behave
                // the same.
                p0.prepareIntent()
                Unit
            }
            11 -> {
                val p1 = p as ViewPager2
                // getDimension returns the resource size in pixels as a Float, and toInt drops the
                // fraction, so 42.9 becomes 42. That whole number is the first argument to
                // setPagePadding, and the second is always 0.
                p1.setPagePadding(p1.resources.getDimension(2131166455).toInt(), 0)
                Unit
            }
            12 -> {
                val p0 = p as String
                // Returns the text after the last single space, so "first second" gives "second",
                // and a string with no space comes back whole. split always yields at least one
                // piece, so last never throws. "" gives "", and "a b " also gives "" because split
                // keeps the empty piece after the trailing space.
                p0.split(" ").last()
            }
            13 -> {
                val p0 = p as ClassSerialDescriptorBuilder
                val list = emptyList<Annotation>()
                // element takes a name, a descriptor, annotations and isOptional. epochSeconds is
                // declared at index 0 and required (false). nanosecondsOfSecond is declared at
                // index 1 and optional (true). Both use LongSerializer's descriptor and share the
                // one empty annotation list.
                p0.element("epochSeconds", LongSerializer.descriptor, list, false)
                p0.element("nanosecondsOfSecond", LongSerializer.descriptor, list, true)
                return Unit
            }
            14 -> {
                val p0 = p as SQLiteConnection
                // The statement has no WHERE clause, so it targets every row in transactions.
                val _stmt11 = p0.prepare("DELETE FROM transactions")
                // The try block's value is the result of SQLiteConnectionUtil.a(p0), taken after
                // _stmt11.C0(). It becomes changedRows and is the case's result.
                val changedRows = try {
                    _stmt11.C0()
                    SQLiteConnectionUtil.a(p0)
                } finally {
                    // The statement is closed whether or not C0 or SQLiteConnectionUtil.a throws,
                    // so a failed delete does not leave it open.
                    _stmt11.close()
                }
                changedRows
            }
            15 -> {
                val p0 = p as SQLiteConnection
                // SELECT * leaves the column order to the table definition. Each index is
                // therefore found by column name below, not hard-coded by position as case 16
                // does.
                val _stmt0 = p0.prepare("SELECT * FROM transactions")
                try {
                    // Each SQLiteStatementUtil.c result is used later as a column index for
                    // getLong, isNull, T1 or getBlob. All of these lookups happen once, before the
                    // row loop, instead of once per row.
                    val _cursorIndexOfId = SQLiteStatementUtil.c(_stmt0, "id")
                    val _cursorIndexOfRequestDate2 = SQLiteStatementUtil.c(_stmt0, "requestDate")
                    val _cursorIndexOfResponseDate3 = SQLiteStatementUtil.c(_stmt0, "responseDate")
                    val _cursorIndexOfTookMs4 = SQLiteStatementUtil.c(_stmt0, "tookMs")
                    val _cursorIndexOfProtocol5 = SQLiteStatementUtil.c(_stmt0, "protocol")
                    val _cursorIndexOfMethod6 = SQLiteStatementUtil.c(_stmt0, "method")
                    val _cursorIndexOfUrl7 = SQLiteStatementUtil.c(_stmt0, "url")
                    val _cursorIndexOfHost8 = SQLiteStatementUtil.c(_stmt0, "host")
                    val _cursorIndexOfPath9 = SQLiteStatementUtil.c(_stmt0, "path")
                    val _cursorIndexOfScheme10 = SQLiteStatementUtil.c(_stmt0, "scheme")
                    val _cursorIndexOfResponseTlsVersion11 = SQLiteStatementUtil.c(_stmt0, "responseTlsVersion")
                    val _cursorIndexOfResponseCipherSuite12 = SQLiteStatementUtil.c(_stmt0, "responseCipherSuite")
                    val _cursorIndexOfRequestPayloadSize13 = SQLiteStatementUtil.c(_stmt0, "requestPayloadSize")
                    val _cursorIndexOfRequestContentType14 = SQLiteStatementUtil.c(_stmt0, "requestContentType")
                    val _cursorIndexOfRequestHeaders15 = SQLiteStatementUtil.c(_stmt0, "requestHeaders")
                    val _cursorIndexOfRequestHeadersSize16 = SQLiteStatementUtil.c(_stmt0, "requestHeadersSize")
                    val _cursorIndexOfRequestBody17 = SQLiteStatementUtil.c(_stmt0, "requestBody")
                    val _cursorIndexOfIsRequestBodyEncoded18 = SQLiteStatementUtil.c(_stmt0, "isRequestBodyEncoded")
                    val _cursorIndexOfResponseCode19 = SQLiteStatementUtil.c(_stmt0, "responseCode")
                    val _cursorIndexOfResponseMessage20 = SQLiteStatementUtil.c(_stmt0, "responseMessage")
                    val _cursorIndexOfError21 = SQLiteStatementUtil.c(_stmt0, "error")
                    val _cursorIndexOfResponsePayloadSize22 = SQLiteStatementUtil.c(_stmt0, "responsePayloadSize")
                    val _cursorIndexOfResponseContentType23 = SQLiteStatementUtil.c(_stmt0, "responseContentType")
                    val _cursorIndexOfResponseHeaders24 = SQLiteStatementUtil.c(_stmt0, "responseHeaders")
                    val _cursorIndexOfResponseHeadersSize25 = SQLiteStatementUtil.c(_stmt0, "responseHeadersSize")
                    val _cursorIndexOfResponseBody26 = SQLiteStatementUtil.c(_stmt0, "responseBody")
                    val _cursorIndexOfIsResponseBodyEncoded27 = SQLiteStatementUtil.c(_stmt0, "isResponseBodyEncoded")
                    val _cursorIndexOfResponseImageData28 = SQLiteStatementUtil.c(_stmt0, "responseImageData")
                    val _cursorIndexOfGraphQLDetected29 = SQLiteStatementUtil.c(_stmt0, "graphQlDetected")
                    val _cursorIndexOfGraphQlOperationName30 = SQLiteStatementUtil.c(_stmt0, "graphQlOperationName")
                    // Rows are appended in the order the loop visits them, which the query does
                    // not fix because it has no ORDER BY. If no row is visited, the result is an
                    // empty list.
                    val _result31 = ArrayList<HttpTransaction>()
                    while (_stmt0.C0()) {
                        val _item32: HttpTransaction
                        // id has no isNull check and goes straight into HttpTransaction's non-null
                        // first argument.
                        val _tmpId1 = _stmt0.getLong(_cursorIndexOfId)
                        // Each nullable column is tested with isNull before it is read, so SQL
                        // NULL becomes Kotlin null rather than whatever getLong or T1 would return
                        // for a NULL column.
                        val _tmpRequestDate3: Long?
                        if (_stmt0.isNull(_cursorIndexOfRequestDate2)) {
                            _tmpRequestDate3 = null
                        } else {
                            _tmpRequestDate3 = _stmt0.getLong(_cursorIndexOfRequestDate2)
                        }
                        val _tmpResponseDate4: Long?
                        if (_stmt0.isNull(_cursorIndexOfResponseDate3)) {
                            _tmpResponseDate4 = null
                        } else {
                            _tmpResponseDate4 = _stmt0.getLong(_cursorIndexOfResponseDate3)
                        }
                        val _tmpTookMs5: Long?
                        if (_stmt0.isNull(_cursorIndexOfTookMs4)) {
                            _tmpTookMs5 = null
                        } else {
                            _tmpTookMs5 = _stmt0.getLong(_cursorIndexOfTookMs4)
                        }
                        val _tmpProtocol6: String?
                        if (_stmt0.isNull(_cursorIndexOfProtocol5)) {
                            _tmpProtocol6 = null
                        } else {
                            _tmpProtocol6 = _stmt0.T1(_cursorIndexOfProtocol5)
                        }
                        val _tmpMethod7: String?
                        if (_stmt0.isNull(_cursorIndexOfMethod6)) {
                            _tmpMethod7 = null
                        } else {
                            _tmpMethod7 = _stmt0.T1(_cursorIndexOfMethod6)
                        }
                        val _tmpUrl8: String?
                        if (_stmt0.isNull(_cursorIndexOfUrl7)) {
                            _tmpUrl8 = null
                        } else {
                            _tmpUrl8 = _stmt0.T1(_cursorIndexOfUrl7)
                        }
                        val _tmpHost9: String?
                        if (_stmt0.isNull(_cursorIndexOfHost8)) {
                            _tmpHost9 = null
                        } else {
                            _tmpHost9 = _stmt0.T1(_cursorIndexOfHost8)
                        }
                        val _tmpPath10: String?
                        if (_stmt0.isNull(_cursorIndexOfPath9)) {
                            _tmpPath10 = null
                        } else {
                            _tmpPath10 = _stmt0.T1(_cursorIndexOfPath9)
                        }
                        val _tmpScheme11: String?
                        if (_stmt0.isNull(_cursorIndexOfScheme10)) {
                            _tmpScheme11 = null
                        } else {
                            _tmpScheme11 = _stmt0.T1(_cursorIndexOfScheme10)
                        }
                        val _tmpResponseTlsVersion12: String?
                        if (_stmt0.isNull(_cursorIndexOfResponseTlsVersion11)) {
                            _tmpResponseTlsVersion12 = null
                        } else {
                            _tmpResponseTlsVersion12 = _stmt0.T1(_cursorIndexOfResponseTlsVersion11)
                        }
                        val _tmpResponseCipherSuite13: String?
                        if (_stmt0.isNull(_cursorIndexOfResponseCipherSuite12)) {
                            _tmpResponseCipherSuite13 = null
                        } else {
                            _tmpResponseCipherSuite13 = _stmt0.T1(_cursorIndexOfResponseCipherSuite12)
                        }
                        val _tmpRequestPayloadSize14: Long?
                        if (_stmt0.isNull(_cursorIndexOfRequestPayloadSize13)) {
                            _tmpRequestPayloadSize14 = null
                        } else {
                            _tmpRequestPayloadSize14 = _stmt0.getLong(_cursorIndexOfRequestPayloadSize13)
                        }
                        val _tmpRequestContentType15: String?
                        if (_stmt0.isNull(_cursorIndexOfRequestContentType14)) {
                            _tmpRequestContentType15 = null
                        } else {
                            _tmpRequestContentType15 = _stmt0.T1(_cursorIndexOfRequestContentType14)
                        }
                        val _tmpRequestHeaders16: String?
                        if (_stmt0.isNull(_cursorIndexOfRequestHeaders15)) {
                            _tmpRequestHeaders16 = null
                        } else {
                            _tmpRequestHeaders16 = _stmt0.T1(_cursorIndexOfRequestHeaders15)
                        }
                        val _tmpRequestHeadersSize17: Long?
                        if (_stmt0.isNull(_cursorIndexOfRequestHeadersSize16)) {
                            _tmpRequestHeadersSize17 = null
                        } else {
                            _tmpRequestHeadersSize17 = _stmt0.getLong(_cursorIndexOfRequestHeadersSize16)
                        }
                        val _tmpRequestBody18: String?
                        if (_stmt0.isNull(_cursorIndexOfRequestBody17)) {
                            _tmpRequestBody18 = null
                        } else {
                            _tmpRequestBody18 = _stmt0.T1(_cursorIndexOfRequestBody17)
                        }
                        val _tmpIsRequestBodyEncoded19: Boolean
                        // isRequestBodyEncoded has no NULL check. The stored integer is narrowed
                        // to Int and compared with 0, so 1 maps to true and 0 to false.
                        val _tmp38 = _stmt0.getLong(_cursorIndexOfIsRequestBodyEncoded18).toInt()
                        _tmpIsRequestBodyEncoded19 = _tmp38 != 0
                        val _tmpResponseCode20: Int?
                        if (_stmt0.isNull(_cursorIndexOfResponseCode19)) {
                            _tmpResponseCode20 = null
                        } else {
                            // responseCode is read as a Long and narrowed with toInt to fit the
                            // Int? field, so a stored 404 stays 404.
                            _tmpResponseCode20 = _stmt0.getLong(_cursorIndexOfResponseCode19).toInt()
                        }
                        val _tmpResponseMessage21: String?
                        if (_stmt0.isNull(_cursorIndexOfResponseMessage20)) {
                            _tmpResponseMessage21 = null
                        } else {
                            _tmpResponseMessage21 = _stmt0.T1(_cursorIndexOfResponseMessage20)
                        }
                        val _tmpError22: String?
                        if (_stmt0.isNull(_cursorIndexOfError21)) {
                            _tmpError22 = null
                        } else {
                            _tmpError22 = _stmt0.T1(_cursorIndexOfError21)
                        }
                        val _tmpResponsePayloadSize23: Long?
                        if (_stmt0.isNull(_cursorIndexOfResponsePayloadSize22)) {
                            _tmpResponsePayloadSize23 = null
                        } else {
                            _tmpResponsePayloadSize23 = _stmt0.getLong(_cursorIndexOfResponsePayloadSize22)
                        }
                        val _tmpResponseContentType24: String?
                        if (_stmt0.isNull(_cursorIndexOfResponseContentType23)) {
                            _tmpResponseContentType24 = null
                        } else {
                            _tmpResponseContentType24 = _stmt0.T1(_cursorIndexOfResponseContentType23)
                        }
                        val _tmpResponseHeaders25: String?
                        if (_stmt0.isNull(_cursorIndexOfResponseHeaders24)) {
                            _tmpResponseHeaders25 = null
                        } else {
                            _tmpResponseHeaders25 = _stmt0.T1(_cursorIndexOfResponseHeaders24)
                        }
                        val _tmpResponseHeadersSize26: Long?
                        if (_stmt0.isNull(_cursorIndexOfResponseHeadersSize25)) {
                            _tmpResponseHeadersSize26 = null
                        } else {
                            _tmpResponseHeadersSize26 = _stmt0.getLong(_cursorIndexOfResponseHeadersSize25)
                        }
                        val _tmpResponseBody27: String?
                        if (_stmt0.isNull(_cursorIndexOfResponseBody26)) {
                            _tmpResponseBody27 = null
                        } else {
                            _tmpResponseBody27 = _stmt0.T1(_cursorIndexOfResponseBody26)
                        }
                        val _tmpIsResponseBodyEncoded28: Boolean
                        val _tmp67 = _stmt0.getLong(_cursorIndexOfIsResponseBodyEncoded27).toInt()
                        // isResponseBodyEncoded follows the same rule as isRequestBodyEncoded: any
                        // nonzero value is true.
                        _tmpIsResponseBodyEncoded28 = _tmp67 != 0
                        val _tmpResponseImageData29: ByteArray?
                        if (_stmt0.isNull(_cursorIndexOfResponseImageData28)) {
                            _tmpResponseImageData29 = null
                        } else {
                            // The image column is read with getBlob into a ByteArray, and stays
                            // null when the column is NULL.
                            _tmpResponseImageData29 = _stmt0.getBlob(_cursorIndexOfResponseImageData28)
                        }
                        val _tmpGraphQLDetected30: Boolean
                        val _tmp75 = _stmt0.getLong(_cursorIndexOfGraphQLDetected29).toInt()
                        // graphQlDetected is read without a NULL check and follows the same
                        // nonzero-is-true rule as the two encoded flags.
                        _tmpGraphQLDetected30 = _tmp75 != 0
                        val _tmpGraphQlOperationName31: String?
                        if (_stmt0.isNull(_cursorIndexOfGraphQlOperationName30)) {
                            _tmpGraphQlOperationName31 = null
                        } else {
                            _tmpGraphQlOperationName31 = _stmt0.T1(_cursorIndexOfGraphQlOperationName30)
                        }
                        // The arguments are positional, so they must follow HttpTransaction's
                        // constructor order exactly. Swapping two values of the same type, such as
                        // host and path, would still compile but would fill the wrong fields.
                        _item32 = HttpTransaction(_tmpId1, _tmpRequestDate3, _tmpResponseDate4, _tmpTookMs5, _tmpProtocol6, _tmpMethod7, _tmpUrl8, _tmpHost9, _tmpPath10, _tmpScheme11, _tmpResponseTlsVersion12, _tmpResponseCipherSuite13, _tmpRequestPayloadSize14, _tmpRequestContentType15, _tmpRequestHeaders16, _tmpRequestHeadersSize17, _tmpRequestBody18, _tmpIsRequestBodyEncoded19, _tmpResponseCode20, _tmpResponseMessage21, _tmpError22, _tmpResponsePayloadSize23, _tmpResponseContentType24, _tmpResponseHeaders25, _tmpResponseHeadersSize26, _tmpResponseBody27, _tmpIsResponseBodyEncoded28, _tmpResponseImageData29, _tmpGraphQLDetected30, _tmpGraphQlOperationName31)
                        _result31.add(_item32)
                    }
                    // The list is the try block's value, so the statement is closed in finally
                    // before the list reaches the caller.
                    _result31
                } finally {
                    // Closing in finally releases the statement both on a normal return and when
                    // reading a row throws.
                    _stmt0.close()
                }
            }
            16 -> {
                val p0 = p as SQLiteConnection
                // The query selects 14 columns in a fixed order, newest requestDate first. SQLite
                // sorts NULL as the lowest value, so under DESC rows with a NULL requestDate come
                // last.
                val _stmt1 = p0.prepare("SELECT id, requestDate, tookMs, protocol, method, host, path, scheme, responseCode, requestPayloadSize, responsePayloadSize, error, graphQLDetected, graphQlOperationName FROM transactions ORDER BY requestDate DESC")
                try {
                    val _result34 = ArrayList<HttpTransactionTuple>()
                    while (_stmt1.C0()) {
                        val _item35: HttpTransactionTuple
                        // The indices 0 to 13 are positions in the SELECT list above; for example,
                        // 8 is responseCode and 12 is graphQLDetected. Adding or moving a column
                        // in the query means renumbering every index after it.
                        val _tmpId2 = _stmt1.getLong(0)
                        val _tmpRequestDate6: Long?
                        if (_stmt1.isNull(1)) {
                            _tmpRequestDate6 = null
                        } else {
                            _tmpRequestDate6 = _stmt1.getLong(1)
                        }
                        val _tmpTookMs7: Long?
                        if (_stmt1.isNull(2)) {
                            _tmpTookMs7 = null
                        } else {
                            _tmpTookMs7 = _stmt1.getLong(2)
                        }
                        val _tmpProtocol8: String?
                        if (_stmt1.isNull(3)) {
                            _tmpProtocol8 = null
                        } else {
                            _tmpProtocol8 = _stmt1.T1(3)
                        }
                        val _tmpMethod9: String?
                        if (_stmt1.isNull(4)) {
                            _tmpMethod9 = null
                        } else {
                            _tmpMethod9 = _stmt1.T1(4)
                        }
                        val _tmpHost10: String?
                        if (_stmt1.isNull(5)) {
                            _tmpHost10 = null
                        } else {
                            _tmpHost10 = _stmt1.T1(5)
                        }
                        val _tmpPath11: String?
                        if (_stmt1.isNull(6)) {
                            _tmpPath11 = null
                        } else {
                            _tmpPath11 = _stmt1.T1(6)
                        }
                        val _tmpScheme12: String?
                        if (_stmt1.isNull(7)) {
                            _tmpScheme12 = null
                        } else {
                            _tmpScheme12 = _stmt1.T1(7)
                        }
                        val _tmpResponseCode13: Int?
                        if (_stmt1.isNull(8)) {
                            _tmpResponseCode13 = null
                        } else {
                            // responseCode is narrowed from Long to Int, just as in case 15.
                            _tmpResponseCode13 = _stmt1.getLong(8).toInt()
                        }
                        val _tmpRequestPayloadSize14: Long?
                        if (_stmt1.isNull(9)) {
                            _tmpRequestPayloadSize14 = null
                        } else {
                            _tmpRequestPayloadSize14 = _stmt1.getLong(9)
                        }
                        val _tmpResponsePayloadSize15: Long?
                        if (_stmt1.isNull(10)) {
                            _tmpResponsePayloadSize15 = null
                        } else {
                            _tmpResponsePayloadSize15 = _stmt1.getLong(10)
                        }
                        val _tmpError16: String?
                        if (_stmt1.isNull(11)) {
                            _tmpError16 = null
                        } else {
                            _tmpError16 = _stmt1.T1(11)
                        }
                        val _tmpGraphQLDetected17: Boolean
                        val _tmp24 = _stmt1.getLong(12).toInt()
                        // Column 12 has no NULL check, and any nonzero value becomes true.
                        _tmpGraphQLDetected17 = _tmp24 != 0
                        val _tmpGraphQlOperationName18: String?
                        if (_stmt1.isNull(13)) {
                            _tmpGraphQlOperationName18 = null
                        } else {
                            _tmpGraphQlOperationName18 = _stmt1.T1(13)
                        }
                        // The tuple holds only the 14 selected columns. Bodies, headers,
                        // responseDate and the TLS fields are not read here, unlike case 15.
                        _item35 = HttpTransactionTuple(_tmpId2, _tmpRequestDate6, _tmpTookMs7, _tmpProtocol8, _tmpMethod9, _tmpHost10, _tmpPath11, _tmpScheme12, _tmpResponseCode13, _tmpRequestPayloadSize14, _tmpResponsePayloadSize15, _tmpError16, _tmpGraphQLDetected17, _tmpGraphQlOperationName18)
                        _result34.add(_item35)
                    }
                    _result34
                } finally {
                    // The statement is closed in finally, exactly as in case 15.
                    _stmt1.close()
                }
            }
            17 -> {
                val p0 = p as Module
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                // IAccountRouter is built by SwitchFunction2(2). The two account view models below
                // use generated viewModelOf builders, and all three are Kind.Factory definitions
                // with no secondary types.
                val factory = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, IAccountRouter::class, null, SwitchFunction2(2), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory)
                val factory1 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, AccountAuthLoginViewModel::class, null, `AccountModuleKt$accountModule$lambda$0$$inlined$viewModelOf$default$1`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory1).onOptions(null)
                val factory2 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, AccountAuthLogoutViewModel::class, null, `AccountModuleKt$accountModule$lambda$0$$inlined$viewModelOf$default$2`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory2).onOptions(null)
                Unit
            }
            18 -> {
                val p0 = p as Module
                // This is an eager singleton for AuthSchemeDeeplinkRouting with SwitchFunction2(3)
                // as its builder. It follows the same steps as case 7: index by primary type, then
                // mark for creation at start.
                val definition = BeanDefinition(ScopeRegistry.rootScopeQualifier, AuthSchemeDeeplinkRouting::class, null, SwitchFunction2(3), Kind.Singleton, emptyList())
                val factory = SingleInstanceFactory(definition)
                p0.indexPrimaryType(factory)
                p0.prepareForCreationAtStart(factory)
                KoinDefinition(p0, factory)
                Unit
            }
            19 -> {
                val p0 = p as Module
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                // TabMenu, LiveHomeExploration and IHomeRouter take SwitchFunction2 ids 4, 5 and 6
                // in that order, and HomeContainerViewModel uses a generated viewModelOf class.
                // Only the view model's KoinDefinition goes through onOptions.
                val factory = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, HomeRemoteConfig.TabMenu::class, null, SwitchFunction2(4), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory)
                val factory1 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, HomeRemoteConfig.LiveHomeExploration::class, null, SwitchFunction2(5), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory1)
                val factory2 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, IHomeRouter::class, null, SwitchFunction2(6), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory2)
                val factory3 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, HomeContainerViewModel::class, null, `HomeModuleKt$homeModule$lambda$0$$inlined$viewModelOf$default$1`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory3).onOptions(null)
                Unit
            }
            20 -> {
                val p0 = p as Module
                // This is the same eager-singleton pattern as case 7, here for
                // HomeSchemeDeeplinkRouting built by SwitchFunction2(7).
                val definition = BeanDefinition(ScopeRegistry.rootScopeQualifier, HomeSchemeDeeplinkRouting::class, null, SwitchFunction2(7), Kind.Singleton, emptyList())
                val factory = SingleInstanceFactory(definition)
                p0.indexPrimaryType(factory)
                p0.prepareForCreationAtStart(factory)
                KoinDefinition(p0, factory)
                Unit
            }
            21 -> {
                val p0 = p as Intent
                // This is the identical prepareIntent call made in case 10.
                p0.prepareIntent()
                Unit
            }
            22 -> {
                val p0 = p as Module
                // A new SwitchFunction1(23) is created on each call. At runtime Kotlin represents
                // a function type with a receiver as Function1, which is why the cast on the
                // onOptions call succeeds.
                val p1 = SwitchFunction1(23)
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                val factory = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, InAppBrowserRouter::class, null, `InAppBrowserModuleKt$inAppBrowserModule$lambda$0$$inlined$factoryOf$1`(), kind, secondaryTypes), p0)
                // Case 23 adds IInAppBrowserRouter as a secondary type of this definition
                KoinDefinition(p0, factory).onOptions(p1 as BeanDefinition<InAppBrowserRouter>.() -> Unit)
                // InAppBrowserViewModel gets no options block, so it keeps the empty
                // secondary-type list it was created with.
                val factory1 = CommonUtils.createFactoryInstance(BeanDefinition(ScopeRegistry.rootScopeQualifier, InAppBrowserViewModel::class, null, `InAppBrowserModuleKt$inAppBrowserModule$lambda$0$$inlined$viewModelOf$default$1`(), kind, secondaryTypes), p0)
                KoinDefinition(p0, factory1).onOptions(null)
                Unit
            }
            23 -> {
                val p0 = p as BeanDefinition<*>
                // This prepends rather than replaces: [] becomes [IInAppBrowserRouter::class], and
                // [A] becomes [IInAppBrowserRouter::class, A]. Running it twice on one definition
                // lists the interface twice.
                p0.secondaryTypes = listOf(IInAppBrowserRouter::class) + p0.secondaryTypes
                Unit
            }
            24 -> {
                val p0 = p as HttpClient
                // Cases 24 to 28 and the else branch pass the argument to a Ktor client helper and
                // return whatever that helper returns.
                HttpClient.c(p0)
            }
            25 -> {
                // p is passed on without a cast, so at this level this case accepts any argument,
                // null included.
                HttpClientConfig.f(p)
            }
            26 -> {
                val p0 = p as HttpClientEngineConfig
                // The argument must be an HttpClientEngineConfig, or the cast throws.
                HttpClientConfig.a(p0)
            }
            27 -> {
                val p0 = p as HttpClientConfig<*>
                // Cases 27 and 28 both need an HttpClientConfig of any type argument, but they
                // forward it to different helpers.
                HttpClientJvmKt.a(p0)
            }
            28 -> {
                val p0 = p as HttpClientConfig<*>
                HttpClientKt.b(p0)
            }
            else -> {
                // This branch is reached by any caseId outside 0 to 28. The argument must then be
                // an HttpClientEngineConfig, or the cast throws.
                val p0 = p as HttpClientEngineConfig
                HttpClientEngineFactory.a(p0)
            }
        }

    }
}
