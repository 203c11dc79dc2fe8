/*
 * Quest contract covering quest detail, a single mission, claiming rewards and merging progress
 * into a mission, all as Flows; clearCachedQuest drops the cached quest.
 */
package media.idn.domain.repository.quest

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.quest.Mission
import media.idn.domain.model.quest.MissionProgress
import media.idn.domain.model.quest.Quest
import media.idn.domain.model.reward.ClaimedRewards

interface IQuestRepository {

    fun questDetail(slug: String, cacheResult: Boolean): Flow<Result<Quest>>

    fun getMissionBySlug(slug: String): Flow<Result<Mission>>

    /**
     * Emits a bare nullable Mission rather than a Result, so this Flow carries no error branch.
     */
    fun updateMission(missionProgress: MissionProgress): Flow<Mission?>

    fun claimMissionRewards(missionSlug: String): Flow<Result<ClaimedRewards>>

    fun clearCachedQuest()
}
