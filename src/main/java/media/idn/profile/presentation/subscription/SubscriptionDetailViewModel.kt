/*
 * Drives the subscription detail screen: it loads the detail as soon as it is created, keeps it in
 * view state, and turns user intents into analytics events, repository calls and one-off effects.
 * Voucher claims and code redemptions follow one pattern: set status to Loading, call the
 * repository, then on success reload the detail and send a success effect, or on error return to
 * Idle and send a failure effect. When state already holds an active subscription, a claim or
 * redeem tap first sends a confirmation effect. The UI then answers with ClaimVoucher or
 * RedeemCode, which go straight to the repository call.
 */
package media.idn.profile.presentation.subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.core.base.MviViewModel
import media.idn.core.framework.mapper.SubscriptionPackageMapper
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.util.NetworkUtil
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.model.Result
import media.idn.domain.repository.subscription.ISubscriptionRepository
import media.idn.profile.eventTracker.SubscriptionDetailTracker
import media.idn.profile.framework.mapper.ProfileSubscriptionMapper

class SubscriptionDetailViewModel(private val getAccount: GetAccount, private val repository: ISubscriptionRepository) : MviViewModel<SubscriptionDetailIntent, SubscriptionDetailViewState, SubscriptionDetailEffect>(initialState = SubscriptionDetailViewState()) {

    /**
     * Runs on construction, so the screen gets data without first sending GetSubscriptionDetail;
     * that intent is only needed for reloads.
     */
    init {
        getSubscriptionDetail()
    }

    fun claimVoucher(data: SubscriptionDetailDataView) {
        // The order id is the code sent to the repository; when it is null the method returns at
        // once with no state change and no effect.
        val code = data.orderId ?: return
        val deviceId = NetworkUtil.getDeviceId()
        setState {
            it.copy(status = SubscriptionDetailViewState.Status.Loading)
        }
        launchJob(viewModelScope) {
            repository.claimVoucher(code, deviceId).collect {
                when (it) {
                    is Result.Success -> {
                        // isLoading is not cleared here. The refresh sets it again and clears it
                        // when the detail load finishes.
                        getSubscriptionDetail()
                        // The refresh above runs in its own job, so this effect may reach the UI
                        // before the refreshed detail does. The portal name and period days come
                        // from the tapped item, not from the response.
                        sendEffect(
                            SubscriptionDetailEffect.ClaimVoucherSuccess(
                                title = it.title,
                                message = it.message,
                                data.portal?.name,
                                data.periodDays
                            )
                        )
                    }

                    is Result.Error -> {
                        // Idle rather than an error status, so the detail already shown stays on
                        // screen and the failure is reported only through the effect.
                        setState { state ->
                            state.copy(status = SubscriptionDetailViewState.Status.Idle)
                        }
                        sendEffect(
                            SubscriptionDetailEffect.ClaimVoucherFailed(
                                title = it.title,
                                message = it.message,
                                data.portal?.name
                            )
                        )
                    }
                }
            }
        }
    }

    fun getSubscriptionDetail() {
        setState {
            it.copy(status = SubscriptionDetailViewState.Status.Loading)
        }
        launchJob(viewModelScope) {
            repository.getSubscriptionDetail().collect {
                when (it) {
                    is Result.Success -> {
                        // A success replaces all four content fields at once. A null active
                        // subscription in the response clears the stored one, which switches
                        // ClickRedeemCode and ClickClaimVoucher to their no-confirmation path.
                        setState { state ->
                            state.copy(
                                status = SubscriptionDetailViewState.Status.Success,
                                bannerImage = it.data.bannerUrl,
                                activeSubscription = it.data.activeSubscription?.let { subscription -> ProfileSubscriptionMapper.toDataView(subscription) },
                                availableSubscriptions = it.data.availableSubscriptions?.map { subscription -> ProfileSubscriptionMapper.toDataView(subscription) },
                                purchasableSubscription = it.data.purchasableSubscription.subscriptionPackages?.map { subscriptionPackage -> SubscriptionPackageMapper.toDataView(subscriptionPackage) }
                            )
                        }
                    }

                    is Result.Error -> {
                        setState { state ->
                            state.copy(status = SubscriptionDetailViewState.Status.Idle)
                        }
                        // Only the error type is passed on, and the UI picks the message from it.
                        sendEffect(SubscriptionDetailEffect.ShowError(it.type))
                    }
                }
            }
        }
    }

