package media.idn.domain.interactor.auth

import media.idn.domain.repository.auth.IAuthRepository

/**
 * Wraps the given auth repository as a private dependency.
 */
class LoadAuth constructor(
    private val authRepository: IAuthRepository
)
