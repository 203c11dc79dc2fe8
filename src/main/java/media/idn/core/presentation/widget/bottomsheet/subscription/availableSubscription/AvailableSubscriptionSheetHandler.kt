/*
 * Connects the available-subscription bottom sheet to its view model: stateObserver renders each
 * view state, effectObserver turns a claim result into a snackbar, and claimClickListener sends
 * the claim intent. In Init the sheet sets its illustration, title, message and two buttons, and
 * the right button sends ClaimSubscription with the sheet's orderId to viewModel.handleIntent.
 * Loading and Idle then switch the right button's progress indicator on and off while the request
 * runs. Both ClaimSuccess and ClaimFailed dismiss the sheet and show a long snackbar on the
 * activity's root view.
 */
package media.idn.core.presentation.widget.bottomsheet.subscription.availableSubscription

import media.idn.core.R
import media.idn.core.extension.rootView
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheet.DoubleButtonsStyle
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet

internal fun AvailableSubscriptionBottomSheet.claimClickListener(): Function1<IDNBottomSheet, Unit> =
    {
        viewModel.handleIntent(ClaimSubscription(orderId))
    }

internal fun AvailableSubscriptionBottomSheet.stateObserver(): Function1<AvailableSubscriptionViewState, Unit> =
    {
        when (it.state) {
            AvailableSubscriptionViewState.State.Init -> {
                val portalName = it.subscription.portal?.name.orEmpty()
                val title =
                    resources.getString(R.string.subscription_use_now_desc, portalName)
                val message = resources.getString(R.string.subscription_use_now_use_package)
                setIllustration(R.drawable.il_msgbox_complete)
                // A title or message already set on the sheet wins over the resource defaults
                // built above; with no portal, the portal name in the default title is an empty
                // string.
                setTitle(text = this.title ?: title)
                setMessage(text = this.message ?: message)
                setupDoubleButtons(DoubleButtonsStyle.MIX) {
                    setLeftButton(R.string.subscription_use_now_later) { dismiss() }
                    // claimClickListener only builds the lambda, so it must be invoked with the
                    // sheet as receiver to actually send the intent.
                    setRightButton(R.string.subscription_use_now_claim) { claimClickListener().invoke(this@stateObserver) }
                }
            }

            AvailableSubscriptionViewState.State.Idle -> {
                setRightInProgress(inProgress = false)
            }

            AvailableSubscriptionViewState.State.Loading -> {
                setRightInProgress(inProgress = true)
            }
        }
    }

internal fun AvailableSubscriptionBottomSheet.effectObserver(): Function1<AvailableSubscriptionEffect, Unit> =
    {
        when (it) {
            is AvailableSubscriptionEffect.ClaimSuccess -> {
                var title =
                    resources.getString(
                        R.string.snackbar_voucher_use_now_success_title,
                        it.portalName
                    )
                var message =
                    resources.getString(
                        R.string.snackbar_voucher_use_now_success_desc,
                        it.periodDays
                    )
                // The sheet is dismissed first, so the snackbar goes on the activity root view,
                // and no snackbar is shown when there is no activity or root view.
                dismiss()
                var status = IDNTooltip.Status.SUCCESS
                // A non-null title or message from the effect replaces the resource text;
                // otherwise the defaults stay.
                it.title?.let { t -> title = t }
                it.message?.let { m -> message = m }
                activity?.rootView()
                    ?.let { v ->
                        IDNSnackBar.makeSnackBar(
                            view = v,
                            status = status,
                            message = message,
                            duration = IDNSnackBar.Duration.LONG,
                            config = { setTitle(title) }
                        )
                            .show()
                    }
            }

            is AvailableSubscriptionEffect.ClaimFailed -> {
                var title =
                    resources.getString(R.string.snackbar_voucher_use_now_failed_title, it.portalName)
                var message = getString(R.string.snackbar_voucher_use_now_failed_message)
                dismiss()
                var status = IDNTooltip.Status.ERROR
                it.title?.let { t -> title = t }
                it.message?.let { m -> message = m }
                activity?.rootView()
                    ?.let { v ->
                        IDNSnackBar.makeSnackBar(
                            view = v,
                            status = status,
                            message = message,
                            duration = IDNSnackBar.Duration.LONG,
                            config = { setTitle(title) }
                        )
                            .show()
                    }
            }
        }
    }
