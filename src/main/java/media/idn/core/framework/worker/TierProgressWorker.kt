/*
 * A one-off WorkManager job: enqueue schedules it on a connected network, and doWork asks the tier
 * repository for a forced refresh, mapping the domain Result onto success or retry.
 */
package media.idn.core.framework.worker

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
import media.idn.domain.model.Result as MyResult
import media.idn.domain.repository.user.IUserTierRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Refreshes the signed-in user's tier progress (level and XP) from the server, so screens read a
 * current one. Any error is retried with the backoff set in [enqueue].
 */
class TierProgressWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Resolved lazily from Koin, since WorkManager builds the worker from only a context and
     * params.
     */
    private val userTierRepository by inject<IUserTierRepository>()

    override suspend fun doWork(): Result {
        // single() waits for exactly one emission and throws if the flow emits none or more than
        // one.
        userTierRepository
            .getMyTierProgress(true)
            .single()
            .also {
                // Returns from doWork out of the also block; any other domain Result falls through
                // to retry.
                if (it is MyResult.Success<*>) return Result.success()
            }

        return Result.retry()
    }

    companion object {
        private const val WORK_NAME = "tier-progress-worker"

        fun enqueue(context: Context) {
            // With exponential backoff, retries wait about 5 s, then 10 s, then 20 s, and so on.
            val request = OneTimeWorkRequest.Builder(TierProgressWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.SECONDS)
                .addTag(WORK_NAME)
                .build()
            // REPLACE cancels any queued or running copy, so repeated calls leave at most one
            // refresh.
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
