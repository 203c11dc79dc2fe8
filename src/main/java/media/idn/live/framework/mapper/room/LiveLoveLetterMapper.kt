/*
 * Converts a love-letter event into the display model that the love-letter views use.
 */
package media.idn.live.framework.mapper.room

import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.live.presentation.loveLetter.LoveLetterDataView

object LiveLoveLetterMapper {

    /**
     * Only uuid and name are kept for sender and recipient; type, title and message pass through
     * as they are.
     */
    fun map(event: LiveLoveLetterEvent): LoveLetterDataView.LoveLetter = LoveLetterDataView.LoveLetter(
        sender = LoveLetterDataView.User(event.sender.uuid, event.sender.name),
        recipient = LoveLetterDataView.User(event.recipient.uuid, event.recipient.name),
        type = event.type,
        title = event.title,
        message = event.message,
    )
}
