/*
 * Runs a gold top-up screen in an MVI style. Every intent passes through handleIntent, which
 * updates view state and starts work on the IO dispatcher. Results come back either as state
 * (Loading, Idle with data, Error, PendingPayment, TopUpSuccess) or as one-off effects
 * (StartPaymentFlow, TopUpError). On creation it fetches the balance, gold packages and
 * announcements in parallel. Buying a package first checks for a pending payment and creates a
 * checkout only when none is reported.
 */
package media.idn.profile.presentation.gold.topup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.interactor.gold.config.GetGoldHistoryConfig
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.data
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.common.ICommonRepository
import media.idn.domain.repository.payment.IPaymentRepository
import media.idn.profile.eventTracker.TopUpGoldTracker
import media.idn.profile.framework.interactor.TopUpGoldInteractors
import media.idn.profile.framework.mapper.GoldPackageDomainMapper
import timber.log.Timber

class TopUpGoldViewModel(
  private val accountRepository: IAccountRepository,
  private val commonRepository: ICommonRepository,
  private val paymentRepository: IPaymentRepository,
  private val interactor: TopUpGoldInteractors,
  @JvmField val goldHistoryFlag: GetGoldHistoryConfig,
) : MviViewModel<TopUpGoldIntent, TopUpGoldViewState, TopUpGoldEffect>(
  TopUpGoldViewState(TopUpGoldStateStatus.Idle)
) {

  /**
   * Loading starts as soon as the view model is built, so the screen shows Loading without waiting
   * for the view to send an intent.
   */
  init {
    handleIntent(TopUpGoldIntent.LoadInitialData)
  }

  override fun handleIntent(intent: TopUpGoldIntent) {
    // The base class receives every intent before this method branches on it.
    super.handleIntent(intent)
    when (intent) {
      is TopUpGoldIntent.LoadInitialData -> {
        // The whole state is replaced rather than copied, so earlier data and the selected package
        // are dropped until the load finishes.
        setState { TopUpGoldViewState(TopUpGoldStateStatus.Loading) }
        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) { getInitialData() }
      }

      is TopUpGoldIntent.TopUpGold -> {
        // The selection is stored before the pending-payment check, so a later PendingPayment
        // state still carries the package the user picked.
        setState { copy(selectedGoldPackage = intent.goldPackage) }
        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
          checkPendingPayment(intent.goldPackage)
        }
      }

      is TopUpGoldIntent.TopUpSuccess -> {
        // No network call happens here; the view supplies the transaction and purchase token, and
        // only the package is mapped to its domain form.
        setState {
          copy(
            stateStatus = TopUpGoldStateStatus.TopUpSuccess(
              goldPackage = GoldPackageDomainMapper.toDomain(intent.goldPackage),
              transaction = intent.transaction,
              purchaseToken = intent.purchaseToken,
            )
          )
        }
      }

      is TopUpGoldIntent.SelectGoldPackage -> setState {
        copy(selectedGoldPackage = intent.goldPackage, selectedGoldPackagePosition = intent.position)
      }
      is TopUpGoldIntent.CancelPayment -> {
        // The cancel result reaches the view only as an effect: both the success and the error
        // message are wrapped in TopUpError.
        setState { copy(stateStatus = TopUpGoldStateStatus.Loading) }
        val trx = intent.transaction
        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
          paymentRepository.cancelPayment(trx.orderId).collect {
            sendEffect(
              TopUpGoldEffect.TopUpError(
                it.let { item ->
                  when (item) {
                    is Result.Success -> item.message
                    is Result.Error -> item.message
                  }
                }
              )
            )
          }
        }
        // The analytics event is sent right after the coroutine is launched, without waiting for
        // the cancel call to finish.
        IDNFirebaseAnalytics.trackEvent(TopUpGoldTracker.CloseInAppPurchase(trx))
      }

      is TopUpGoldIntent.RejectedPayment -> {
        setState { copy(stateStatus = TopUpGoldStateStatus.Loading) }
        val trx = intent.transaction
        val reason = intent.reason
        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
          // This works like CancelPayment, except that the user's rejection reason is sent along
          // with the order id.
          paymentRepository.rejectedPayment(
            trx.orderId,
            reason,
          ).collect {
            sendEffect(
              TopUpGoldEffect.TopUpError(
                it.let { item ->
                  when (item) {
                    is Result.Success -> item.message
                    is Result.Error -> item.message
                  }
                }
              )
            )
          }
        }
        IDNFirebaseAnalytics.trackEvent(TopUpGoldTracker.CloseInAppPurchase(trx))
      }
    }
  }

  /**
   * The pending-payment lookup has three outcomes: checkout, a PendingPayment state that keeps the
   * returned data, or an error effect.
   */
  private suspend fun checkPendingPayment(goldPackage: TopUpGoldDataView.GoldPackage) {
    val result = interactor.getLastPendingPayment.repository.loadPayments()
    // Checkout only proceeds when no pending payment is reported
    if (result.status == 200 && result.data == null) {
      checkout(goldPackage)
      return
    }
    // A payment still waiting is offered to finish or cancel before another starts.
    if (result is Result.Success) {
      setState { copy(stateStatus = TopUpGoldStateStatus.PendingPayment(result.data)) }
      return
    }
    // The when expressions over Result in this class cover only Success and Error, so any result
    // that is not Success is cast to Error here.
    sendEffect(TopUpGoldEffect.TopUpError((result as Result.Error).message))
  }

  @Suppress("TooGenericExceptionCaught")
  private suspend fun getInitialData() = try {
      // coroutineScope waits for all three requests. If any of them throws, the sibling requests
      // are cancelled and the exception reaches the catch below.
      coroutineScope {
        val balanceResultAsync = async(context = IDNCoroutineDispatcher.ioDispatcher) {
          accountRepository.getBalances(true)
        }
        val packageResultAsync = async(context = IDNCoroutineDispatcher.ioDispatcher) {
          interactor.getGoldPackages.execute(Unit)
        }
        // No dispatcher is given here, so this request runs on the caller's context, which is
        // already the IO dispatcher from launch.
        val announcementResultAsync = async {
          commonRepository.getAnnouncements().single()
        }

        // The balance and package requests return flows. single() takes their one value and throws
        // into the catch if a flow is empty or emits more than one value.
        val balanceResult = balanceResultAsync.await().single()
        val packageResult = packageResultAsync.await().single()
        val announcementResult = announcementResultAsync.await()

        // The package error is checked first, so when both requests fail the package error is the
        // one shown.
        if (packageResult is Result.Error) {
          setState {
            copy(stateStatus = TopUpGoldStateStatus.Error(packageResult.type, packageResult.message))
          }
          return@coroutineScope
        }
        if (balanceResult is Result.Error) {
          setState {
            copy(stateStatus = TopUpGoldStateStatus.Error(balanceResult.type, balanceResult.message))
          }
          return@coroutineScope
        }

        // A failed announcement request never blocks the screen; it only leads to a null
        // announcement.
        if (balanceResult is Result.Success && packageResult is Result.Success) {
          val data = TopUpGoldDataView(
            gold = balanceResult.data.getBalance(IDNCurrency.GOLD),
            goldPackages = packageResult.data.map { i ->
              TopUpGoldDataView.GoldPackage(
                name = i.name,
                imageUrl = i.imageUrl,
                pricing = i.pricing.let { p ->
                  TopUpGoldDataView.GoldPackage.Pricing(
                    productId = p.productId,
                    price = p.price,
                    discountPrice = p.discountPrice,
                    gold = p.gold,
                    finalPrice = p.finalPrice,
                    discountRate = p.discountRate,
                    points = p.findExchange(IDNCurrency.POINTS),
                  )
                },
              )
            },
            announcement = if (announcementResult is Result.Success && announcementResult.data.isNotEmpty()) {
              // Only the first announcement is used. An empty list means no announcement is shown.
              val announcement = announcementResult.data[0]
              TopUpGoldDataView.Announcement(
                title = announcement.title,
                message = announcement.message,
                url = announcement.url,
                textLink = announcement.textLink,
              )
            } else {
              null
            },
          )

          // The state is built fresh, so any earlier package selection and its position are reset
          // to their defaults.
          setState { TopUpGoldViewState(TopUpGoldStateStatus.Idle, data) }
          return@coroutineScope
        }
      }
    } catch (ex: Exception) {
      // Every exception becomes a GENERAL error state, using the exception message, which may be
      // null.
      Timber.d(ex)
      setState { TopUpGoldViewState(TopUpGoldStateStatus.Error(ResultError.GENERAL, ex.message)) }
    }

  /**
   * The payment is created from the package name, product id and final price. The discounted final
   * price is sent, not the base price.
   */
  private suspend fun checkout(gp: TopUpGoldDataView.GoldPackage) = when (
    val result = interactor.checkoutPayment.repository.createPayment(
      gp.name,
      gp.pricing.productId,
      gp.pricing.finalPrice,
    )
  ) {
    is Result.Success -> {
      // The view receives the created payment before the analytics event is logged.
      sendEffect(TopUpGoldEffect.StartPaymentFlow(result.data))
      IDNFirebaseAnalytics.trackEvent(TopUpGoldTracker.ViewInAppPurchase(result.data))
    }

    is Result.Error -> sendEffect(TopUpGoldEffect.TopUpError(result.message))
  }
}
