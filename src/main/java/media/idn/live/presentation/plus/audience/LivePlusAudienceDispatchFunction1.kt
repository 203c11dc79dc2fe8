/*
 * Bundles several one-argument actions behind one function type, with kind choosing the branch and
 * target carrying the captured value. Kind 0 shows or hides the landscape components from a
 * Boolean argument and returns Unit. Every other kind treats the argument as the current
 * LivePlusRoomAudienceViewState and returns a copy with one field replaced. A target or argument
 * of the wrong type for the chosen kind fails with ClassCastException.
 */
package media.idn.live.presentation.plus.audience

import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.live.LiveGlobalMutedEvent
import media.idn.domain.model.live.LiveRoleAccessEvent
import media.idn.live.databinding.FragmentLiveRoomAudienceBinding
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.live.presentation.room.audience.roomComponents.hideComponents
import media.idn.live.presentation.room.audience.roomComponents.showComponents
import media.idn.live.presentation.widget.resolution.LiveResolutionDataView

class LivePlusAudienceDispatchFunction1(
	val target: Any,
	val kind: Int,
) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		when (kind) {
			0 -> {
				val binding = target as FragmentLiveRoomAudienceBinding
				val isHide = p1 as Boolean
				val landscapeComponents = binding.landscapeContainer
				if (isHide) {
					landscapeComponents.hideComponents()
				} else {
					landscapeComponents.showComponents()
				}
				return Unit
			}

			1 -> {
				val mode = target as LiveRoomMode
				val state = p1 as LivePlusRoomAudienceViewState
				return state.copy(
					roomMode = mode,
				)
			}

			2 -> {
				// Target must be a successful Result whose data is a list, and that list becomes
				// roleAccess as it is.
				val roleAccess = (target as media.idn.domain.model.Result.Success<*>).data as List<*>
				val state = p1 as LivePlusRoomAudienceViewState
				return state.copy(roleAccess = roleAccess)
			}

			3 -> {
				val resolution = target as LiveResolutionDataView
				val state = p1 as LivePlusRoomAudienceViewState
				return state.copy(selectedResolution = resolution)
			}

			4 -> {
				val event = target as LiveRoleAccessEvent
				val state = p1 as LivePlusRoomAudienceViewState
				// Role-access and global-mute events both overwrite roleAccess with the access
				// they carry, so whichever event is applied last wins.
				return state.copy(roleAccess = event.access)
			}

			5 -> {
				val event = target as LiveGlobalMutedEvent
				val state = p1 as LivePlusRoomAudienceViewState
				return state.copy(roleAccess = event.access)
			}

			else -> {
				// Any kind above 5 lands here, and getBalance picks the GOLD balance from the
				// successful Result's list.
				val goldBalance =
					getBalance((target as media.idn.domain.model.Result.Success<*>).data as List<*>, IDNCurrency.GOLD)
				val state = p1 as LivePlusRoomAudienceViewState
				return state.copy(
					goldBalance = goldBalance,
				)
			}
		}
	}
}
