package media.idn.account.di

/** The account's auth, as [DeeplinkFeature.getAuthService] hands it out. */
interface AuthService
