package media.idn.live.framework.repositories

import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveConfigRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.domain.repository.user.IUserRepository
import media.idn.domain.repository.user.IUserTierRepository

/** The repositories an audience room reads and writes, handed to its view model as one. */
class LiveRoomAudienceRepositories(
    val liveRoomRepository: ILiveRoomRepository,
    val accountRepository: IAccountRepository,
    val userRepository: IUserRepository,
    val userTierRepository: IUserTierRepository,
    val liveConfigRepository: ILiveConfigRepository,
)
