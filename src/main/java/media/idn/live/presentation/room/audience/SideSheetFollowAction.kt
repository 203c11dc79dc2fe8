/*
 * Side sheet callback that has the fragment track a mini profile follow click.
 */
package media.idn.live.presentation.room.audience

class SideSheetFollowAction(private val fragment: LiveRoomAudienceFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackClickFollowMiniProfile2()
    }
}
