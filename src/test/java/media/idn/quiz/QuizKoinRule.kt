package media.idn.quiz

import android.app.Application
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.reflect.Proxy
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.util.clevertap.IDNCleverTap
import media.idn.data.di.quizDataModule
import media.idn.database.di.databaseModule
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.appConfig.EventTrackingLimitRemoteConfig
import media.idn.domain.interactor.appConfig.GetAppRemoteConfig
import media.idn.domain.interactor.quiz.config.GetQuizHomeAdsConfig
import media.idn.domain.interactor.quiz.config.GetQuizNextNavigationRemoteConfig
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.navigation.IQuizRouter
import media.idn.quiz.framework.QuizRemoteConfig
import media.idn.quiz.framework.interactor.QuizDetailInteractors
import media.idn.quiz.framework.interactor.QuizHomeInteractors
import media.idn.quiz.navigation.QuizRouter
import media.idn.quiz.presentation.detail.QuizDetailViewModel
import media.idn.quiz.presentation.home.QuizHomeViewModel
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * The backend stand-in on a free port and Koin with the modules the app loads for quizzes: the
 * data layer (base URLs at the stand-in), the database, and the quiz definitions of core's
 * QuizModule (CoreKoinDefinitions is not in the build yet, so they are listed here as written
 * there), with core's CleverTap definition. The app-config repository is not in the build
 * either: remote config reads as off.
 */
class QuizKoinRule : ExternalResource() {

    lateinit var server: BackendServer

    val koin get() = org.koin.core.context.GlobalContext.get()

    private val remoteConfigOff = Proxy.newProxyInstance(
        IAppConfigRepository::class.java.classLoader,
        arrayOf(IAppConfigRepository::class.java)
    ) { _, method, _ ->
        when (method.returnType) {
            Boolean::class.javaPrimitiveType -> false
            Map::class.java -> emptyMap<String, String>()
            else -> null
        }
    } as IAppConfigRepository

    private val quizModule = module {
        factory { QuizRemoteConfig.HomeAds(get<GetAppRemoteConfig>()) }
        factory { QuizRemoteConfig.DetailAds(get<GetAppRemoteConfig>()) }
        factory<IQuizRouter> { QuizRouter() }
        factory { QuizHomeInteractors(get<GetQuizHomeAdsConfig>()) }
        factory { QuizDetailInteractors(get<GetQuizNextNavigationRemoteConfig>(), get<GetAccount>()) }
        viewModel { QuizHomeViewModel(get(), get(), get()) }
        viewModel { (id: String, source: String, position: Int?) ->
            QuizDetailViewModel(id, position, source, get(), get())
        }
    }

    private val domainModule = module {
        single { remoteConfigOff }
        factory { GetAppRemoteConfig(get()) }
        factory { EventTrackingLimitRemoteConfig(get()) }
        factory { GetAccount(get()) }
        single { IDNCleverTap(androidContext()) }
        factory { GetQuizHomeAdsConfig(get(), get()) }
        factory { GetQuizNextNavigationRemoteConfig(get(), get()) }
    }

    override fun before() {
        server = BackendServer.fromDefaultSeed().start(0)
        val app = RuntimeEnvironment.getApplication() as Application
        startKoin {
            androidContext(app)
            properties(mapOf("BASE_URL" to server.url(), "IDN_BASE_URL" to server.url()))
            modules(
                media.idn.data.di.dataModule,
                module { single(named("OKHTTP_CLIENT_USER")) { OkHttpClient() } },
                quizDataModule,
                databaseModule,
                domainModule,
                quizModule,
            )
        }
        IDNFirebaseAnalytics.firebaseAnalytics = FirebaseAnalytics.getInstance(app)
    }

    override fun after() {
        stopKoin()
        server.stop()
    }

    /** Runs the main looper until the app's requests to the stand-in have come back. */
    fun settle(until: () -> Boolean = { false }) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) {
            looper.idle()
            if (until()) return
            Thread.sleep(20)
        }
        looper.idle()
    }
}
