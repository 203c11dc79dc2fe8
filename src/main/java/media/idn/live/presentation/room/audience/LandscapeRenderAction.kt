/*
 * Zero-argument callback that asks the fragment to render its landscape views.
 */
package media.idn.live.presentation.room.audience

class LandscapeRenderAction(private val fragment: LiveRoomAudienceFragment) : () -> Unit {
    override fun invoke() {
        fragment.renderLandscapeViews()
    }
}
