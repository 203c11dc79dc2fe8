package media.idn.core.base

import kotlinx.coroutines.flow.Flow

/**
 * Turns an intent into the results it produces, as a flow.
 */
interface IFlowDispatcher {

    fun dispatch(intent: IIntent): Flow<IResult>
}
