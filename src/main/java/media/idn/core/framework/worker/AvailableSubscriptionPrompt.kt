package media.idn.core.framework.worker

import androidx.appcompat.app.AppCompatActivity
import media.idn.core.presentation.widget.bottomsheet.subscription.availableSubscription.AvailableSubscriptionBottomSheet
import media.idn.domain.model.subscription.Subscription

/**
 * Offers the signed-in user a subscription package that is waiting to be used: the sheet that
 * claims order [orderId] for [course], shown over the activity it is invoked with. [activity] is
 * the one in front when the offer was found.
 */
class AvailableSubscriptionPrompt(
    val activity: AppCompatActivity,
    private val orderId: String,
    private val course: Subscription,
    private val title: String?,
    private val message: String?,
) : (AppCompatActivity) -> Unit {

    override fun invoke(activity: AppCompatActivity) {
        AvailableSubscriptionBottomSheet(activity, orderId, course, title, message).showSheet()
    }
}
