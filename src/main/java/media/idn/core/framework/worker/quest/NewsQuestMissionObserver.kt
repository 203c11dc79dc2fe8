package media.idn.core.framework.worker.quest

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import media.idn.domain.model.quest.Mission
import media.idn.domain.model.quest.MissionProgress

/**
 * Passes the news-reading quest mission and its progress from the worker that follows it to the
 * screens that show it. The last mission and progress are kept for screens that start observing
 * later.
 */
class NewsQuestMissionObserver {

    private val _mission = MutableSharedFlow<Mission>(replay = 1, extraBufferCapacity = 8)
    private val _progress = MutableSharedFlow<MissionProgress>(replay = 1, extraBufferCapacity = 8)

    val mission: SharedFlow<Mission> = _mission.asSharedFlow()
    val progress: SharedFlow<MissionProgress> = _progress.asSharedFlow()

    fun publish(mission: Mission) {
        _mission.tryEmit(mission)
    }

    fun publishProgress(progress: MissionProgress) {
        _progress.tryEmit(progress)
    }
}
