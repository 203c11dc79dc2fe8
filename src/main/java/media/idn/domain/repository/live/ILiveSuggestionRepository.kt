/*
 * Callback contract for live suggestions per user uuid; the callback may receive null, and
 * unsubscribe takes no argument.
 */
package media.idn.domain.repository.live

import media.idn.domain.model.live.LiveSuggestion

interface ILiveSuggestionRepository {

    fun subscribeSuggestionEvents(
        uuid: String,
        onSuggestionEvent: (liveSuggestion: LiveSuggestion?) -> Unit
    )

    fun unsubscribe()
}
