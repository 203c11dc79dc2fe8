/*
 * Renders view states onto the fragment's pager, indicator list and error view, runs one-off
 * effects for the error screen and navigation, and wires the error view's button back to the view
 * model's retry(). The state handler submits indicators on every call and then branches on status.
 * Loading shows the pager with swiping off and fills it from the view model's current state.
 * Success turns swiping on and sizes the indicator grid. PageOnChanged moves the pager only when
 * the change is flagged as coming from the detail screen. Each navigation effect gets its router
 * from the fragment's Koin scope and launches only when a context is available.
 */
package media.idn.news.presentation.detail.preview.container

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.navigation.HomeMenu
import media.idn.navigation.IInAppBrowserRouter
import media.idn.navigation.IMainRouter
import media.idn.navigation.IQuizRouter
import org.koin.android.ext.android.getKoinScope
import kotlin.jvm.functions.Function1

class NewsDetailPreviewContainerHandler(
    private val fragment: NewsDetailPreviewContainerFragment
) : Function1<NewsDetailPreviewContainerViewState, Unit> {

    override fun invoke(state: NewsDetailPreviewContainerViewState) {
        with(fragment) {
            val adapterIndicator = indicatorAdapter
            // Indicators are submitted before the status branch, so they refresh for every status,
            // including the ones the when ignores.
            adapterIndicator.submitList(state.indicators)
            when (val status = state.status) {
                NewsDetailPreviewContainerStatus.Loading -> {
                    with(binding) {
                        rvIndicator.isVisible = true
                        // Swiping stays off while loading; only the Success branch turns it back
                        // on.
                        vpContainer.isUserInputEnabled = false
                        vpContainer.isVisible = true
                        errorView.isVisible = false
                    }
                    // Loading takes pages and indicators from the view model's currentState rather
                    // than from the state argument.
                    val dataViews = viewModel.currentState.dataViews
                    adapterIndicator.submitList(viewModel.currentState.indicators)
                    pagerAdapter.submitList(dataViews)
                }
                NewsDetailPreviewContainerStatus.Success -> {
                    binding.vpContainer.isUserInputEnabled = true
                    pagerAdapter.submitList(state.dataViews)
                    with(binding.rvIndicator) {
                        // One grid column per indicator so they share the full width
                        val spanCount = state.indicators.size.takeIf { it != 0 } ?: 1
                        // The layout manager is replaced only while a context exists; spanCount is
                        // never below 1, so 4 indicators give 4 columns and 0 give 1.
                        context?.let { context ->
                            layoutManager = GridLayoutManager(
                                context,
                                spanCount
                            )
                            setHasFixedSize(true)
                        }
                    }
                }

                is NewsDetailPreviewContainerStatus.PageOnChanged -> {
                    // The result listener's default branch sends SetPageSelected with true; the
                    // false passed to setCurrentItem jumps to the page without a scroll animation.
                    if (status.isFromDetail) {
                        binding.vpContainer.setCurrentItem(state.currentPos, false)
                    }
                }

                else -> {}
            }
        }
    }
}

class NewsDetailPreviewContainerRetryHandler(
    private val fragment: NewsDetailPreviewContainerFragment
) : Function1<IDNButton, Unit> {

    /**
     * The clicked button itself is not used; any click simply asks the view model to retry.
     */
    override fun invoke(button: IDNButton) {
        fragment.viewModel.retry()
    }
}

class NewsDetailPreviewContainerEffectHandler(
    private val fragment: NewsDetailPreviewContainerFragment
) : Function1<NewsDetailPreviewContainerEffect, Unit> {

    override fun invoke(effect: NewsDetailPreviewContainerEffect) {
        with(fragment) {
            when (effect) {
                NewsDetailPreviewContainerEffect.Error -> {
                    // Error hides the pager and indicators and shows the error view, with its
                    // texts, image and a filled retry button taken from resources.
                    binding.rvIndicator.isVisible = false
                    binding.vpContainer.isVisible = false
                    with(binding.errorView) {
                        setTitle(getString(2132018593))
                        setDescription(getString(2132018592))
                        setImageResource(2131231583)
                        setButton(
                            IDNEmptyView.ButtonStyle.FILL,
                            getString(2132017426),
                            NewsDetailPreviewContainerRetryHandler(fragment)
                        )
                        isVisible = true
                    }
                }

                is NewsDetailPreviewContainerEffect.NavigateToInAppBrowser -> {
                    // prepareNavigation runs before the in-app browser and quiz routes, but not
                    // before going home.
                    prepareNavigation()
                    val router = getKoinScope().get<IInAppBrowserRouter>()
                    router.setUrl(effect.url)
                    // With no context, for example once the fragment is detached, navigation is
                    // silently skipped.
                    context?.let { context ->
                        router.navigate(context)
                    }
                }

                NewsDetailPreviewContainerEffect.NavigateToHome -> {
                    val router = getKoinScope().get<IMainRouter>()
                    // Home opens on the news menu, and launch receives true as its second
                    // argument.
                    router.setHomeMenu(HomeMenu.NEWS)
                    context?.let { context ->
                        router.launch(context, true)
                    }
                }

                is NewsDetailPreviewContainerEffect.NavigateToQuizDetail -> {
                    prepareNavigation()
                    val router = getKoinScope().get<IQuizRouter>()
                    router.setQuiz(effect.quizId)
                    context?.let { context ->
                        router.navigate(context)
                    }
                }
            }
        }
    }
}
