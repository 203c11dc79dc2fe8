/*
 * Returns a copy of the given UserTierDetailBenefitViewState with its announceState replaced by
 * the stored one; both type branches do the same, and any other input type throws
 * ClassCastException.
 */
package media.idn.profile.presentation.usertier

class AnnounceStateUpdater(private val announceState: AnnounceViewState, private val type: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when(type){
            0 -> {
                with(p1 as UserTierDetailBenefitViewState){
                    return copy(announceState = announceState)
                }
            }
            else -> {
                p1 as UserTierDetailBenefitViewState
                return p1.copy(announceState = announceState)
            }
        }

    }
}
