/*
 * Side sheet callback asking the fragment to render its login call to action.
 */
package media.idn.live.presentation.room.audience

class SideSheetLoginCtaAction(private val fragment: LiveRoomAudienceFragment) : () -> Unit {
    override fun invoke() {
        fragment.renderLoginCta2()
    }
}
