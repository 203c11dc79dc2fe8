package media.idn.domain.interactor

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result

/**
 * A use case that answers its params with a flow of results.
 */
abstract class FlowInteractor<in P, out T> {

    abstract fun execute(params: P): Flow<Result<T>>
}
