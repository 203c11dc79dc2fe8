package media.idn.live.framework.interactor

import media.idn.domain.interactor.account.GetAccount

/** The interactors an audience room uses, handed to its view model as one. */
class LiveRoomAudienceInteractors(
    val getAccount: GetAccount,
)
