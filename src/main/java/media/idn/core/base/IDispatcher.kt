package media.idn.core.base

import androidx.lifecycle.LiveData

/**
 * Turns an intent into the results it produces over time.
 */
interface IDispatcher<I : IIntent, R : IResult> {

    fun dispatchAction(intent: I): LiveData<R>
}
