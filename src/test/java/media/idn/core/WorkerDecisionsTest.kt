/*
 * Runs four background workers straight through doWork while Koin holds fakes for the repositories
 * they read. start builds dynamic-proxy fakes and registers them, together with real
 * GetQuestConfig and GetAccount built on a fake app config and a fake account repository. A test
 * that needs a second setup calls stopKoin before start again, because startKoin fails while a
 * context is running; tearDown stops the last one.
 */
package media.idn.core

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import media.idn.core.framework.worker.TierMasterWorker
import media.idn.core.framework.worker.TierProgressWorker
import media.idn.core.framework.worker.quest.QuestMissionsWorker
import media.idn.core.framework.worker.quest.UnsubscribeNewsQuestMissionWorker
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.quest.GetQuestConfig
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.repository.quest.IQuestProgressRepository
import media.idn.domain.repository.user.IUserTierRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * What the background workers decide from what the repositories and remote config answer:
 * succeed, retry later, or give up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkerDecisionsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Collects each slug that the fake quest repository's unsubscribe receives.
     */
    private val unsubscribed = mutableListOf<String>()

    /** An implementation of [T] answering only the named methods. */
    private inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>?) -> Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answers.toMap()[method.name]?.invoke(args) ?: error("unexpected call ${method.name}")
        } as T

    private fun start(tierResult: Result<Nothing?>, questConfig: String) {
        // Remote config is built from this build config and the quest config string each test
        // passes in.
        val build = AppBuildConfig("com.alnonia.alnonia", "release", 1, "1.0")
        val appConfig = fake<IAppConfigRepository>(
            "getRemoteConfig" to { _ -> Result.Success(AppRemoteConfig(questConfig, build)) },
        )
        // The account repository always answers EMPTY, so there is never a signed-in user.
        val accounts = fake<IAccountRepository>("getAccount" to { _ -> Result.Error(ResultError.EMPTY) })
        startKoin {
            modules(module {
                // Both tier calls emit a single item, the given result, so Success or Error alone
                // decides what the workers return.
                single { fake<IUserTierRepository>("getTierMaster" to { _ -> flowOf(tierResult) }, "getMyTierProgress" to { _ -> flowOf(tierResult) }) }
                // Records the first argument and returns Unit, because the proxy turns a null
                // answer into an "unexpected call" error.
                single { fake<IQuestProgressRepository>("unsubscribe" to { args -> unsubscribed += args!![0] as String; Unit }) }
                // Real use cases over the fakes, so the quest config JSON is actually read.
                single { GetQuestConfig(appConfig, accounts) }
                single { GetAccount(accounts) }
            })
        }
    }

    @After
    fun tearDown() {
        // Stops the Koin context so the next test's startKoin does not find one still running.
        stopKoin()
    }

    /**
     * Builds the worker with TestListenableWorkerBuilder and calls doWork in runBlocking, without
     * scheduling through WorkManager. The cast means only CoroutineWorker subclasses can be run
     * this way; any other worker throws ClassCastException.
     */
    private inline fun <reified W : ListenableWorker> run(): ListenableWorker.Result = runBlocking {
        (TestListenableWorkerBuilder<W>(context).build() as androidx.work.CoroutineWorker).doWork()
    }

    @Test
    fun tierWorkersSucceedOnDataAndRetryOnError() {
        start(Result.Success(null), "{}")
        assertEquals(ListenableWorker.Result.success(), run<TierMasterWorker>())
        assertEquals(ListenableWorker.Result.success(), run<TierProgressWorker>())
        // Restarts Koin so the same workers now get a server error.
        stopKoin()
        start(Result.Error(ResultError.SERVER), "{}")
        assertEquals(ListenableWorker.Result.retry(), run<TierMasterWorker>())
        assertEquals(ListenableWorker.Result.retry(), run<TierProgressWorker>())
    }

    @Test
    fun newsMissionIsUnsubscribedOnlyWhenTheQuestConfigNamesOne() {
        start(Result.Success(null), "{}")
        // "{}" names no mission, so the worker fails and unsubscribes nothing.
        assertEquals(ListenableWorker.Result.failure(), run<UnsubscribeNewsQuestMissionWorker>())
        stopKoin()
        // The slug is read at a → prod → active_mission → news_detail → slug and passed to
        // unsubscribe.
        start(Result.Success(null), """{"a":{"prod":{"active_mission":{"news_detail":{"slug":"read-3"}}}}}""")
        assertEquals(ListenableWorker.Result.success(), run<UnsubscribeNewsQuestMissionWorker>())
        assertEquals(listOf("read-3"), unsubscribed)
    }

    @Test
    fun questMissionsNeedASignedInUser() {
        start(Result.Success(null), """{"a":{"prod":{"active_mission":{"news_detail":{"slug":"read-3"}}}}}""")
        // The config does name a mission, but the account lookup gives EMPTY, so the worker fails.
        assertEquals(ListenableWorker.Result.failure(), run<QuestMissionsWorker>())
    }
}
