package media.idn.domain.interactor.auth

import media.idn.domain.repository.auth.IAuthRepository

/**
 * Wraps the given auth repository; callers read the stored auth through [repository].
 */
class LoadAuth constructor(
    val repository: IAuthRepository
)
