/*
 * Fetches the user tier master data once through the injected repository, passing true, and
 * reports success only when the single emitted result is a Success. Every other result leads to a
 * retry, so the worker never returns failure.
 */
package media.idn.core.framework.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.flow.single
import media.idn.domain.model.Result as MyResult
import media.idn.domain.repository.user.IUserTierRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TierMasterWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {
    companion object {
        
    }

    private val userTierRepository by inject<IUserTierRepository>()

    override suspend fun doWork(): Result {
        userTierRepository
            .getTierMaster(true)
            .single()
            .also {
                // An error result falls through to the retry below.
                if (it is MyResult.Success<*>) return Result.success()
            }

        return Result.retry()
    }
}
