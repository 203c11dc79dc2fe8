/*
 * Routes a single callback type to one of four jobs for the follow list, picked by `kind`. Kind 0
 * takes a `FollowListViewState` and drives the adapter, shimmer and list visibility. Kind 1 takes
 * a `FollowListEffect` and shows an empty state, resets the `loadMoreListener` or opens a public
 * profile. Kind 2 asks the view model to retry. Any other kind takes the last visible index and
 * requests more data. Every branch casts its argument, so an argument of the wrong type for its
 * `kind` throws `ClassCastException`.
 */
package media.idn.profile.presentation.profile.follow

import androidx.core.os.bundleOf
import media.idn.core.R as DR
import media.idn.core.extension.navigateTo
import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.domain.model.ResultError
import media.idn.profile.presentation.profile.publicpage.PublicProfileFragment

/**
 * Callback of [FollowListFragment], chosen by [kind]: 0 renders the view state, 1 handles effects,
 * 2 retries after a button click, anything else loads the next page.
 */
class FollowListHandler(
    private val fragment: FollowListFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                val state = any as FollowListViewState
                val list = state.list
                // A null list leaves the adapter untouched. Otherwise `toList()` submits a new
                // copy, so later changes to `state.list` do not change what the adapter holds.
                if (list != null) {
                    fragment.adapter?.setLoading(false)
                    fragment.adapter?.submitList(list.toList())
                    fragment.setShimmerVisible(false)
                }
                // Status is applied after the list, so `Loading` turns the shimmer back on even
                // when the block above just hid it.
                when (state.status) {
                    is FollowListViewState.Status.Idle -> {
                        fragment.updateListVisibility(false)
                        fragment.setShimmerVisible(false)
                    }
                    is FollowListViewState.Status.Loading -> {
                        fragment.setShimmerVisible(true)
                        fragment.updateListVisibility(false)
                    }
                    is FollowListViewState.Status.LoadingNextPage -> {
                        // Only the adapter's loading flag changes here. Shimmer and list
                        // visibility stay as they are while the next page loads.
                        fragment.adapter?.setLoading(true)
                    }
                }
            }
            1 -> {
                val effect = any as FollowListEffect
                when (effect) {
                    is FollowListEffect.Error -> {
                        fragment.setShimmerVisible(false)
                        val popupTitle = effect.title
                        val popupMessage = effect.message
                        // `!!` throws if the binding is already null when the effect arrives.
                        val binding = fragment.binding!!
                        // `EMPTY` shows the box icon with the effect's own text. `NETWORK` ignores
                        // that text and uses the no-connection string with a FILL button. Every
                        // other type shows the effect's text with a FILL button.
                        when (effect.type) {
                            ResultError.EMPTY -> fragment.showEmptyState(binding, DR.drawable.ic_box_1, popupTitle, popupMessage)
                            ResultError.NETWORK -> fragment.showEmptyState(binding, DR.drawable.ic_wifi_off_1, fragment.getString(DR.string.error_message_no_connection), buttonStyle = IDNEmptyView.ButtonStyle.FILL)
                            else -> fragment.showEmptyState(binding, DR.drawable.ic_wifi_off_1, popupTitle, popupMessage, IDNEmptyView.ButtonStyle.FILL)
                        }
                        fragment.updateListVisibility(true)
                    }
                    is FollowListEffect.ResetPagination -> {
                        val listener = fragment.loadMoreListener
                        // Restoring page 1, enabled, and a previous total of 0 lets scrolling
                        // trigger pages from the start again. If there is no listener, this does
                        // nothing.
                        if (listener != null) {
                            listener.page = 1
                            listener.isEnabled = true
                            listener.previousTotalItemCount = 0
                        }
                    }
                    is FollowListEffect.OpenProfile -> {
                        val uuid = effect.uuid
                        val bundle = bundleOf("uuid" to uuid, "username" to null)
                        fragment.activity?.let {
                            // The tag embeds the uuid, so two profiles get distinct tags, e.g.
                            // uuid "42" gives "PUBLIC_PROFILE42". A null activity skips
                            // navigation.
                            val tag = "PUBLIC_PROFILE$uuid"
                            val profileFragment = PublicProfileFragment()
                            profileFragment.arguments = bundle
                            it.navigateTo(profileFragment, tag, true)
                        }
                    }
                }
            }
            2 -> {
                val it = any as IDNButton
                fragment.viewModel.retry()
            }
            else -> {
                // The request starts one past the last visible item, e.g. 19 gives 20, and reuses
                // the current keyword.
                val lastVisibleItem = any as Int
                val currentKeyword = fragment.viewModel.currentState.keyword
                fragment.viewModel.handleIntent(FollowListIntent.GetData(currentKeyword, lastVisibleItem + 1))
            }
        }
    }
}
