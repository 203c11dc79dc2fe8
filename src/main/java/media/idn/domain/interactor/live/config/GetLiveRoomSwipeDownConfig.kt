package media.idn.domain.interactor.live.config

import media.idn.domain.repository.live.ILiveConfigRepository

/**
 * Class to get config for live room swipe down.
 *
 * @property liveConfigRepository Repository for live config
 */
class GetLiveRoomSwipeDownConfig(
    private val liveConfigRepository: ILiveConfigRepository
)
