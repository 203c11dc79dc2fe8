/*
 * Routes callbacks for the events screen through one class, where the integer caseIndex chosen at
 * construction picks the branch and how the untyped argument is cast. Case 1 renders view states
 * from the view model, and case 2 handles one-off error effects. Case 3 reacts to a chip tap,
 * cases 0 and 4 reload from a bottom sheet, and any other index sets up a server-error sheet.
 * Instances built inside the branches with indexes 3 and 0 chain the callbacks together. All
 * branches read or write state held on the fragment: its view model, binding, adapter and
 * pagination listener.
 */
package media.idn.explore.presentation.events

import android.view.View
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.common.CommonChipMenuAdapter
import media.idn.core.presentation.widget.common.CommonChipMenuDataView
import media.idn.core.presentation.widget.recyclerView.HorizontalMarginItemDecoration
import media.idn.explore.R
import media.idn.explore.eventTracker.SelectTab

/**
 * The cast in each branch throws ClassCastException if the argument's type does not match the
 * index, so callers must pair each index with the object they pass.
 */
class EventsFragmentCallback(private val fragment: EventsFragment, private val caseIndex: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (caseIndex) {
            0 -> {
                p1 as ServerErrorBottomSheet
                fragment.viewModel.reload()
            }

            1 -> {
                val viewState = p1 as EventViewState
                with(fragment.binding) {
                    when (viewState.status) {
                        is EventStatus.Idle -> {
                            // NO-OP
                        }

                        is EventStatus.CategoryGroups.Load,
                        is EventStatus.Events.Load,
                        -> {
                            // Loading either category groups or events hides the empty state and
                            // shows the shimmer placeholder.
                            llEmptyState.visibility = View.GONE
                            fragment.setShimmerVisible(this, true)
                        }

                        is EventStatus.CategoryGroups.Success -> {
                            viewState.categoryGroups?.let { events ->
                                with(rvCategories) {
                                    // Null slugs and names become empty strings, and every chip
                                    // starts unselected.
                                    val commonChipMenuDataView = ArrayList(events.map { CommonChipMenuDataView(it.slug.orEmpty(), it.name.orEmpty(), false) })

                                    // The chip whose slug matches the category_group argument is
                                    // preselected, and the first chip is used when none matches.
                                    // For example, groups [a, b] with argument b select b, and
                                    // with argument c they select a. An empty list selects nothing
                                    // and loads no events.
                                    val categorySlug =
                                        commonChipMenuDataView.firstOrNull {
                                            it.slug == fragment.requireArguments().getString("category_group")
                                        } ?: commonChipMenuDataView.firstOrNull()
                                    categorySlug?.apply {
                                        categorySlug.selected = true
                                        IDNFirebaseAnalytics.trackEvent(SelectTab(categorySlug.name))
                                        // Selecting the chip here also logs a tab selection and
                                        // starts the first-page event load for its slug.
                                        fragment.viewModel.handleIntent(EventIntent.Events.Load(categorySlug.slug))
                                    }

                                    // This branch runs again after each reload, so the check keeps
                                    // margin decorations from stacking.
                                    if (itemDecorationCount == 0) addItemDecoration(HorizontalMarginItemDecoration(fragment.requireContext(), R.dimen.content_margin_normal))
                                    // Tapping a chip routes to case 3 of this class.
                                    adapter = CommonChipMenuAdapter(commonChipMenuDataView, EventsFragmentCallback(fragment, 3))
                                }
                            }
                        }

                        is EventStatus.Events.Success -> {
                            fragment.setShimmerVisible(this, false)
                            with(rvEvents) {
                                viewState.dataView?.let { dataView ->
                                    val category = viewState.selectedCategoryGroup?.slug
                                    // Times are shown only when the state holds a selected
                                    // category group, which the view model sets only when the
                                    // loaded slug matches one of the groups.
                                    fragment.adapter.showTimes = category != null
                                    fragment.adapter.submitList(dataView)

                                    // Pagination
                                    fragment.paginationListener?.let { removeOnScrollListener(it) }
                                    // The previous listener is removed first so only one scroll
                                    // listener requests pages. The new one is bound to the slug
                                    // currently shown.
                                    val paginationListener = EventsPaginationListener(category, fragment, fragment.layoutManager)
                                    fragment.paginationListener = paginationListener
                                    addOnScrollListener(paginationListener)
                                }
                            }
                        }

                        is EventStatus.Events.PaginationSuccess -> {
                            // Clearing the loading flag lets the listener request more pages. The
                            // submitted list already holds all earlier pages and the ads, so it
                            // replaces the adapter contents.
                            viewState.dataView?.let { dataView ->
                                fragment.paginationListener?.loading = false
                                fragment.adapter.submitList(dataView)
                            }
                        }

                        else -> {}
                    }
                }
            }

            2 -> {
                val binding = fragment.binding
                // Each effect is a one-off error, and every path passes its type and status to the
                // fragment's showError.
                when (val effect = p1 as EventEffect) {
                    is EventEffect.CategoryGroups.Error -> {
                        fragment.showError(type = effect.type, status = effect.status, emptyContentParameter = null)
                    }
                    is EventEffect.Events.Error -> {
                        // Only the first-page events error supplies an empty-content callback,
                        // which hides the shimmer and shows the empty state.
                        fragment.setShimmerVisible(binding, false)
                        fragment.showError(
                            type = effect.type,
                            status = effect.status,
                            emptyContentParameter = {
                                fragment.setShimmerVisible(binding, false)
                                binding.llEmptyState.visibility = View.VISIBLE
                            },
                        )
                    }
                    is EventEffect.Events.PaginationError -> {
                        // A failed page clears the loading flag so the listener can request pages
                        // again.
                        fragment.paginationListener?.loading = false
                        fragment.showError(type = effect.type, status = effect.status, emptyContentParameter = null)
                    }
                }
            }
            4 -> {
                p1 as IDNBottomSheet
                fragment.viewModel.reload()
            }
            3 -> {
                // A chip tap empties the list before the first page of the tapped slug loads, so
                // events of the previous group are not shown during the shimmer.
                val chip: CommonChipMenuDataView = p1 as CommonChipMenuDataView
                fragment.adapter.submitList(null)
                fragment.viewModel.handleIntent(EventIntent.Events.Load(chip.slug))
            }
            else -> {
                // Any other index sets up a server-error sheet. Retry goes to case 0, which
                // reloads, and cancel only dismisses the sheet.
                val sheet = p1 as ServerErrorBottomSheet
                sheet.onRetry = EventsFragmentCallback(fragment, 0)
                sheet.onCancel = { sheet.dismiss() }
            }
        }
    }
}
