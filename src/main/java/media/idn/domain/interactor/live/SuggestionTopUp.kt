/*
 * Holds a live-config repository but declares no members that use it.
 */
package media.idn.domain.interactor.live

import media.idn.domain.repository.live.ILiveConfigRepository

class SuggestionTopUp(
    private val repository: ILiveConfigRepository
) {

}
