/*
 * Immutable state of one carousel section with items, last clicked position and a load status that
 * starts as Loading.
 */
package media.idn.core.presentation.widget.live.carousel

import media.idn.core.base.IViewState

data class LiveCarouselViewState(
  val title: String? = null,
  val api: String? = null,
  val sectionPosition: Int? = null,
  val items: List<LiveCarouselDataView.Item>? = null,
  val lastRoomClickedPosition: Int? = null,
  val status: Status = Status.Loading,
) : IViewState {
  sealed class Status {
    data object Idle : Status()

    /**
     * The renderer shows isRetrying as the action button's progress.
     */
    data class Error(
      val message: String?,
      val isRetrying: Boolean = false,
    ) : Status()

    data object Loading : Status()

    data object Empty : Status()
  }
}
