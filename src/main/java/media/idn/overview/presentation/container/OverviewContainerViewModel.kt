/*
 * Drives a paged overview sequence: creating the view model starts a load of the remote overview
 * configuration off the main thread, maps it into an OverviewDataView, and falls back to the
 * bundled OverviewDefault view when loading fails or nothing usable comes back. Navigation and
 * playback intents then change currentPage, previousPage and stateView in the shared view state
 * through sendSideEffect reducers that copy the state. Next reads stateView to decide whether to
 * jump to the last content, so a SkipToLast must be handled before Next for the skip to take
 * effect.
 */
package media.idn.overview.presentation.container

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.base.IEffect
import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.appConfig.OverviewConfig
import media.idn.domain.model.Result
import media.idn.domain.model.overview.OverviewConfigResult
import media.idn.overview.presentation.OverviewDataView
import media.idn.overview.presentation.OverviewDefault
import media.idn.overview.presentation.OverviewType

/**
 * The state starts with both page indices at 0 and no dataView until the load finishes.
 */
class OverviewContainerViewModel(
    val overviewConfig: OverviewConfig
) : MviViewModel<OverviewIntent, OverviewViewState, IEffect>(
    initState = OverviewViewState(previousPage = 0, currentPage = 0)
) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        // Dispatching the load from init means it runs once per view model instance, without the
        // screen having to ask for it.
        onIntent(OverviewIntent.GetOverviewData)
    }

    /**
     * Returns true when there is no content at currentPage (data not loaded yet, or the index is
     * past the end); otherwise it is true only if that content has at least one button. For
     * example, currentPage 2 with two contents gives true, while a loaded page with a null button
     * list gives false.
     */
    fun hasCurrentContent(): Boolean {
        val currentPage = getState().currentPage
        val currentContent = getState().dataView?.contents?.elementAtOrNull(index = currentPage)
        return if (currentContent != null) {
            !currentContent.buttons.isNullOrEmpty()
        } else {
            true
        }
    }

    /**
     * With three contents this is 2; with no dataView yet it falls back to DEFAULT_INDEX.
     */
    fun getLastIndex(): Int {
        return getState().dataView?.contents?.lastIndex ?: DEFAULT_INDEX
    }

    override fun onIntent(intent: OverviewIntent) {
        super.onIntent(intent)
        when (intent) {
            OverviewIntent.GetOverviewData -> {
                viewModelScope.launch(dispatcher.defaultDispatcher) {
                    setOverview()
                }
            }

            OverviewIntent.Next -> {
                // Skip jumps straight to the last content; with no data loaded this is 0, so
                // previousPage stays at 0.
                val nextIndex: Int = if (getState().stateView == OverviewStateView.Skip) {
                    getLastIndex()
                } else {
                    // For example, from currentPage 1 without Skip, nextIndex is 2 and
                    // previousPage becomes 1; under Skip with four contents, currentPage becomes 3
                    // and previousPage 2.
                    getState().currentPage + 1
                }
                sendSideEffect {
                    copy(
                        previousPage = (nextIndex - 1).coerceAtLeast(0),
                        currentPage = nextIndex
                    )
                }
            }

            OverviewIntent.Previous -> {
                // Previous moves back to the stored previousPage and steps that index down by one,
                // clamped at 0. From currentPage 3 with previousPage 2, the result is currentPage
                // 2 and previousPage 1; with previousPage 0 both end at 0.
                val previousIndex: Int = getState().previousPage
                sendSideEffect {
                    copy(
                        previousPage = if (previousIndex == 0) {
                            0
                        } else {
                            previousIndex - 1
                        },
                        currentPage = previousIndex
                    )
                }
            }

            // The playback intents here and below only set stateView and leave the page indices as
            // they are.
            OverviewIntent.FastForward -> {
                sendSideEffect { copy(stateView = OverviewStateView.FastForward) }
            }

            OverviewIntent.Rewind -> {
                sendSideEffect { copy(stateView = OverviewStateView.Rewind) }
            }

            OverviewIntent.SkipToLast -> {
                sendSideEffect { copy(stateView = OverviewStateView.Skip) }
            }

            OverviewIntent.PauseOverview -> {
                sendSideEffect { copy(stateView = OverviewStateView.Pause) }
            }

            OverviewIntent.ResumeOverview -> {
                sendSideEffect { copy(stateView = OverviewStateView.Resume) }
            }

            OverviewIntent.EndOverview -> {
                sendSideEffect { copy(stateView = OverviewStateView.End) }
            }
        }
    }

    private suspend fun setOverview() {
        // The config call runs on the IO dispatcher, and its result is handled back on the
        // dispatcher that launched setOverview.
        val overviewConfigResult = withContext(dispatcher.ioDispatcher) {
            overviewConfig.invoke()
        }
        when (overviewConfigResult) {
            is Result.Error -> {
                setStateOnDefaultOverview()
            }

            is Result.Success -> {
                setOverviewOnSuccess(overviewConfigResult = overviewConfigResult.data)
            }
        }
    }

    private suspend fun setOverviewOnSuccess(
        overviewConfigResult: OverviewConfigResult?
    ) {
        withContext(dispatcher.defaultDispatcher) {
            val contents = overviewConfigResult?.contents
            // A null content list falls back to the default view, but an empty list sets the Empty
            // state and leaves dataView unset, so the two cases reach the screen differently.
            when {
                contents == null -> setStateOnDefaultOverview()
                contents.isEmpty() -> setStateOnEmptyOverview()
                else -> setStateOnRemoteOverview(overviewConfigResult = overviewConfigResult)
            }
        }
    }

    private suspend fun setStateOnDefaultOverview() {
        withContext(dispatcher.defaultDispatcher) {
            sendSideEffect { copy(dataView = OverviewDefault.defaultView) }
        }
    }

    private suspend fun setStateOnEmptyOverview() {
        withContext(dispatcher.defaultDispatcher) {
            sendSideEffect { copy(stateView = OverviewStateView.Empty) }
        }
    }

    private suspend fun setStateOnRemoteOverview(
        overviewConfigResult: OverviewConfigResult?
    ) {
        withContext(dispatcher.defaultDispatcher) {
            // Entries whose type matches no OverviewType value are dropped by mapNotNull. A
            // missing timer becomes 15 seconds, missing button text, link and contentDescription
            // become empty strings, and a missing isTappable becomes false.
            var dataView = OverviewDataView(
                isTappable = overviewConfigResult?.isTappable ?: false,
                contents = overviewConfigResult?.contents?.mapNotNull { overviewContentResult ->
                    OverviewType.values().find { overviewTypeData ->
                        overviewTypeData.type == overviewContentResult.type
                    }?.let { overviewType ->
                        OverviewDataView.Content(
                            type = overviewType,
                            timerInSeconds = overviewContentResult.timer ?: 15,
                            title = overviewContentResult.title,
                            description = overviewContentResult.desc,
                            buttons = overviewContentResult.buttons?.map { buttonResult ->
                                OverviewDataView.Buttons(
                                    text = buttonResult.text.orEmpty(),
                                    link = buttonResult.link.orEmpty(),
                                    eventName = buttonResult.eventName,
                                    contentDescription = buttonResult.contentDescription.orEmpty()
                                )
                            },
                            images = overviewContentResult.images?.map { imageResult ->
                                OverviewDataView.Images(
                                    key = imageResult.key,
                                    slug = imageResult.slug,
                                    rawFile = imageResult.rawFile
                                )
                            }
                        )
                    }
                } ?: emptyList()
            )
            // Fall back to the bundled overview when no remote content is usable
            if (dataView.contents.isEmpty()) {
                // For example, if both remote entries carry unknown types, the mapped list is
                // empty and the default contents and tappable flag replace it.
                dataView = dataView.copy(
                    isTappable = OverviewDefault.defaultView.isTappable,
                    contents = OverviewDefault.defaultView.contents
                )
            }
            // Only dataView is replaced, so the page indices and stateView keep whatever
            // navigation has already set.
            sendSideEffect { copy(dataView = dataView) }
        }
    }
}
