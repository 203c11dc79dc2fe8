/*
 * Fetches the streamer tier master data once through the injected repository and reports success
 * to WorkManager only when the single emitted result is a Success. Any other result makes
 * WorkManager retry, so this worker never returns failure.
 */
package media.idn.core.framework.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.flow.single
import media.idn.domain.model.Result as MyResult
import media.idn.domain.repository.user.IStreamerTierRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StreamerTierMasterWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {

    companion object {

    }

    private val streamerTierRepository by inject<IStreamerTierRepository>()

    override suspend fun doWork(): Result {
        streamerTierRepository
            .getTierMaster()
            .single()
            .also {
                // Returns from doWork directly out of the also lambda, skipping the retry below.
                if (it is MyResult.Success<*>) return Result.success()
            }

        return Result.retry()
    }
}
