package media.idn.live.presentation.gift

import media.idn.core.base.IDataView
import media.idn.domain.model.virtualGift.VirtualGift

/** What the gift sheet shows: its announcement line, the viewer's tier badge and the gifts. */
sealed class GiftsDataView : IDataView {

    /** The line over the gifts (HTML), with the banner config that goes with it. */
    data class Announcement(
        val text: String?,
        val training: String?,
    ) : GiftsDataView()

    sealed class Badge : GiftsDataView() {
        data class Tier(
            val name: String,
            val icon: String,
            val color: String,
            val strokeColor: String,
        ) : Badge()
    }

    data class Gift(
        val slug: String,
        val name: String,
        val image: String,
        val animation: Animation,
        val value: Value,
        val theme: Theme,
        val availability: Availability,
        val categoryType: VirtualGift.CategoryType,
        val type: VirtualGift.Type,
        val attributes: List<VirtualGift.Attributes>,
        val state: State,
    ) : GiftsDataView() {

        data class Animation(val small: String?, val large: String?)

        data class Value(val gold: Int, val points: Int, val exp: Int?)

        data class Theme(val slug: String, val name: String)

        data class Availability(val locked: Boolean, val requiredTierId: Int?)

        /** Idle, tapped once (Selected: the next tap sends), being sent, or not sendable. */
        sealed class State {
            data object Idle : State()
            data object Selected : State()
            data object Loading : State()
            data class Disabled(val locked: Boolean) : State()
        }
    }
}
