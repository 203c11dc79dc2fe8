package media.idn.domain.interactor.live

import kotlinx.coroutines.flow.first
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.live.LiveRoomCard
import media.idn.domain.repository.live.ILiveRoomRepository

/**
 * One page of a category's live rooms; for a signed-in user the paid rooms he holds a ticket for
 * come first, in the order of the sorting guide.
 */
class GetSortedLiveRoomCards(
    private val liveRoomRepository: ILiveRoomRepository,
    private val getAccount: GetAccount,
) {
    suspend operator fun invoke(categorySlug: String, page: Int): Result<List<LiveRoomCard>> {
        val result = liveRoomRepository.liveRooms(page, categorySlug, null).first()
        if (result !is Result.Success || !getAccount.isLoggedIn()) return result
        val guide = liveRoomRepository.livePlusSortingGuide().first().getData()?.map { it.slug }
        if (guide.isNullOrEmpty()) return result
        val (ticketed, others) = result.data.partition { it.slug in guide }
        return result.copy(data = ticketed.sortedBy { guide.indexOf(it.slug) } + others)
    }
}
