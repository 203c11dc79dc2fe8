package media.idn.domain.model.live

class LiveModeratorAssignedEvent
