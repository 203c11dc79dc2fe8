/*
 * Serves quest data from a remote source and a cache that holds a single quest. questDetail
 * fetches the quest remotely and can store it in the cache. getMissionBySlug and updateMission
 * then read or change that cached quest, so they work only after questDetail has run with
 * cacheResult true and before clearCachedQuest is called.
 */
package media.idn.data.repository.quest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.idn.data.cache.source.quest.CacheQuestDataSource
import media.idn.data.extension.dataOrNull
import media.idn.data.extension.resultFlow
import media.idn.data.remote.source.quest.RemoteQuestDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.quest.Mission
import media.idn.domain.model.quest.MissionProgress
import media.idn.domain.model.quest.Quest
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.domain.repository.quest.IQuestRepository

class QuestRepository(
	private val remoteDataSource: RemoteQuestDataSource,
	private val cacheQuestDataSource: CacheQuestDataSource,
) : IQuestRepository {

	override fun questDetail(slug: String, cacheResult: Boolean): Flow<Result<Quest>> = resultFlow {
		val result = remoteDataSource.getQuestDetail(slug)
		// The cache is written only when the remote result carries data, so a failed fetch leaves
		// any earlier cached quest in place.
		if (cacheResult) {
			val quest = result.dataOrNull()
			if (quest != null) {
				cacheQuestDataSource.quest = quest
			}
		}
		emit(result)
	}

	override fun getMissionBySlug(slug: String): Flow<Result<Mission>> = flow {
		// An empty cache and an unknown slug both lead to the same GENERAL error.
		val mission = cacheQuestDataSource.quest?.missions?.find { it.slug == slug }
		if (mission != null) {
			emit(Result.Success(mission))
		} else {
			emit(Result.Error(ResultError.GENERAL))
		}
	}

	override fun updateMission(missionProgress: MissionProgress): Flow<Mission?> = flow {
		// Whatever the cache returns is emitted as is, so it may be null.
		val data = cacheQuestDataSource.updateMissionProgress(missionProgress)
		emit(data)
	}

	override fun claimMissionRewards(missionSlug: String): Flow<Result<ClaimedRewards>> = resultFlow {
		val result = remoteDataSource.claimMissionRewards(missionSlug)
		emit(result)
	}

	override fun clearCachedQuest() {
		cacheQuestDataSource.quest = null
	}

}
