package media.idn.live.presentation.widget.entity

import media.idn.core.base.IDataView
import media.idn.domain.model.live.LiveType

/**
 * One OBS stream entity of the streamer: the ingest URL (primary text) and the stream key
 * (secondary text), with whether the encoder is connected.
 */
data class LiveEntityDataView(
    val key: String,
    val url: String,
    val status: Status,
    val type: LiveType,
) : IDataView {

    val primaryText: String? get() = url
    val secondaryText: String? get() = key

    enum class Status {
        CONNECTED,
        DISCONNECTED
    }
}
