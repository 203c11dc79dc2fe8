/*
 * Turns the outcome of an animation request into a fresh OverviewPageViewState; which constructor
 * built the reducer decides whether it reports a loaded animation or the fallback content.
 */
package media.idn.overview.presentation.pagetype

import media.idn.domain.model.Result

/**
 * Produces the next [OverviewPageViewState] for an animation request: a loaded animation
 * when built from a [Result], a failed one carrying the given content otherwise.
 */
internal class OverviewPageStateReducer private constructor() : (OverviewPageViewState) -> OverviewPageViewState {

    private var param: Int = 0
    private var content: String? = null
    /**
     * Set only by the Result constructor, so whether it is null alone picks the AnimLoaded or
     * AnimFailed branch in invoke.
     */
    private var result: Result<String>? = null

    constructor(result: Result<String>, param: Int) : this() {
        this.result = result
        this.param = param
    }

    constructor(param: Int, content: String?) : this() {
        this.param = param
        this.content = content
    }

    override fun invoke(viewState: OverviewPageViewState): OverviewPageViewState {
        val stateView: OverviewPageStateView
        val stateParam: Int
        val stateAnim: String?

        if (result != null) {
            stateView = OverviewPageStateView.AnimLoaded
            stateParam = param
            // The cast accepts only Result.Success, so callers of the Result constructor must pass
            // a success.
            stateAnim = (result as Result.Success).data
        } else {
            stateView = OverviewPageStateView.AnimFailed
            stateParam = param
            stateAnim = content
        }

        // Built from scratch, so no field of the incoming view state is carried over.
        return OverviewPageViewState(
            stateView = stateView,
            param = stateParam,
            data = stateAnim
        )
    }
}
