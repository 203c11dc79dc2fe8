/*
 * Holds a love-letter event: the sending streamer, the recipient with avatar and optional frame,
 * and an optional caption.
 */
package media.idn.live.presentation.room

data class LiveLoveLetterDataView(
    val streamer: Streamer,
    val recipient: Recipient,
    val caption: String?,
) {
    data class Streamer(
        val uuid: String,
        val name: String,
    )

    data class Recipient(
        val uuid: String,
        val name: String,
        val avatar: String,
        val avatarFrame: String?,
    )
}
