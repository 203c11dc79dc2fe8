package media.idn.domain.interactor.account.config

import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Whether the signed-in user's device is registered with the server after signing in
 * ("account_store_device").
 */
class GetAccountStoreDeviceConfig(
    private val accountRepository: IAccountRepository,
    private val configRepository: IAppConfigRepository,
) {
    fun isEnabled(): Boolean =
        configRepository.getRemoteAppConfig(KEY).data.isConfigEnabled(accountRepository.getAccount().getData(), false)

    private companion object {
        const val KEY = "account_store_device"
    }
}
