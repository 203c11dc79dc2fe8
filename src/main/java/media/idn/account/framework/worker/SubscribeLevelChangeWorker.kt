/*
 * Runs a one-off background job that subscribes to the signed-in user's tier level changes and
 * shows each change over the activity in front. enqueue schedules the job under a unique name.
 * doWork reads the account's uuid and gives the repository two callbacks: errors go to the logger
 * and changes go to show. show builds one UserTierLevelChangeBuilder and wraps it in a dialog in
 * landscape or a bottom sheet otherwise.
 */
package media.idn.account.framework.worker

import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.DialogFragment
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.presentation.widget.bottomsheet.userTier.UserTierLevelChangeBottomSheet
import media.idn.core.presentation.widget.dialog.UserTierLevelChangeDialog
import media.idn.core.presentation.widget.tier.UserTierLevelChangeBuilder
import media.idn.core.util.activity.ActivityActiveCallbacks
import media.idn.core.util.sentry.CommonLogger
import media.idn.core.util.sentry.IDNLogger
import media.idn.domain.model.user.tier.UserTierLevelChange
import media.idn.domain.repository.user.IUserTierLevelChangeRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Subscribes to the signed-in user's tier level changes. Without a signed-in user there is nothing
 * to subscribe to.
 */
class SubscribeLevelChangeWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Resolved lazily from Koin on first use in doWork, so the repository must be bound by the
     * time the job runs.
     */
    private val repository: IUserTierLevelChangeRepository by inject()

    override suspend fun doWork(): Result {
        // With no account, or no uuid, the job ends as a success, so WorkManager neither retries
        // it nor subscribes.
        val uuid = AccountWrapper.getAccount()?.uuid ?: return Result.success()
        repository.subscribe(
            uuid = uuid,
            onError = { error -> IDNLogger.log(CommonLogger.AppsyncError(EVENT_NAME, error?.message)) },
            onLevelChange = { change ->
                // Core's level-change sheet (UserTierLevelChangeBottomSheet, or its dialog in
                // landscape) shows the change over the activity in front.
                if (change != null) show(change)
            },
        )
        // Success is reported whatever the callbacks report; an error only reaches the logger and
        // does not fail the work.
        return Result.success()
    }

    private fun show(change: UserTierLevelChange) {
        // With no activity in front, the change is dropped rather than kept to show later.
        val activity = ActivityActiveCallbacks.activeActivity ?: return
        val builder = UserTierLevelChangeBuilder()
        builder.levelChange = change
        // Orientation is read from the activity at the moment the change arrives, so a change that
        // arrives in landscape gets the dialog.
        val sheet: DialogFragment =
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                UserTierLevelChangeDialog(builder)
            } else {
                UserTierLevelChangeBottomSheet(builder)
            }
        // Every sheet uses WORK_NAME as its fragment tag, whatever the change.
        sheet.show(activity.supportFragmentManager, WORK_NAME)
    }

    companion object {
        private const val EVENT_NAME = "leveltierchange"
        const val WORK_NAME = "subscribe-level-change-worker"

        /**
         * The network constraint holds the job until a connection is available; meanwhile it
         * counts as pending for KEEP.
         */
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequest.Builder(SubscribeLevelChangeWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag(WORK_NAME)
                .build()
            // KEEP leaves a subscription that is already being made alone.
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
        }
    }
}
