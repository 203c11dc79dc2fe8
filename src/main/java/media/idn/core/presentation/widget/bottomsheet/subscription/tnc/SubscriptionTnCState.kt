/*
 * Three screen phases: fetching, loaded text, or a failure with an optional title and message.
 */
package media.idn.core.presentation.widget.bottomsheet.subscription.tnc

sealed class SubscriptionTnCState {
    data object Loading : SubscriptionTnCState()

    data class Success(val tncDescription: String) : SubscriptionTnCState()

    data class Error(val title: String?, val message: String?) : SubscriptionTnCState()
}
