/*
 * Schedules and runs a one-off background job that ends the tier level change subscription through
 * the same repository interface the subscribe job uses.
 */
package media.idn.account.framework.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import media.idn.domain.repository.user.IUserTierLevelChangeRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Ends the tier level change subscription, when the app goes to the background.
 */
class UnsubscribeLevelChangeWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {

    private val repository: IUserTierLevelChangeRepository by inject()

    override suspend fun doWork(): Result {
        repository.unsubscribe()
        return Result.success()
    }

    companion object {
        const val WORK_NAME = "unsubscribe-level-change-worker"

        /**
         * Unlike the subscribe job, this one has no network constraint. REPLACE cancels any
         * pending or running unsubscribe and enqueues the new one, so repeated calls leave a
         * single request.
         */
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequest.Builder(UnsubscribeLevelChangeWorker::class.java)
                .addTag(WORK_NAME)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
