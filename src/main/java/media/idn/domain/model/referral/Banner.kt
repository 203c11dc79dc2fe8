package media.idn.domain.model.referral

class Banner
