package media.idn.domain.model.live

class LiveChatBot {
    // positional calls with [3] args
}
