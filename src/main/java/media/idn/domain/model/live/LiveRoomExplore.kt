package media.idn.domain.model.live

/**
 * The room's "explore more rooms" entry: its label and where it leads, when it leads anywhere.
 */
data class LiveRoomExplore(
    val label: String,
    val url: String?,
)
