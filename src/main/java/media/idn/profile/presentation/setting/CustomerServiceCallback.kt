package media.idn.profile.presentation.setting

import com.peldavik.multichannel.ui.chat.ChatRoomActivity
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.profile.presentation.setting.bottomsheet.CustomerServiceBottomSheet

/**
 * The customer-service sheet's contact action: opens the customer-service chat as the signed-in
 * user (its uuid, or its username when the account has none, and its name).
 */
class CustomerServiceCallback : (CustomerServiceBottomSheet) -> Unit {

    override fun invoke(sheet: CustomerServiceBottomSheet) {
        val account = AccountWrapper.getAccount() ?: return
        ChatRoomActivity.start(sheet.requireContext(), account.uuid ?: account.username, account.name)
    }
}
