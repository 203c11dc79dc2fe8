/*
 * Returns a copied LiveCarouselViewState: kind 0 replaces items, kind 1 replaces items and clears
 * lastRoomClickedPosition, and any other kind sets an Error status from the message of first cast
 * to Result.Error.
 */
package media.idn.core.presentation.widget.live.carousel

import media.idn.domain.model.Result

/**
 * Updates the items or the status of a [LiveCarouselViewState]; [kind] selects which one.
 */
class LiveCarouselListStateUpdate(val first: Any?, val kind: Int) : (LiveCarouselViewState) -> LiveCarouselViewState {

	/**
	 * If first is null or its type does not fit the kind, the cast throws.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(item: LiveCarouselViewState): LiveCarouselViewState = when (kind) {
		0 -> {
			val data = first as List<LiveCarouselDataView.Item>
			item.copy(items = data)
		}
		1 -> {
			val items = first as ArrayList<LiveCarouselDataView.Item>
			item.copy(items = items, lastRoomClickedPosition = null)
		}
		else -> {
			val error = first as Result.Error
			item.copy(status = LiveCarouselViewState.Status.Error(message = error.message))
		}
	}
}
