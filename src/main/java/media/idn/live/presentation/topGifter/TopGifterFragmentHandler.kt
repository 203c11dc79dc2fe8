/*
 * Acts as one callback whose job depends on kind. Kind 0 renders a TopGifterViewState, kind 1
 * handles a TopGifterEffect, kind 2 ignores its argument and reloads, and any other kind forwards
 * a user action. Rendering applies items first, then the personal rank, then the status. Because
 * the status branch runs last, it decides which of the list, empty and error views stays visible.
 * Events go to the parent through parentFragmentManager result keys, and every retry goes back to
 * the view model as LoadTopGifter.
 */
package media.idn.live.presentation.topGifter

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.live.R

class TopGifterFragmentHandler(
    val fragment: AudienceTopGifterFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val state = p1 as TopGifterViewState
                // The binding is force-unwrapped, so a state arriving while the fragment has no
                // view binding throws here.
                val binding = fragment.binding!!
                val emptyView = binding.emptyView
                val emptyViewError = binding.errorView
                val recyclerView = binding.rvTopGifter
                val myRankView = binding.myRankView

                // A null items leaves every view untouched. A non-null list, even an empty one,
                // shows the recycler and hides the empty and error views until the status branch
                // below overrides them.
                state.items?.let {
                    // This is checked before submitList, because afterwards the adapter would
                    // already hold the new items. The impression result is sent whenever items
                    // arrive while the adapter's list is empty, as on the first load. A null
                    // adapter sends nothing.
                    if (fragment.adapter?.currentList?.isEmpty() == true) {
                        fragment.parentFragmentManager.setFragmentResult(
                            "top-gifter-impression-key",
                            bundleOf()
                        )
                    }
                    fragment.adapter?.submitList(it)
                    recyclerView.isVisible = true
                    emptyView.isVisible = false
                    emptyViewError.isVisible = false
                }

                state.myRank?.let {
                    when (it.status) {
                        MyRankViewState.Status.Idle -> {
                            // A null rank hides the row and skips showRank entirely.
                            myRankView.isVisible = it.rank != null
                            it.rank?.let { myRank ->
                                myRankView.showRank(
                                    myRank,
                                    { userAction ->
                                        fragment.viewModel.dispatch(
                                            TopGifterIntent.ClickActionButton(
                                                userAction
                                            )
                                        )
                                    },
                                )
                            }
                        }

                        MyRankViewState.Status.Error -> {
                            // Unlike the Idle branch, the row is forced visible even without a
                            // rank, and its retry reloads all top gifter data rather than only the
                            // rank.
                            myRankView.visibility = android.view.View.VISIBLE
                            myRankView.showError(
                                {
                                    fragment.viewModel.dispatch(TopGifterIntent.LoadTopGifter)
                                }
                            )
                        }
                    }
                }

                // The status runs after items, so an Empty or Error status hides the recycler that
                // the items block may have just shown.
                when (state.status) {
                    TopGifterViewState.Status.Idle -> {
                        fragment.setLoadingState(binding, false)
                    }

                    TopGifterViewState.Status.Loading -> {
                        fragment.setLoadingState(binding, true)
                    }

                    TopGifterViewState.Status.Empty -> {
                        fragment.setLoadingState(binding, false)
                        emptyView.visibility = android.view.View.VISIBLE
                        emptyView.setTitle(fragment.getString(R.string.now_empty_title))
                        emptyView.setDescription(null)
                        emptyView.setImageResource(R.drawable.ic_gift_empty_top_gifter)
                        recyclerView.isVisible = false
                        emptyViewError.isVisible = false
                    }

                    is TopGifterViewState.Status.Error -> {
                        // The same generic error copy is used for every error type, whereas the
                        // side sheet handler picks its copy by error type.
                        fragment.setLoadingState(binding, false)
                        emptyViewError.visibility = android.view.View.VISIBLE
                        emptyViewError.setTitle(R.string.error_top_gifter_title_v2)
                        emptyViewError.setDescription(R.string.error_top_gifter_description)
                        emptyViewError.setImageResource(R.drawable.ic_error_top_gifter)
                        emptyViewError.configureButton(
                            IDNEmptyView.ButtonStyle.FILL,
                            fragment.getString(R.string.button_retry),
                            {
                                fragment.viewModel.dispatch(TopGifterIntent.LoadTopGifter)
                            }
                        )
                        recyclerView.isVisible = false
                        emptyView.isVisible = false
                    }
                }
            }

            1 -> when (p1 as TopGifterEffect) {
                TopGifterEffect.OpenGiftBottomSheet -> {
                    // This is null when there is no rank or no user action. bundleOf then maps the
                    // key to null, and the bottom sheet result listener falls back to its default
                    // copy.
                    val ctaText =
                        fragment.viewModel.value.myRank?.rank?.userAction?.text()
                    fragment.parentFragmentManager.setFragmentResult(
                        "top-gifter-gift-catalog-key",
                        bundleOf("top-gifter-cta-copy" to ctaText)
                    )
                }
            }

            2 -> fragment.viewModel.dispatch(TopGifterIntent.LoadTopGifter)

            else -> fragment.viewModel.dispatch(TopGifterIntent.ClickActionButton(p1 as TopGifterDataView.UserAction))
        }
    }
}
