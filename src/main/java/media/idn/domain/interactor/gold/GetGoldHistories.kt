/*
 * Wraps the gold repository's history query as a flow interactor: callers build Params, and
 * execute passes each field through unchanged.
 */
package media.idn.domain.interactor.gold

import kotlinx.coroutines.flow.Flow
import media.idn.domain.interactor.FlowInteractor
import media.idn.domain.model.Result
import media.idn.domain.model.gold.GoldHistory
import media.idn.domain.repository.gold.IGoldRepository

/**
 * The user's gold transactions between two times, of the given kinds.
 */
class GetGoldHistories(
    private val repository: IGoldRepository,
) : FlowInteractor<GetGoldHistories.Params, List<GoldHistory>>() {

    /**
     * A null from, until or limit goes to the repository as null; types is never null but may be
     * empty.
     */
    data class Params(
        val from: Long?,
        val until: Long?,
        val types: List<String>,
        val limit: Int?,
    )

    override fun execute(params: Params): Flow<Result<List<GoldHistory>>> =
        repository.goldHistories(params.from, params.until, params.types, params.limit)
}
