package media.idn.domain.model.user.tier

class UserTierBenefit
