package media.idn.live.presentation.room.audience.container

import media.idn.core.base.IDataView

/** A room of the swipeable audience container: the slug and stream it opens, its category when known. */
sealed class LiveAudienceContainerDataView : IDataView {

    data class Room(
        val id: String,
        val roomIdentifier: String?,
        val slug: String,
        val playbackUrl: String?,
        val category: Category?,
    ) : LiveAudienceContainerDataView() {

        data class Category(
            val slug: String,
            val name: String,
        )
    }
}
