package media.idn.domain.interactor.explore

import media.idn.domain.model.Result
import media.idn.domain.model.explore.Event
import media.idn.domain.repository.explore.IEventRepository

/**
 * One page of community events of a category group (all groups when null).
 */
class GetEvents(
    private val repository: IEventRepository,
) {
    suspend operator fun invoke(categoryGroup: String?, page: Int): Result<List<Event>> =
        repository.getEvents(categoryGroup, page)
}
