/*
 * Maps the construction type to a status on a copy of the view state: 0 gives Loading, 1 gives
 * Empty and any other value gives Error, leaving the other fields unchanged.
 */
package media.idn.live.presentation.topGifter.streamer

import media.idn.live.presentation.topGifter.streamer.StreamerTopGifterViewState.Status

internal class StreamerTopGifterStateReducer(
    private val type: Int,
) : (StreamerTopGifterViewState) -> StreamerTopGifterViewState {
    override fun invoke(it: StreamerTopGifterViewState) = when (type) {
        0 -> it.copy(
            status = Status.Loading
        )

        1 -> it.copy(
            status = Status.Empty
        )

        else -> it.copy(
            status = Status.Error
        )
    }
}
