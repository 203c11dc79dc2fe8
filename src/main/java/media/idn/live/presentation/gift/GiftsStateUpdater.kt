/*
 * Builds a GiftsViewState reducer: invoking it returns a copy of the given state with the stored
 * gift list and a status chosen by type.
 */
package media.idn.live.presentation.gift

// type 1 marks the state as sending a gift, every other value as idle
class GiftsStateUpdater(val gifts: ArrayList<GiftView>, val type: Int) : (Any?) -> Any? {

  /**
   * p1 must be a GiftsViewState, or the cast throws; the same gifts list goes into every copy.
   */
  override fun invoke(p1: Any?): Any? {
    return when (type) {
      0 -> {
        (p1 as GiftsViewState).copy(
          gifts = gifts, status = GiftsViewState.Status.Idle
        )
      }

      1 -> {
        (p1 as GiftsViewState).copy(
          gifts = gifts, status = GiftsViewState.Status.SendingGift
        )
      }

      2 -> {
        (p1 as GiftsViewState).copy(
          gifts = gifts, status = GiftsViewState.Status.Idle
        )
      }

      else -> {
        (p1 as GiftsViewState).copy(
          gifts = gifts, status = GiftsViewState.Status.Idle
        )
      }
    }
  }

}
