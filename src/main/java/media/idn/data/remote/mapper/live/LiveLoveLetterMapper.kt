/*
 * Maps a love-letter event into its sender, recipient and letter fields.
 */
package media.idn.data.remote.mapper.live

import media.idn.data.remote.model.live.LiveLoveLetterEventResponse
import media.idn.domain.model.live.LiveLoveLetterEvent

internal object LiveLoveLetterMapper {

    /**
     * The letter type's name becomes the title, and its slug picks the Type through byId. The
     * sender keeps only uuid and name; the recipient also keeps avatar and both tier levels.
     */
    fun map(response: LiveLoveLetterEventResponse): LiveLoveLetterEvent = LiveLoveLetterEvent(
        sender = LiveLoveLetterEvent.Sender(response.user.uuid, response.user.name),
        recipient = response.letter.recipient.let {
            LiveLoveLetterEvent.Recipient(it.uuid, it.name, it.avatar, it.tierLevel, it.streamerTierLevel)
        },
        title = response.letter.type.name,
        message = response.letter.message,
        type = LiveLoveLetterEvent.Type.byId(response.letter.type.slug),
    )
}
