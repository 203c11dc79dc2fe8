package media.idn.domain.interactor.appConfig

import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Whether the signed-in user (or build) is whitelisted for debug logging and crash reports.
 */
class GetLoggerWhitelist(
    private val appConfigRepository: IAppConfigRepository,
    private val accountRepository: IAccountRepository,
) {

    operator fun invoke(): Boolean =
        appConfigRepository.getRemoteAppConfig(KEY).data
            .isConfigEnabled(accountRepository.getAccount().getData(), false)

    private companion object {
        const val KEY = "core_logger_whitelist"
    }
}
