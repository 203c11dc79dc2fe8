/*
 * A one-off WorkManager job with no network constraint: enqueue schedules it, and doWork reads the
 * news page's active mission slug from the quest config and asks the progress repository to
 * unsubscribe from it.
 */
package media.idn.core.framework.worker.quest

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import media.idn.domain.interactor.quest.GetQuestConfig
import media.idn.domain.repository.quest.IQuestProgressRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Stops following the progress of the news-reading quest mission, when the app goes away. Fails
 * when the quest config names no such mission.
 */
class UnsubscribeNewsQuestMissionWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {

    private val progressRepository by inject<IQuestProgressRepository>()
    private val getQuestConfig by inject<GetQuestConfig>()

    override suspend fun doWork(): Result {
        // failure() is not retried, so a missing slug ends this work for good.
        val missionSlug = getQuestConfig.getActiveMissionSlug(QuestMissionsWorker.NEWS_PAGE) ?: return Result.failure()
        progressRepository.unsubscribe(missionSlug)
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "unsubscribe-news-quest-mission-worker"

        fun enqueue(context: Context) {
            // REPLACE drops any earlier queued request under the same name, so only the latest
            // call runs.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(UnsubscribeNewsQuestMissionWorker::class.java).addTag(WORK_NAME).build(),
            )
        }
    }
}
