package media.idn.domain.model.live

enum class LiveType {
    PERSONAL,
    IDNLIVEPLUS
}
