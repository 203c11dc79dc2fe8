/*
 * Handles values emitted to the home fragment, with kind deciding whether a value is read as a
 * view state, an effect or a refresh. States drive the skeleton, the refresh spinner, the
 * pagination listener and the series and hero adapters. Effects route to a detail screen or open a
 * link. A refresh resets pagination and asks the view model to reload. The state and refresh paths
 * dereference binding with !!, so they throw once the view is gone.
 */
package media.idn.shortmovie.presentation.home

import media.idn.core.util.link.IDNLinkHandler
import media.idn.shortmovie.presentation.home.adapter.append
import media.idn.navigation.IShortMovieRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NorbeRiaHomeObserver(
    private val fragment: NorbeRiaHomeFragment,
    // 0: view state, 1: effect, otherwise: pull to refresh
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        with(fragment) {
            when (kind) {
                0 -> {
                    // The cast throws ClassCastException if a kind-0 observer receives anything
                    // other than a NorbeRiaHomeViewState, null included.
                    val state = value as NorbeRiaHomeViewState
                    val status = state.status
                    val dataView = state.dataView
                    val sections = state.sections
                    when (status) {
                        is NorbeRiaHomeStatus.LoadSection, is NorbeRiaHomeStatus.Reload -> {
                            seriesAdapter.value.append(sections)
                        }

                        is NorbeRiaHomeStatus.Loading -> {
                            showSkeleton(binding!!, true)
                        }

                        is NorbeRiaHomeStatus.SuccessLoad -> {
                            binding!!.apply {
                                recyclerView.apply {
                                    showSkeleton(binding!!, false)
                                    swipeContainer.isRefreshing = false
                                    // The previous listener is removed before a new one is
                                    // attached, so after each successful load only one pagination
                                    // listener drives page requests; with no layout manager, none
                                    // is attached.
                                    paginationListener?.let {
                                        recyclerView.removeOnScrollListener(it)
                                    }
                                    fragment.layoutManager?.let {
                                        PaginationScrollListener(
                                            layoutManager = it,
                                            fragment = fragment,
                                        ).also { listener ->
                                            addOnScrollListener(listener)
                                            paginationListener = listener
                                        }
                                    }
                                }
                            }
                            seriesAdapter.value.append(sections)
                            heroAdapter.value.append(dataView)
                        }

                        is NorbeRiaHomeStatus.LoadingPagination -> {
                            // Pagination only toggles the hero adapter's loading row and appends
                            // the next page; the sections stay untouched.
                            heroAdapter.value.setLoading(true)
                        }

                        is NorbeRiaHomeStatus.SuccessLoadPagination -> {
                            heroAdapter.value.setLoading(false)
                            heroAdapter.value.append(dataView)
                        }
                    }
                }

                1 -> {
                    when (val effect = value as NorbeRiaHomeEffect) {
                        is NorbeRiaHomeEffect.Error -> binding?.let {
                            showSkeleton(it, false)
                            it.swipeContainer.isRefreshing = false
                        }

                        is NorbeRiaHomeEffect.RouteToDetail -> {
                            val router =
                                object : KoinComponent {
                                    val router: IShortMovieRouter by inject()
                                }.router
                            // prepareDetail runs before navigate so the router knows the target;
                            // without a context, navigation is skipped.
                            router.prepareDetail(effect.slug, seriesId = effect.id)
                            context?.let { router.navigate(it) }
                        }

                        is NorbeRiaHomeEffect.OpenLink -> {
                            context?.let { IDNLinkHandler.openLink(it, effect.url) }
                        }
                    }
                }

                else -> {
                    // Reset pagination before reloading from the first page
                    paginationListener?.let {
                        // The detached listener's page is reset to 0 and it is marked loading; a
                        // fresh listener is attached on the next SuccessLoad.
                        binding!!.recyclerView.removeOnScrollListener(it)
                        it.currentPage = 0
                        it.loading = true
                    }
                    viewModel.handleIntent(NorbeRiaHomeIntent.PullToRefresh)
                }
            }
        }
    }
}
