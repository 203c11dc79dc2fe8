package media.idn.account.di

/** The services a link feature reads: blocking, following and the account's auth. */
interface DeeplinkFeature {

    fun getBlockRepository(): BlockRepository

    fun getFollowingRepository(): FollowingRepository

    fun getAuthService(): AuthService
}
