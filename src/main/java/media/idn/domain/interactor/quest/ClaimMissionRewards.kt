package media.idn.domain.interactor.quest

import media.idn.domain.repository.quest.IQuestRepository

/**
 * Holds the quest repository; this class declares no operations on it.
 */
class ClaimMissionRewards(
    private val questRepository: IQuestRepository,
)
