/*
 * Callback that asks the fragment to render its login call to action.
 */
package media.idn.live.presentation.room.audience

class ProfileLoginCtaAction(private val fragment: LiveRoomAudienceFragment) : () -> Unit {
    override fun invoke() {
        fragment.renderLoginCta2()
    }
}
