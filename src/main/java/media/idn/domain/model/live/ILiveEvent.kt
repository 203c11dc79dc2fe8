package media.idn.domain.model.live

class ILiveEvent {
    class UserLabel
}
