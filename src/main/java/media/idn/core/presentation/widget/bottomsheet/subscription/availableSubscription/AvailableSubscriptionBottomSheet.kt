/*
 * Bottom sheet for a subscription order, driven by an AvailableSubscriptionViewModel that Koin
 * builds from orderId and subscription. Once the view exists, the sheet clears the outside-touch
 * click listener and marks itself non-cancellable. It then observes the view model's state and
 * effect streams for the view's lifetime.
 */
package media.idn.core.presentation.widget.bottomsheet.subscription.availableSubscription

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.domain.model.subscription.Subscription
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AvailableSubscriptionBottomSheet(
    activity: AppCompatActivity,
    internal val orderId: String,
    private val subscription: Subscription,
    internal val title: String? = null,
    internal val message: String? = null
) : IDNBottomSheet(activity.supportFragmentManager) {

    /**
     * Koin's inject is lazy, so the view model is created on first access, when onViewCreated
     * starts observing.
     */
    internal val viewModel by inject<AvailableSubscriptionViewModel> { parametersOf(orderId, subscription) }

    companion object Builder {
        private var defaultOrderId: String = ""
        private var lastSubscription:Subscription? = null
        private var lastTitle:String? = null
        private var lastMessage:String? = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)?.apply {
            setOnClickListener(null)
        }

        super.onViewCreated(view, savedInstanceState)
        isCancellable = false

        onObserveState()
        onObserveEvent()
    }

    private fun onObserveState() {
        // Both streams use AvailableSubscriptionObserver and differ only in the integer passed, 0
        // here for state and 1 in onObserveEvent for effects.
        viewModel.viewState.observe(viewLifecycleOwner, AvailableSubscriptionObserver(this, 0))
    }

    private fun onObserveEvent() {
        viewModel.effect.observe(viewLifecycleOwner, AvailableSubscriptionObserver(this, 1))
    }
}
