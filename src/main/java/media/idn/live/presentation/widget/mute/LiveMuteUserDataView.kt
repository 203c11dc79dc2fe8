/*
 * Carries one chat message and its author for the mute sheet, which shows userFullName, message
 * and, when it parses, userColorCode.
 */
package media.idn.live.presentation.widget.mute

data class LiveMuteUserDataView(
    val uuid: String,
    val userFullName: String,
    val userColorCode: String?,
    val message: String,
    val messageTimestamp: Long
) {
    companion object {
        /**
         * Passes each argument through unchanged, with no checks or defaults.
         */
        fun create(
            uuid: String,
            userFullName: String,
            userColorCode: String?,
            message: String,
            messageTimestamp: Long
        ): LiveMuteUserDataView {
            return LiveMuteUserDataView(
                uuid = uuid,
                userFullName = userFullName,
                userColorCode = userColorCode,
                message = message,
                messageTimestamp = messageTimestamp
            )
        }
    }
}
