/*
 * Turns fragment-side events into UI work for the member search screen, with the caller id
 * choosing the role. Id 0 renders a view state, 1 handles a one-off effect, and any other id
 * retries through the fragment's model. The callback reaches into the fragment's adapter, scroll
 * listener, fragment managers and activity-result launchers. It also calls requireContext, so it
 * relies on the fragment being attached. The connectivity sheet's retry action is itself an
 * instance of this class with id 2, which ends in the retry branch.
 */
package media.idn.explore.presentation.search.member

import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showLoginBottomSheet
import media.idn.domain.model.ResultError
import media.idn.navigation.IProfileRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class SearchMemberFragmentCallback(
    private val fragment: SearchMemberFragment,
    private val callerId: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (callerId) {
            0 -> {
                val viewState = value as SearchMemberViewState
                // A non-null list means a load has finished. Clearing the scroll listener's
                // loading flag lets paging trigger again, the footer indicator is removed, the
                // list is submitted and the empty view is hidden.
                if (viewState.dataView != null) {
                    fragment.scrollListener.loading = false
                    fragment.memberAdapter.setLoading(false)
                    fragment.memberAdapter.submitList(viewState.dataView)
                    fragment.showEmptyResult(false)
                }
                // Status is checked after the list, so a state that carries both a list and
                // Loading ends with the indicator shown again.
                when (viewState.status) {
                    is SearchMemberViewState.Status.Loading -> {
                        fragment.memberAdapter.setLoading(true)
                    }

                    is SearchMemberViewState.Status.Idle -> {
                        // Idle without a list (a failed load) clears the indicator of the earlier Loading.
                        if (viewState.dataView == null) fragment.memberAdapter.setLoading(false)
                    }
                }
            }

            1 -> {
                val effect = value as SearchMemberEffect
                when (effect) {
                    is SearchMemberEffect.Error -> {
                        when (effect.type) {
                            ResultError.NETWORK -> {
                                fragment.childFragmentManager
                                    .showConnectivityIssueBottomSheet(
                                        onRetry = SearchMemberFragmentCallback(fragment, 2)
                                    )
                            }

                            else -> {
                                // Any error other than a network one shows the generic
                                // server-error sheet on the parent fragment manager.
                                ServerErrorBottomSheet(fragment.parentFragmentManager).showSheet(true)
                            }
                        }
                    }

                    is SearchMemberEffect.Empty -> {
                        fragment.memberAdapter.setLoading(false)
                        fragment.showEmptyResult(true)
                    }

                    is SearchMemberEffect.OpenLoginBottomSheet -> {
                        fragment.parentFragmentManager.showLoginBottomSheet(
                            launcher = fragment.loginActivityResult,
                            onResult = { }
                        )
                    }

                    is SearchMemberEffect.OpenProfile -> {
                        // The router is resolved from Koin on demand
                        val profileRouter = object : KoinComponent {
                            val router: IProfileRouter by inject()
                        }.router
                        profileRouter.run {
                            // memberSelected must already be set by the row click that led here.
                            // The profile screen's result comes back through
                            // searchMemberActivityResult.
                            openPublicProfile(fragment.memberSelected.uuid)
                            navigate(fragment.requireContext(), fragment.searchMemberActivityResult)
                        }
                    }
                }
            }

            else -> {
                fragment.model.retry()
            }
        }
    }
}
