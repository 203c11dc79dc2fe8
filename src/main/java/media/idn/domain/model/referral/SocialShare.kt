package media.idn.domain.model.referral

class SocialShare {
    // positional calls with [0] args
    class Success
}
