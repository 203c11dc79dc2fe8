package media.idn.core.framework.worker.quest

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.single
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.interactor.quest.GetQuestConfig
import media.idn.domain.repository.quest.IQuestRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Starts following the signed-in user's quest missions: when the quest config names an active
 * mission for reading news, the config's quest is read (its detail is cached) and the worker that
 * follows the mission's progress is started. Without an account
 * or an active mission there is nothing to follow.
 */
class QuestMissionsWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {

    private val getAccount by inject<GetAccount>()
    private val getQuestConfig by inject<GetQuestConfig>()
    private val questRepository by inject<IQuestRepository>()

    override suspend fun doWork(): Result {
        if (!getAccount.isLoggedIn()) return Result.failure()
        getQuestConfig.getActiveMissionSlug(NEWS_PAGE) ?: return Result.success()
        // The worker that follows the mission reads it from the quest's cached detail.
        getQuestConfig.getSlug()?.let { questRepository.questDetail(it, true).single() }
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            SUBSCRIBE_NEWS_WORK,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(SubscribeNewsQuestMissionWorker::class.java)
                .setConstraints(networkConstraint())
                .addTag(SUBSCRIBE_NEWS_WORK)
                .build(),
        )
        return Result.success()
    }

    companion object {
        const val NEWS_PAGE = "news_detail"
        const val SUBSCRIBE_NEWS_WORK = "subscribe-news-quest-mission-worker"
        private const val WORK_NAME = "quest-missions-worker"

        internal fun networkConstraint(): Constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        fun enqueue(context: Context) {
            val request = OneTimeWorkRequest.Builder(QuestMissionsWorker::class.java)
                .setConstraints(networkConstraint())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.SECONDS)
                .addTag(WORK_NAME)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
