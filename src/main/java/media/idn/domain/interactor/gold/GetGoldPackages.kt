/*
 * Exposes the gold repository's package flow as a flow interactor that needs no params.
 */
package media.idn.domain.interactor.gold

import kotlinx.coroutines.flow.Flow
import media.idn.domain.interactor.FlowInteractor
import media.idn.domain.model.Result
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.repository.gold.IGoldRepository

/**
 * The gold top-up packages on sale.
 */
class GetGoldPackages(
    private val repository: IGoldRepository,
) : FlowInteractor<Unit, List<GoldPackage>>() {
    /**
     * The Unit params carry nothing; the repository's packages flow is returned as it is.
     */
    override fun execute(params: Unit): Flow<Result<List<GoldPackage>>> = repository.goldPackages
}
