package media.idn.live.presentation.room.audience

class PortraitLandscapeAction(private val fragment: LiveRoomAudienceFragment) : () -> Unit {
    /**
     * Same call as LandscapeRenderAction, as a separate callback class.
     */
    override fun invoke() {
        fragment.renderLandscapeViews()
    }
}
