/*
 * Asks the subscription repository once for the user's subscription status and, when a
 * subscription with an order id is available, shows an AvailableSubscriptionPrompt on whichever
 * activity is currently in front. The companion's enqueue schedules the worker as one-time unique
 * work that runs only when the network is connected. doWork then reads the repository's first and
 * only emission. It maps EMPTY and GENERAL errors to failure, other errors to a retry, and every
 * success to success, whether or not a prompt was shown. Showing the prompt happens on the main
 * thread.
 */
package media.idn.core.framework.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.withContext
import media.idn.core.util.activity.ActivityActiveCallbacks
import media.idn.domain.model.Result as MyResult
import media.idn.domain.model.ResultError
import media.idn.domain.repository.subscription.ISubscriptionRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AvailableSubscriptionWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {
    companion object {
        /**
         * REPLACE cancels any pending or running job with the same unique name, so repeated calls
         * leave only the newest request; retries back off exponentially, starting at 5 seconds.
         */
        fun enqueue(context: Context) {
            val constraint = Constraints
                .Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val worker = OneTimeWorkRequest
                .Builder(AvailableSubscriptionWorker::class.java)
                .setConstraints(constraint)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.SECONDS)
                .addTag("available-subscription-worker")
                .build()

            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    "available-subscription-worker",
                    ExistingWorkPolicy.REPLACE,
                    worker,
                )
        }
    }

    /**
     * Resolved lazily from Koin on first use in doWork.
     */
    private val subscriptionRepository by inject<ISubscriptionRepository>()

    override suspend fun doWork(): Result {
        // single() throws if the flow completes without emitting or emits more than one value, so
        // the repository flow must emit exactly one Result.
        subscriptionRepository
            .getSubscriptionStatus()
            .single()
            .run {
                when (this) {
                    is MyResult.Error -> {
                        // EMPTY and GENERAL end the work for good; any other error type returns
                        // retry, which reschedules using the backoff set in enqueue.
                        return when (type) {
                            ResultError.EMPTY,
                            ResultError.GENERAL -> Result.failure()

                            else -> Result.retry()
                        }
                    }

                    is MyResult.Success -> {
                        // A missing subscription, a missing orderId or no active activity when the
                        // prompt is built skips the prompt, yet doWork still reaches success.
                        data.availableSubscription
                            ?.let { course ->
                                course.orderId
                                    ?.let { orderId ->
                                        AvailableSubscriptionPrompt(
                                            activity = ActivityActiveCallbacks.activeActivity ?: return@let,
                                            orderId = orderId,
                                            course = course,
                                            title = title,
                                            message = message,
                                        )
                                            .also { prompt ->
                                                withContext(Dispatchers.Main) {
                                                    // The activity may have gone away while switching to the main thread
                                                    ActivityActiveCallbacks
                                                        .activeActivity
                                                        ?.let {
                                                            // The activity is read again after the switch to the
                                                            // main thread, so it may differ from the one passed
                                                            // to the prompt's constructor.
                                                            if (it.isFinishing || it.isDestroyed) {
                                                                // Timber.tag applies only to the next log call on
                                                                // this thread, which is the line below.
                                                                Timber.tag(javaClass.name)
                                                                Timber.d("There's no active activity")
                                                                return@withContext
                                                            }

                                                            // The prompt is invoked with the activity found on
                                                            // the main thread, not the one given at
                                                            // construction.
                                                            prompt.invoke(it)
                                                        }
                                                }
                                            }
                                    }
                            }
                    }
                }
            }

        return Result.success()
    }
}
