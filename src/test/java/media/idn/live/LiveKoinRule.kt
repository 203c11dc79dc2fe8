package media.idn.live

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import media.idn.core.util.clevertap.IDNCleverTap
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.fingerprinting.getFingerprintEngine
import org.koin.android.ext.koin.androidContext
import media.idn.data.DataKoinRule
import media.idn.data.di.liveDataModule
import media.idn.domain.domainModule
import media.idn.domain.model.Result
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.repository.account.IAccountRepository
import org.koin.dsl.module

/**
 * The modules the start loads for live (KoinInitializer: the data, domain and live modules) over
 * the backend stand-in. Core's and the app's own modules (CoreKoinDefinitions, the app's Modules)
 * are not in the build yet: the things live takes from them — the deeplink routing map, remote
 * config, CleverTap, the fingerprint engine and the build facts — are given here the way those modules give them. [token] is
 * the signed-in user's session.
 */
fun liveKoinRule(token: String) = DataKoinRule(
    liveDataModule,
    domainModule,
    module {
        single<MutableMap<Any?, Any?>>(IDNSchemeDeeplinkQualifier) { mutableMapOf() }
        single { Firebase.remoteConfig }
        single { AppBuildConfig("com.alnonia.alnonia", "release", 2161, "6.59.3") }
        single { IDNCleverTap(androidContext()) }
        single { getFingerprintEngine(androidContext(), true, true) }
    },
    media.idn.live.di.module,
    LiveDataTest.signedIn(token),
)

/** Keeps [uuid]'s profile as the signed-in account, as the login does. */
fun DataKoinRule.signIn(uuid: String) = runBlocking {
    val accounts = koin.get<IAccountRepository>()
    val profile = (accounts.getProfile(uuid).first() as Result.Success).data
    accounts.saveAccount(profile)
}
