/*
 * Supplies a value by id: id 0 sets a shared BooleanRef flag to true and returns Unit, while any
 * other id builds a GetAccountStoreDeviceConfig from the view model's account and config
 * repositories.
 */
package media.idn.account.presentation.authlogin

import kotlin.jvm.internal.Ref
import media.idn.domain.interactor.account.config.GetAccountStoreDeviceConfig

class AccountAuthLoginSupplier(private val receiver: Any?, private val id: Int) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        0 -> {
            (receiver as Ref.BooleanRef).element = true
            Unit
        }

        else -> {
            val viewModel = receiver as AccountAuthLoginViewModel
            GetAccountStoreDeviceConfig(viewModel.accountRepository, viewModel.configRepository)
        }
    }
}
