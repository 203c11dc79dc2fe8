/*
 * Claims a mission's rewards by slug through the quest repository.
 */
package media.idn.domain.interactor.quest

import kotlinx.coroutines.flow.single
import media.idn.domain.repository.quest.IQuestRepository

/**
 * Claims the rewards of a finished mission.
 */
class ClaimMissionRewards(
    private val questRepository: IQuestRepository,
) {
    /**
     * single() suspends for the flow's one value and throws if it emits none or several.
     */
    suspend operator fun invoke(missionSlug: String) = questRepository.claimMissionRewards(missionSlug).single()
}
