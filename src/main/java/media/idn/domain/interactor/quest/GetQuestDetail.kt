/*
 * Loads a quest's details by slug, passing true to the repository, and returns the flow's single
 * value.
 */
package media.idn.domain.interactor.quest

import kotlinx.coroutines.flow.single
import media.idn.domain.repository.quest.IQuestRepository

class GetQuestDetail(
    private val questRepository: IQuestRepository,
) {
    suspend operator fun invoke(questSlug: String) = questRepository.questDetail(questSlug, true).single()
}
