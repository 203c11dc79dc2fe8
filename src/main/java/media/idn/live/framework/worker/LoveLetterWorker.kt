/*
 * Fetches a love letter for the room and token passed in the work input, maps it to a dialog model
 * and shows it over the currently active activity. A missing room or token fails the work before
 * the repository is called. The repository result then decides the outcome: an error fails the
 * work, and a success always succeeds, whether or not a dialog could be shown.
 */
package media.idn.live.framework.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.withContext
import media.idn.core.util.activity.ActivityActiveCallbacks
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.live.framework.mapper.room.LiveLoveLetterMapper
import media.idn.live.presentation.loveLetter.LoveLetterDialog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoveLetterWorker(appContext: Context, val workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams), KoinComponent {

    companion object {

        const val EXTRA_ROOM = "room"
        const val EXTRA_TOKEN = "token"
    }

    private val roomRepository by inject<ILiveRoomRepository>()

    override suspend fun doWork(): ListenableWorker.Result {
        val room = workerParams.inputData.getString(EXTRA_ROOM) ?: return ListenableWorker.Result.failure()
        val token = workerParams.inputData.getString(EXTRA_TOKEN) ?: return ListenableWorker.Result.failure()

        // Waits for exactly one emission; single throws if the flow completes empty or emits more
        // than once.
        val loveLetter = roomRepository.loveLetter(room, token).single()
        return when (loveLetter) {
            is media.idn.domain.model.Result.Success -> {
                val model = LiveLoveLetterMapper.map(loveLetter.data)
                val activity = ActivityActiveCallbacks.activeActivity
                // With no active activity the letter is not shown, yet the work still reports
                // success.
                if (activity != null) {
                    // Fragments are shown from the main thread; the work itself runs off it.
                    withContext(Dispatchers.Main) {
                        LoveLetterDialog().apply {
                            this.loveLetter = model
                            this.listener = null
                        }.show(activity.supportFragmentManager, "love_letter")
                    }
                }

                ListenableWorker.Result.success()
            }

            is media.idn.domain.model.Result.Error -> ListenableWorker.Result.failure()
        }
    }
}
