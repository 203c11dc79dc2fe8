/*
 * Runs a bottom sheet for buying gold packages as an MVI view model. Intents enter through
 * handleIntent, which either changes state at once, sends a one-off effect, or launches repository
 * work on the IO dispatcher. On creation it fetches the balance, gold packages and announcements
 * in parallel and merges them into the view state through reducer objects. Buying a package first
 * records it in state, then looks for a pending payment, and goes to checkout only when none
 * exists.
 */
package media.idn.core.presentation.widget.bottomsheet.topup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.framework.interactor.TopUpGoldBottomSheetInteractors
import media.idn.core.framework.mapper.TopUpGoldBottomSheetMapper
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.common.ICommonRepository
import media.idn.domain.repository.payment.IPaymentRepository
import timber.log.Timber

/**
 * Starts in Idle, but the init block moves it to Loading at once. Results come back through
 * setState for screen state and sendEffect for one-off events.
 */
class TopUpGoldBottomSheetViewModel(
    private val accountRepository: IAccountRepository,
    private val commonRepository: ICommonRepository,
    private val paymentRepository: IPaymentRepository,
    private val interactor: TopUpGoldBottomSheetInteractors
) : MviViewModel<
        TopUpGoldBottomSheetIntent,
        TopUpGoldBottomSheetViewState,
        TopUpGoldBottomSheetEffect
        >(
    initialState = TopUpGoldBottomSheetViewState(
        stateStatus = TopUpGoldBottomSheetStateStatus.Idle
    ),
) {
    // Loading starts as soon as the view model is built, so the sheet never waits in Idle for a
    // first intent.
    init {
        handleIntent(TopUpGoldBottomSheetIntent.LoadInitialData)
    }

    /** Applies one of the sheet's state reducers. */
    @Suppress("UNCHECKED_CAST")
    private fun updateState(reducer: Function1<*, *>) =
        setState { (reducer as (Any?) -> Any?)(it) as TopUpGoldBottomSheetViewState }

    private suspend fun checkPendingPayment(
        gp: TopUpGoldsBottomSheetDataView.GoldPackage
    ) {
        // The lookup has three outcomes: status 200 with no data goes to checkout, any other
        // Success shows the pending payment, and everything else is treated as an error.
        val res = interactor.getLastPendingPayment()
        // Checkout only proceeds when the lookup succeeds without a pending payment
        if (res.status == 200 && res.getData() == null) {
            checkout(gp)
        } else if (res is Result.Success) {
            // A payment still waiting is offered to finish or cancel before another starts.
            setState { copy(stateStatus = TopUpGoldBottomSheetStateStatus.PendingPayment(res.data)) }
        } else {
            // The error is sent as an effect, not stored in state, so the loaded packages stay on
            // screen.
            sendEffect(
                TopUpGoldBottomSheetEffect.TopUpError((res as Result.Error).message)
            )
        }
    }

    // Loading fails as a whole when gold packages or balance fail. A failed announcement only
    // leaves the announcement out.
    private suspend fun getInitialData() {
        try {
            // Inside coroutineScope, an exception in any async block cancels the other two and is
            // rethrown to the surrounding try. This also covers single() failing when a flow does
            // not emit exactly one value.
            coroutineScope {
                val accountRepositoryAsync = async {
                    accountRepository.getBalances(true)
                }

                val goldPackagesAsync = async {
                    interactor.getGoldPackages(Unit)
                }

                val commonRepositoryAsync = async {
                    commonRepository.getAnnouncements().single()
                }

                // The balance and package calls return flows that are collected after await, while
                // the announcement flow is collected inside its own async block.
                val balance = accountRepositoryAsync.await().single()
                val goldPackages = goldPackagesAsync.await().single()
                val announcement = commonRepositoryAsync.await()

                // Package failure is checked before balance failure, so when both fail, the
                // package error decides the state. The return skips the success path below.
                if (goldPackages is Result.Error) {
                    updateState(
                        TopUpGoldErrorStateUpdater(goldPackages, 0)
                    )
                    return@coroutineScope
                }

                if (balance is Result.Error) {
                    updateState(
                        TopUpGoldErrorStateUpdater(balance, 1)
                    )
                    return@coroutineScope
                }

                if (balance is Result.Success && goldPackages is Result.Success) {
                    // Only the first announcement is shown. An empty list or a failed result both
                    // give null, which leaves the announcement field empty.
                    val announcementData = if (announcement is Result.Success) {
                        announcement.data.firstOrNull()
                    } else null

                    updateState(
                        TopUpGoldStateReducer(
                            TopUpGoldsBottomSheetDataView(
                                goldBalance = balance.data.getBalance(IDNCurrency.GOLD),
                                goldPackages = goldPackages.data.map {
                                    // Each domain package is copied into the view model's data
                                    // view. Points come from the pricing's exchange entry for
                                    // IDNCurrency.POINTS.
                                    val pricing = it.pricing
                                    TopUpGoldsBottomSheetDataView.GoldPackage(
                                        name = it.name,
                                        imageUrl = it.imageUrl,
                                        pricing = TopUpGoldsBottomSheetDataView.GoldPackage.Pricing(
                                            productId = pricing.productId,
                                            originalPrice = pricing.price,
                                            discountPrice = pricing.discountPrice,
                                            gold = pricing.gold,
                                            finalPrice = pricing.finalPrice,
                                            discountRate = pricing.discountRate,
                                            points = pricing.findExchange(IDNCurrency.POINTS)
                                        )
                                    )
                                },
                                announcement = announcementData?.let {
                                    TopUpGoldsBottomSheetDataView.Announcement(
                                        title = it.title,
                                        message = it.message,
                                        url = it.url,
                                        textLink = it.textLink
                                    )
                                }
                            ),
                            6
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception, including one from single(), ends here and is stored in state instead
            // of crashing the coroutine.
            Timber.d(e)
            updateState(
                TopUpGoldStateReducer(e, 5)
            )
        }
    }

    // The checkout charges finalPrice, not originalPrice or discountPrice.
    private suspend fun checkout(gp: TopUpGoldsBottomSheetDataView.GoldPackage) {
        val paymentResult = interactor.checkoutPayment(
            productId = gp.pricing.productId,
            productName = gp.name,
            price = gp.pricing.finalPrice
        )

        // A successful checkout result goes into state for the sheet to act on, while a failure
        // only sends a TopUpError effect.
        when (paymentResult) {
            is Result.Success -> {
                updateState(
                    TopUpGoldStateReducer(paymentResult, 2)
                )
            }

            is Result.Error -> {
                sendEffect(
                    TopUpGoldBottomSheetEffect.TopUpError(paymentResult.message)
                )
            }
        }
    }

    // Used by both cancel and reject, which differ only in the repository call passed as action.
    private suspend fun handlePaymentResult(
        orderId: String,
        action: suspend (String) -> Flow<Result<*>>
    ) {
        // Every emitted result, success included, is forwarded as a TopUpError effect carrying its
        // message, so the view shows whatever text the server returns.
        action(orderId).collect { res ->
            sendEffect(
                TopUpGoldBottomSheetEffect.TopUpError(
                    message = when (res) {
                        is Result.Success -> res.message
                        is Result.Error -> res.message
                    }
                )
            )
        }
    }

    // The base class sees each intent before this dispatch runs.
    override fun handleIntent(intent: TopUpGoldBottomSheetIntent) {
        super.handleIntent(intent)
        when (intent) {
            TopUpGoldBottomSheetIntent.CloseBottomSheet -> sendEffect(
                TopUpGoldBottomSheetEffect.BottomSheetClosed
            )

            is TopUpGoldBottomSheetIntent.TopUpGold -> {
                // The chosen package is written to state on the calling thread before the
                // pending-payment check starts in the background, so the selection is already
                // visible while the lookup runs.
                updateState(TopUpGoldStateReducer(TopUpGoldBottomSheetMapper.toDomain(intent.goldPackage), 4))
                viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                    checkPendingPayment(intent.goldPackage)
                }
            }

            is TopUpGoldBottomSheetIntent.SelectGoldPackage -> updateState(
                TopUpGoldStateReducer(intent, 3)
            )

            is TopUpGoldBottomSheetIntent.LoadInitialData -> {
                // Loading is set before the coroutine starts, so a repeated LoadInitialData shows
                // Loading again right away.
                setState { copy(stateStatus = TopUpGoldBottomSheetStateStatus.Loading) }
                viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                    getInitialData()
                }
            }

            is TopUpGoldBottomSheetIntent.TopUpSuccess -> setState {
                copy(
                    stateStatus = TopUpGoldBottomSheetStateStatus.TopUpSuccess(
                        intent.transaction,
                        TopUpGoldBottomSheetMapper.toDomain(intent.goldPackage),
                        intent.purchaseToken,
                    )
                )
            }

            is TopUpGoldBottomSheetIntent.CancelPayment -> viewModelScope.launch(
                IDNCoroutineDispatcher.ioDispatcher
            ) {
                // The order id from the intent's transaction identifies which payment to cancel.
                handlePaymentResult(intent.transaction.orderId, paymentRepository::cancelPayment)
            }

            is TopUpGoldBottomSheetIntent.RejectedPayment -> viewModelScope.launch(
                IDNCoroutineDispatcher.ioDispatcher
            ) {
                // The lambda closes over intent.reason, because the shared helper passes only the
                // order id.
                handlePaymentResult(intent.transaction.orderId) { orderId ->
                    paymentRepository.rejectedPayment(orderId, intent.reason)
                }
            }

            is TopUpGoldBottomSheetIntent.ClickInfoIcon -> sendEffect(
                TopUpGoldBottomSheetEffect.OpenIdnLiveGuidance(intent.data)
            )
        }
    }
}
