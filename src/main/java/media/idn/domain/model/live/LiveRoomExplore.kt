package media.idn.domain.model.live

class LiveRoomExplore {
    // positional calls with [2] args
}
