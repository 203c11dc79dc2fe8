/*
 * Keeps a private auth repository reference and declares no other members.
 */
package media.idn.domain.interactor.auth

import media.idn.domain.repository.auth.IAuthRepository

class RemoveAuth constructor(
    private val authRepository: IAuthRepository,
)
