/*
 * Plain data holders for a love letter: sender and recipient as uuid and name, plus an optional
 * type and title.
 */
package media.idn.live.presentation.loveLetter

import media.idn.domain.model.live.LiveLoveLetterEvent

class LoveLetterDataView {
    data class User(
        val uuid: String,
        val name: String
    )

    data class LoveLetter(
        val sender: User,
        val recipient: User,
        val type: LiveLoveLetterEvent.Type?,
        val title: String?,
        val message: String
    )
}
