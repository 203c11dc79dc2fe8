/*
 * Drives the subscription package picker: intents replace the package list and purchase status in
 * the view state, and one-shot effects report clicks, missing selection, login needs and purchase
 * outcomes. SubmitData must run first, since click, unselect and purchase intents all work on the
 * list it stores; it preselects the first package and works out each promotion's remaining
 * countdown from a deadline kept in the repository. SubmitSubscription takes the selected package,
 * checks login inside a coroutine, runs the purchase flow and, on success, reads a delay from
 * remote config before emitting the result. A successful purchase leaves the status as
 * PurchaseLoading until SetToIdle resets it.
 */
package media.idn.core.presentation.widget.subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.single
import media.idn.core.base.MviViewModel
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.interactor.norbeRia.GetMovieConfig
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.repository.subscription.ISubscriptionRepository
import media.idn.domain.util.GsonUtil

class SubscriptionPackageViewModel(
    private val subsRepository: ISubscriptionRepository,
    private val config: GetMovieConfig
) : MviViewModel<SubscriptionPackageIntent, SubscriptionPackageViewState, SubscriptionPackageEffect>(
    initialState = SubscriptionPackageViewState()
) {

    companion object {
        /**
         * Position of the package forced to selected whenever a new list is submitted.
         */
        private const val DEFAULT_INDEX = 0
    }

    override fun handleIntent(intent: SubscriptionPackageIntent) {
        super.handleIntent(intent)

        when (intent) {
            is SubscriptionPackageIntent.UnselectSubscriptionPackage -> {
                /**
                 * Need to set all selected options to false
                 */
                val updatedPackages = currentState.subscriptionPackages?.map {
                    // Before any data is submitted the list is null, so nothing is mapped and the
                    // state keeps null.
                    it.copy(isSelected = false)
                }
                setState { it.copy(subscriptionPackages = updatedPackages) }
            }

            is SubscriptionPackageIntent.ClickSubscriptionPackage -> {
                /**
                 * This intent is triggered when a subscription package is clicked
                 * Need to set the selected option to true and send an effect
                 */
                val updatedPackages = currentState.subscriptionPackages?.map {
                    // Matching is by productId, so the clicked package becomes selected and every
                    // other one is cleared, unless several packages share that id, in which case
                    // all of them are selected.
                    it.copy(isSelected = intent.item.productId == it.productId)
                }
                setState { it.copy(subscriptionPackages = updatedPackages) }

                // The effect is sent even when the list is null and nothing changed.
                sendEffect(SubscriptionPackageEffect.ClickSubscriptionPackage)
            }

            SubscriptionPackageIntent.SetToIdle -> {
                /**
                 * Update the status to idle
                 */
                setState { it.copy(status = SubscriptionPackageViewState.Status.Idle) }
            }

            is SubscriptionPackageIntent.SubmitData -> {

                // Copied to a mutable list so index 0 can be replaced without touching the
                // intent's list; a null input leaves the state's list null.
                val packageList = intent.subscriptions?.toMutableList()

                /**
                 * This intent is triggered when the data is submitted
                 * Need to set the first product as selected
                 */
                val updatedList = packageList?.apply {
                    // Only index 0 is forced to selected; the other entries keep whatever
                    // isSelected they arrived with, and an empty list ends up with nothing
                    // selected.
                    firstOrNull()?.let { firstProduct ->
                        this[DEFAULT_INDEX] = firstProduct.copy(isSelected = true)
                    }
                }?.map { subscriptionPackage ->
                    val promotionData = subscriptionPackage.promotion
                    val subscriptionId = subscriptionPackage.productId

                    // if promotion data is not null, need to map it to PromotionDataView
                    val updatedPromotion = promotionData?.duration?.let { durationValue ->
                        // Need to get the duration time in millis
                        val durationTime = durationValue.toLong()
                        // The stored value is treated as an epoch-millis deadline, since the
                        // same-day remaining time below is that value minus now.
                        val storedTime = subsRepository.getStoredTime(subscriptionId)

                        val remainingTime: Long = if (storedTime == null) {
                            // Not yet stored -> first time will generate the timer
                            subsRepository.saveTime(durationTime, subscriptionId)
                            // First visit shows the full duration as remaining.
                            durationTime
                        } else {
                            // Already stored, need to check if the stored value already expired
                            val now = System.currentTimeMillis()

                            // Convert to same time format
                            val storedDate = java.time.Instant.ofEpochMilli(storedTime)
                                .atZone(java.time.ZoneId.systemDefault())
                                .toLocalDate()
                            val currentDate = java.time.Instant.ofEpochMilli(now)
                                .atZone(java.time.ZoneId.systemDefault())
                                .toLocalDate()

                            // Compares calendar days in the device time zone: a deadline dated on
                            // an earlier day is renewed to the full duration. On the same day, a
                            // deadline 10 minutes ahead gives 600000 ms, and one already passed
                            // gives 0.
                            if (currentDate.isAfter(storedDate)) {
                                // day already passed
                                subsRepository.saveTime(durationTime, subscriptionId)
                                durationTime
                            } else {
                                // same day, need to check whether the timer already expired or not
                                if (now < storedTime) storedTime - now else 0L
                            }
                        }

                        // The promotion is rebuilt with the computed remainingTime, which the
                        // item's countdown starts from.
                        SubscriptionPackageDataView.PromotionDataView(
                            label = promotionData.label,
                            duration = promotionData.duration,
                            remainingTime = remainingTime
                        )
                    }

                    // Packages without a promotion or without a duration pass through unchanged.
                    if (updatedPromotion != null) {
                        subscriptionPackage.copy(promotion = updatedPromotion)
                    } else {
                        subscriptionPackage
                    }
                }

                setState { it.copy(subscriptionPackages = updatedList) }
            }

            is SubscriptionPackageIntent.SubmitSubscription -> {
                // The first selected package wins; after SubmitData or a click there is normally
                // just one.
                val selectedPackage = currentState.subscriptionPackages?.firstOrNull { it.isSelected }
                if (selectedPackage == null) {
                    // The status is left unchanged, so no loading state is shown.
                    sendEffect(SubscriptionPackageEffect.NoPackageSelected)
                    return
                }

                // OnBuyClicked is sent before the login check, so it also fires for signed-out
                // users.
                sendEffect(SubscriptionPackageEffect.OnBuyClicked(selectedPackage))
                setState { it.copy(status = SubscriptionPackageViewState.Status.PurchaseLoading) }

                launchJob(viewModelScope) {
                    val isLoggedIn = AccountWrapper.getAccount.isLoggedIn()

                    // Signed-out users get a login effect carrying the chosen package, and the
                    // loading status is undone.
                    if (!isLoggedIn) {
                        sendEffect(SubscriptionPackageEffect.LoginRequired(selectedPackage))
                        setState { it.copy(status = SubscriptionPackageViewState.Status.Idle) }
                        return@launchJob
                    }

                    // single() expects exactly one emission; an empty flow or a second value
                    // throws instead of producing a Result.
                    subsRepository.purchaseSubscription(selectedPackage.sku)
                        .single()
                        .apply {
                            when (this) {
                                is Result.Error -> {
                                    setState {
                                        // The state keeps the error type, while the effect lets
                                        // the UI react once.
                                        it.copy(status = SubscriptionPackageViewState.Status.Error(type))
                                    }
                                    sendEffect(SubscriptionPackageEffect.PurchaseError)
                                }

                                is Result.Success -> {
                                    val orderId = data.orderId
                                    val productId = data.subscriptionPackage.productId

                                    // Without both ids no effect is sent and the status stays
                                    // PurchaseLoading.
                                    if (orderId == null || productId == null) {
                                        return@launchJob
                                    }

                                    // Keeps the part before the first colon: "premium:monthly"
                                    // gives "premium", and an id without a colon is used whole.
                                    val subscriptionId =
                                        productId.split(":", limit = 2)
                                            .first()

                                    // Read the subscription delay from the short movie config
                                    val appConfig = config.appConfigRepository
                                        .getRemoteConfig("short_movie_config")
                                        .getData()?.configByBuildType

                                    /**
                                     * Check if the config has subscription_delay
                                     * If not, set the default to 3 seconds
                                     */
                                    val delay = if (appConfig != null) {
                                        // For example {"subscription_delay": 5000} yields 5000; a
                                        // missing key or a null parse result falls back to 3000
                                        // ms.
                                        GsonUtil.parseJsonObject(appConfig)
                                            ?.get("subscription_delay")?.asLong
                                            ?: 3000L
                                    } else {
                                        3000L
                                    }

                                    sendEffect(
                                        SubscriptionPackageEffect.SubscriptionSuccess(
                                            data = SubscriptionResultDataView(
                                                orderId = orderId,
                                                subscriptionId = subscriptionId,
                                                productId = productId,
                                                subscriptionDelay = delay,
                                                packageItem = selectedPackage
                                            )
                                        )
                                    )
                                }
                            }
                        }
                }
            }
        }
    }
}
