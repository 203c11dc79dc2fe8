package media.idn.live.presentation.room.audience.container

/** The container's name for [AudienceActionHandler]: type 0 closes the room from its server error sheet. */
typealias ServerErrorSheetAction = AudienceActionHandler
