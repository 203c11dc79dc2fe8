package media.idn.account.di

/** The user's blocks, as [DeeplinkFeature.getBlockRepository] hands them out. */
interface BlockRepository
