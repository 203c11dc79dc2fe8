/*
 * Verifies a gold top-up purchase with the payment repository and turns payment events for the
 * current account into toast effects. Creation sends Init, which starts two jobs in
 * viewModelScope: a verify call that is retried after errors, and a subscription keyed by the
 * account uuid. The verify result only decides whether to retry. Messages reach the screen only
 * through the subscription callback, which maps each result to ShowToastMessage. When the view
 * model is cleared, it unsubscribes.
 */
package media.idn.core.presentation.widget.bottomsheet.topup.verification

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.single
import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.invoke
import media.idn.domain.model.Result
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.payment.PaymentVerification
import media.idn.domain.repository.payment.IPaymentRepository

class TopUpGoldVerificationViewModel(
    private val packageSku: String,
    private val purchaseToken: String?,
    private val orderId: String,
    private val appConfig: AppBuildConfig,
    private val payment: IPaymentRepository,
    private val getAccount: GetAccount
) : MviViewModel<TopUpGoldVerificationIntent, TopUpGoldVerificationViewState, TopUpGoldVerificationEffect>(
    initialState = TopUpGoldVerificationViewState(
        packageSku = packageSku,
        purchaseToken = purchaseToken,
        orderId = orderId,
    ),
) {
    init {
        handleIntent(TopUpGoldVerificationIntent.Init)
    }

    override fun handleIntent(intent: TopUpGoldVerificationIntent) {
        super.handleIntent(intent)

        when (intent) {
            is TopUpGoldVerificationIntent.Init -> {
                launchJob(viewModelScope) {
                    loadVerificationWithRetry()
                }

                // If there is no account or no uuid, nothing subscribes, so no effect is ever
                // sent.
                getAccount()?.uuid?.let {
                    launchJob(viewModelScope) {
                        payment.subscribePaymentEvent(it, ::dispatchEffect)
                    }
                }
            }
        }
    }

    // Stops on success, on any result that is not an error, or after the last attempt.
    private suspend fun loadVerificationWithRetry() {
        // Without a purchase token there is nothing to verify, so no request is made.
        val myPurchaseToken = purchaseToken ?: return
        // Attempts run as 0, 1 and 2. An error on attempt 0 or 1 waits RETRY_DELAY_MS, and an
        // error on attempt 2 returns, so three failures cost three calls and 6000 ms of waiting.
        // single() expects the verify flow to emit exactly one value.
        repeat(MAX_RETRY_ATTEMPTS) { attempt ->
            val result = payment.verify(
                packageSku = packageSku,
                applicationId = appConfig.applicationId,
                purchaseToken = myPurchaseToken,
                orderId = orderId,
            ).single()

            when (result) {
                is Result.Success -> return
                is Result.Error -> {
                    if (attempt < MAX_RETRY_ATTEMPTS - 1) {
                        delay(RETRY_DELAY_MS)
                    } else {
                        return
                    }
                }

                else -> return
            }
        }
    }

    /** A payment's result, verified or not, is told to the user with its title and message. */
    private fun dispatchEffect(result: Result<PaymentVerification>) {
        val effect = when (result) {
            is Result.Success -> TopUpGoldVerificationEffect.ShowToastMessage(result.data.title, result.data.message)
            is Result.Error -> TopUpGoldVerificationEffect.ShowToastMessage(result.title, result.message)
        }
        sendEffect(effect)
    }

    /**
     * Ends the payment-event subscription opened in Init.
     */
    override fun onCleared() {
        payment.unsubscribePaymentEvent()
        super.onCleared()
    }

    companion object {
        private const val MAX_RETRY_ATTEMPTS = 3
        private const val RETRY_DELAY_MS = 3000L
    }
}
