package media.idn.core.presentation.widget.bottomsheet.subscription.availableSubscription

import androidx.lifecycle.Observer

/**
 * What [sheet] observes of its view model: type 0 takes each state, any other type each effect.
 */
internal class AvailableSubscriptionObserver(
    private val sheet: AvailableSubscriptionBottomSheet,
    private val type: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> sheet.stateObserver().invoke(value as AvailableSubscriptionViewState)
            else -> sheet.effectObserver().invoke(value as AvailableSubscriptionEffect)
        }
    }
}
