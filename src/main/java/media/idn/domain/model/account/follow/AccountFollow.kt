package media.idn.domain.model.account.follow

class AccountFollow
