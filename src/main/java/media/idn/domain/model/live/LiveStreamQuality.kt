package media.idn.domain.model.live

enum class LiveStreamQuality {
    SD,
    HD
}
