package media.idn.data.remote.model.referral

import org.json.JSONObject

/** The body of a reminder: the friend's uuid, as JSON text. */
data class ReferralFriendRemindRequest(val uuid: String) {
    override fun toString(): String = JSONObject().put("uuid", uuid).toString()
}
