package media.idn.domain.model.referral

class ReferralBenefit
