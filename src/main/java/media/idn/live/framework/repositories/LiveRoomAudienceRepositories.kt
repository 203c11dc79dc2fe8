package media.idn.live.framework.repositories

import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveConfigRepository
import media.idn.domain.repository.live.ILivePlusRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.domain.repository.payment.IPaymentRepository
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.domain.repository.user.IUserRepository
import media.idn.domain.repository.user.IUserTierRepository

/** The repositories an audience room reads and writes, handed to its view model as one. */
class LiveRoomAudienceRepositories(
    val liveRoomRepository: ILiveRoomRepository,
    val accountRepository: IAccountRepository,
    val userRepository: IUserRepository,
    val userTierRepository: IUserTierRepository,
    // The Plus room's: its playback token, the streamer tiers of its chats, its payments, the
    // room's device settings (picture-in-picture, the top-up suggestion's dismissal).
    val livePlusRepository: ILivePlusRepository,
    val streamerTierRepository: IStreamerTierRepository,
    val paymentRepository: IPaymentRepository,
    val liveConfigRepository: ILiveConfigRepository,
)
