/*
 * Runs as a WorkManager job that connects the signed-in user's active news-detail quest mission to
 * live progress updates. It resolves the user id, then the mission slug from the quest config,
 * then loads the mission and publishes it through the news observer before checking completion. A
 * mission that is not completed gets a progress subscription. Each success event from it is
 * published, passed to updateMission, and the returned mission is published again. Missing data or
 * a thrown exception ends the job as failure.
 */
package media.idn.core.framework.worker.quest

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlin.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.withContext
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.invoke
import media.idn.core.ApplicationScope.executeInBackground
import media.idn.domain.interactor.quest.GetQuestConfig
import media.idn.domain.model.Result as MediaResult
import media.idn.domain.model.quest.Mission
import media.idn.domain.model.quest.MissionProgress
import media.idn.domain.repository.quest.IQuestProgressRepository
import media.idn.domain.repository.quest.IQuestRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscribeNewsQuestMissionWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), KoinComponent {
    /**
     * Each dependency is resolved from Koin on first value access, so nothing is looked up until
     * doWork runs.
     */
    private val progressRepositoryLazy: Lazy<IQuestProgressRepository> = inject()
    private val newsMissionObserverLazy: Lazy<NewsQuestMissionObserver> = inject()
    private val questRepositoryLazy: Lazy<IQuestRepository> = inject()
    private val getAccountLazy: Lazy<GetAccount> = inject()
    private val getQuestConfigLazy: Lazy<GetQuestConfig> = inject()

    override suspend fun doWork(): Result {
        return try {
            // A null account or null uuid ends the job as failure before any quest lookup.
            val userId = getAccountLazy.value()?.uuid ?: return Result.failure()
            val missionSlug =
                withContext(Dispatchers.Default) {
                    async {
                        // The fixed key "news_detail" selects which mission this worker follows; a
                        // null slug fails the job.
                        getQuestConfigLazy.value.getActiveMissionSlug("news_detail")
                    }.await()
                } ?: return Result.failure()
            val mission =
                withContext(Dispatchers.Default) {
                    // single() takes the one result the repository flow emits; an empty or
                    // multi-value flow throws and lands in the catch below. An Error result
                    // becomes null and so fails the job.
                    when (val result = async { questRepositoryLazy.value.getMissionBySlug(missionSlug) }.await().single()) {
                        is MediaResult.Error -> null
                        is MediaResult.Success<Mission> -> {
                            // The loaded mission is published even when it is already completed,
                            // because the completion check comes after this step.
                            newsMissionObserverLazy.value.publish(result.data)
                            result.data
                        }
                    }
                } ?: return Result.failure()
            // A completed mission gets no subscription, and the job reports failure rather than
            // success.
            if (mission.isCompleted) {
                return Result.failure()
            }
            // Events that are not Success are skipped by returning from the lambda; only Success
            // events reach the background publish-and-update steps.
            progressRepositoryLazy.value.subscribeMissionProgress(
                uuid = userId,
                missionSlug = missionSlug,
                onMissionProgressEvent = { event ->
                    val missionProgress: MissionProgress =
                        (event as? MediaResult.Success)?.data ?: return@subscribeMissionProgress
                    // Publishes the progress, then stores it and publishes the updated mission off the caller's thread
                    executeInBackground {
                        newsMissionObserverLazy.value.publishProgress(missionProgress)
                        val updatedMission =
                            withContext(Dispatchers.Default) {
                                async {
                                    questRepositoryLazy.value.updateMission(
                                        missionProgress,
                                    )
                                }.await().single()
                            }
                        // Only a non-null mission from updateMission is published; a null leaves
                        // the observer without a new mission.
                        updatedMission?.let {
                            newsMissionObserverLazy.value.publish(it)
                        }
                    }
                },
                onError = { _, _ ->
                },
            )
            // Success only means subscribeMissionProgress returned without throwing; failures reported through
            // onError are ignored and do not change this result.
            Result.success()
        } catch (exception: Exception) {
            // Any exception thrown in the steps above, including those from single(), becomes
            // failure instead of propagating to WorkManager.
            Result.failure()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