    override fun handleIntent(intent: SubscriptionDetailIntent) {
        super.handleIntent(intent)

        when (intent) {
            is SubscriptionDetailIntent.GetSubscriptionDetail -> getSubscriptionDetail()
            is SubscriptionDetailIntent.ClickSubscribe -> {
                // Login state is read at tap time only to label the analytics event; this branch
                // does not stop a logged-out user from subscribing.
                val isLoggedIn = getAccount.isLoggedIn()
                val packageName = intent.data.name
                val event = SubscriptionDetailTracker.ClickSubscribe(isLoggedIn, packageName)
                IDNFirebaseAnalytics.trackEvent(event)
            }
            is SubscriptionDetailIntent.SubscribeSuccess -> {
                val result = intent.result
                val event = SubscriptionDetailTracker.SubscribeSuccess(result)
                IDNFirebaseAnalytics.trackEvent(event)
                // The purchase result is both tracked and handed back to the UI unchanged.
                sendEffect(SubscriptionDetailEffect.OnSubscribeSuccess(result))
            }
            is SubscriptionDetailIntent.ClickManageSubscription -> {
                // This is the only branch that sends its effect from a newly launched coroutine.
                viewModelScope.launch {
                    sendEffect(SubscriptionDetailEffect.OpenPlayStore)
                }
            }
            is SubscriptionDetailIntent.ClickRedeemCode -> {
                val code = intent.redeemCode
                val isLoggedIn = getAccount.isLoggedIn()

                // A logged-out user gets the login sheet and no network call. A logged-in user
                // with an active subscription gets a confirmation holding its end date, and
                // accepting it sends RedeemCode, which skips these checks.
                if (isLoggedIn) {
                    val activeSubscription = currentState.activeSubscription

                    if (activeSubscription != null) {
                        val expireAt = activeSubscription.endAt
                        sendEffect(
                            SubscriptionDetailEffect.ShowRedeemConfirmation(
                                subscriptionEndAt = expireAt,
                                redeemCode = code
                            )
                        )
                    } else {
                        onRedeemCode(code)
                    }
                } else {
                    sendEffect(SubscriptionDetailEffect.ShowLoginBottomSheet)
                }
            }

            is SubscriptionDetailIntent.RedeemCode -> onRedeemCode(intent.redeemCode)
            is SubscriptionDetailIntent.ClickClaimVoucher -> {
                val data = intent.data
                val activeSubscription = currentState.activeSubscription

                // Unlike redeem, this path does not check login before the confirmation or the
                // claim.
                if (activeSubscription != null) {
                    val expireAt = activeSubscription.endAt
                    sendEffect(
                        SubscriptionDetailEffect.ShowConfirmationBottomSheet(
                            subscribeEndAt = expireAt,
                            voucherData = data
                        )
                    )
                } else {
                    claimVoucher(data)
                }
            }

            is SubscriptionDetailIntent.ClaimVoucher -> {
                claimVoucher(intent.data)
            }

            is SubscriptionDetailIntent.ShowLoginBottomSheet -> {
                sendEffect(SubscriptionDetailEffect.ShowLoginBottomSheet)
            }
        }
    }

    /**
     * Unlike claimVoucher, the device id is read and Loading is set inside the launched job rather
     * than before it.
     */
    private fun onRedeemCode(code: String) {
        launchJob(viewModelScope) {
            val deviceId = NetworkUtil.getDeviceId()
            setState {
                it.copy(status = SubscriptionDetailViewState.Status.Loading)
            }
            repository.redeemCode(code, deviceId).collect {
                when (it) {
                    is Result.Success -> {
                        // Starts a fresh detail load, which sets Loading again and ends in Success
                        // or Idle.
                        getSubscriptionDetail()
                        sendEffect(
                            SubscriptionDetailEffect.RedeemSuccessful(
                                it.title,
                                it.message
                            )
                        )
                    }

                    is Result.Error -> {
                        setState { state ->
                            state.copy(status = SubscriptionDetailViewState.Status.Idle)
                        }
                        // Unlike the other failure effects, this carries only the message, with no
                        // title.
                        sendEffect(SubscriptionDetailEffect.RedeemFailed(message = it.message))
                    }
                }
            }
        }
    }
}
