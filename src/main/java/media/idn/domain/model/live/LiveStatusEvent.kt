package media.idn.domain.model.live

class LiveStatusEvent {
    enum class Status {
        LIVE,
        ENDED
    }
}
