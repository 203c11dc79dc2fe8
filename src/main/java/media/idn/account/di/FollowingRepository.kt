package media.idn.account.di

/** The user's follows, as [DeeplinkFeature.getFollowingRepository] hands them out. */
interface FollowingRepository
