package media.idn.domain.interactor.account

import media.idn.domain.repository.account.IAccountRepository

/**
 * Tells the server which device the signed-in user uses.
 */
class RegisterUserDevice(
    private val repository: IAccountRepository,
) {
    suspend operator fun invoke(deviceId: String, data: String) = repository.registerUserDevice(deviceId, data)
}
