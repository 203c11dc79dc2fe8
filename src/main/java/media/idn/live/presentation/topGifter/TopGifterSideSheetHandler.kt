/*
 * Acts as one callback for the top gifter side sheet, chosen by kind. Kind 0 renders a
 * TopGifterViewState: items first, then the personal rank, then the status, so the status has the
 * final say on view visibility. Kind 1 handles a TopGifterEffect by dismissing the sheet and
 * passing the CTA copy to ctaListener. Kind 2 forwards a user action. Kind 3 and any other kind
 * reload. Note that the fragment handler maps kind 2 to reload instead.
 */
package media.idn.live.presentation.topGifter

import androidx.core.view.isVisible
import media.idn.domain.model.ResultError
import media.idn.explore.presentation.topic.TopicCallbackDispatcher
import media.idn.live.R
import media.idn.live.presentation.widget.SideSheetBottomClickListener
import media.idn.live.presentation.widget.SideSheetErrorView

class TopGifterSideSheetHandler(
    val sheet: AudienceTopGifterSideSheet,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val state = p1 as TopGifterViewState
                // The binding is used without a null check, unlike the fragment handler.
                val binding = sheet.binding
                val myRankView = binding.myRankView
                val recyclerView = binding.rvTopGifter
                val errorView = binding.errorView
                val emptyView = binding.llEmptyView

                state.items?.let {
                    // This is computed before submitList, since afterwards the adapter holds the
                    // new items. Where the fragment sends an impression fragment result, the sheet
                    // calls its own listener directly. A null adapter counts as not empty.
                    val isEmpty = sheet.adapter?.currentList?.isEmpty() == true
                    if (isEmpty) {
                        sheet.listener.onClicked()
                    }
                    sheet.adapter?.submitList(it)
                    recyclerView.isVisible = true
                    errorView.isVisible = false
                    emptyView.isVisible = false
                }
                state.myRank?.let {
                    when (it.status) {
                        MyRankViewState.Status.Idle -> {
                            // A null rank hides the row and skips showRank.
                            myRankView.isVisible = it.rank != null
                            it.rank?.let { myRank ->
                                myRankView.showRank(
                                    myRank,
                                    { userAction ->
                                        sheet.viewModel.dispatch(
                                            TopGifterIntent.ClickActionButton(
                                                userAction
                                            )
                                        )
                                    }
                                )
                            }
                        }

                        MyRankViewState.Status.Error -> {
                            // The row is shown even without a rank, and its retry reloads
                            // everything.
                            myRankView.visibility = android.view.View.VISIBLE
                            myRankView.showError({
                                sheet.viewModel.dispatch(TopGifterIntent.LoadTopGifter)
                            })
                        }
                    }
                }
                // Binding the status lets the Error branch read status.error.
                when (val status = state.status) {
                    TopGifterViewState.Status.Idle -> {
                        sheet.setLoadingState(binding, false)
                    }

                    TopGifterViewState.Status.Loading -> {
                        sheet.setLoadingState(binding, true)
                    }

                    TopGifterViewState.Status.Empty -> {
                        sheet.setLoadingState(binding, false)
                        emptyView.isVisible = true
                        recyclerView.isVisible = false
                        errorView.isVisible = false
                    }

                    is TopGifterViewState.Status.Error -> {
                        sheet.setLoadingState(binding, false)
                        // NETWORK errors get no-network copy, a retry button and a secondary
                        // bottom button. Every other error gets the generic copy with only a
                        // retry.
                        when (status.error) {
                            ResultError.NETWORK -> {
                                errorView.run {
                                    visibility = android.view.View.VISIBLE
                                    setTitle(R.string.error_no_network_title)
                                    setDescription(R.string.error_no_network_description)
                                    setImageResource(R.drawable.ic_error_top_gifter)
                                    configureButton(
                                        SideSheetErrorView.ButtonStyle.FILL,
                                        context.getString(R.string.button_retry),
                                        {
                                            sheet.viewModel.dispatch(TopGifterIntent.LoadTopGifter)
                                        }
                                    )
                                    // Secondary outline button
                                    val outlineStyle = SideSheetErrorView.ButtonStyle.OUTLINE
                                    // The click action is a TopicCallbackDispatcher built on this
                                    // error view with kind 14. What it does is defined in that
                                    // class.
                                    val outlineText = context.getString(R.string.idn_button_see_exclusive_content)
                                    val onOutlineClick = TopicCallbackDispatcher(this, 14)
                                    val errorBinding = this.binding
                                    // The style is applied first, then the button matching that
                                    // style gets the text and a SideSheetBottomClickListener. That
                                    // listener's last argument is 0 for the fill button and 1 for
                                    // the outline button.
                                    setBottomButtonStyle(outlineStyle)
                                    when (outlineStyle) {
                                        SideSheetErrorView.ButtonStyle.FILL -> {
                                            errorBinding.btnBottomFill.setText(outlineText)
                                            errorBinding.btnBottomFill.setOnClickListener(
                                                SideSheetBottomClickListener(onOutlineClick, this, 0)
                                            )
                                        }

                                        SideSheetErrorView.ButtonStyle.OUTLINE -> {
                                            errorBinding.btnBottomOutline.setText(outlineText)
                                            errorBinding.btnBottomOutline.setOnClickListener(
                                                SideSheetBottomClickListener(onOutlineClick, this, 1)
                                            )
                                        }

                                        SideSheetErrorView.ButtonStyle.HIDDEN -> Unit
                                    }
                                }
                            }

                            else -> {
                                errorView.run {
                                    visibility = android.view.View.VISIBLE
                                    setTitle(R.string.error_top_gifter_title_v2)
                                    setDescription(R.string.error_top_gifter_description)
                                    setImageResource(R.drawable.ic_error_top_gifter_default)
                                    configureButton(
                                        SideSheetErrorView.ButtonStyle.FILL,
                                        context.getString(R.string.button_retry),
                                        {
                                            sheet.viewModel.dispatch(TopGifterIntent.LoadTopGifter)
                                        }
                                    )
                                }
                            }
                        }
                        // Both error variants hide the list and empty views once the error view is
                        // configured.
                        recyclerView.isVisible = false
                        emptyView.isVisible = false
                    }
                }
            }

            1 -> when (p1 as TopGifterEffect) {
                TopGifterEffect.OpenGiftBottomSheet -> {
                    // The sheet is dismissed before the CTA callback runs. orEmpty turns a missing
                    // rank or action into empty copy, so onCtaClicked never receives null.
                    sheet.dismiss()
                    val ctaText =
                        sheet.viewModel.value.myRank?.rank?.userAction?.text().orEmpty()
                    sheet.ctaListener.onCtaClicked(ctaText)
                }
            }

            // p1 is cast without a check, so this kind must only receive a UserAction.
            2 -> sheet.viewModel.dispatch(TopGifterIntent.ClickActionButton(p1 as TopGifterDataView.UserAction))

            3 -> sheet.viewModel.dispatch(TopGifterIntent.LoadTopGifter)

            else -> sheet.viewModel.dispatch(TopGifterIntent.LoadTopGifter)
        }
    }
}
