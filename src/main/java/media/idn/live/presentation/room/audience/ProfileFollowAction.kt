/*
 * Callback that has the fragment track a follow click from the mini profile.
 */
package media.idn.live.presentation.room.audience

class ProfileFollowAction(private val fragment: LiveRoomAudienceFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackClickFollowMiniProfile2()
    }
}
