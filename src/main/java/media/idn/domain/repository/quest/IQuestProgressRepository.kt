/*
 * Callback contract for mission progress, subscribed per user and mission. Unsubscribe takes the
 * missionSlug, so each mission can be dropped on its own.
 */
package media.idn.domain.repository.quest

import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.quest.MissionProgress

interface IQuestProgressRepository {

    fun subscribeMissionProgress(
        uuid: String,
        missionSlug: String,
        onError: (ResultError, String?) -> Unit,
        onMissionProgressEvent: (Result<MissionProgress>) -> Unit
    )

    fun unsubscribe(missionSlug: String)
}
