package media.idn.explore.presentation.topic

import media.idn.core.base.IDataView

/** One topic: its slug ([id]), name, picture and whether the user follows it. */
data class TopicDataView(
    val id: String,
    val name: String,
    val imageUrl: String,
    val isFollowing: Boolean
) : IDataView
