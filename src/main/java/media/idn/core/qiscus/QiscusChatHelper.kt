package media.idn.core.qiscus

import android.app.Activity
import com.peldavik.multichannel.ui.chat.ChatRoomActivity

/**
 * Opens the customer-service chat for a user.
 */
class QiscusChatHelper {

    fun openChat(activity: Activity, userName: String?, userId: String?) {
        ChatRoomActivity.start(activity, userId.orEmpty(), userName.orEmpty())
    }
}
