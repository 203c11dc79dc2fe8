/*
 * Maps ReferralFriendsToRemindCache to and from a UTF-8 JSON object for DataStore, with the keys
 * owner_uuid, current_time_millis and reminded_friends.
 */
package media.idn.data.cache.serializer.referral

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.collections.immutable.toPersistentList
import media.idn.data.cache.model.referral.ReferralFriendsToRemindCache
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Stores the friends-to-remind cache as a JSON object. */
object ReferralFriendsToRemindCacheSerializer : Serializer<ReferralFriendsToRemindCache> {

    override val defaultValue: ReferralFriendsToRemindCache = ReferralFriendsToRemindCache()

    override suspend fun readFrom(input: InputStream): ReferralFriendsToRemindCache {
        val text = input.readBytes().toString(Charsets.UTF_8)
        // A blank file reads as the default: an empty cache with no owner.
        if (text.isBlank()) return defaultValue
        return try {
            val json = JSONObject(text)
            val friends = json.optJSONArray("reminded_friends") ?: JSONArray()
            // Missing fields fall back: owner_uuid to null, current_time_millis to 0 and
            // reminded_friends to an empty list. For example, {"reminded_friends":["a"]} reads as
            // no owner, time 0 and list [a].
            ReferralFriendsToRemindCache(
                ownerUuid = json.optString("owner_uuid").takeIf { json.has("owner_uuid") },
                currentTimeMillis = json.optLong("current_time_millis"),
                remindedFriends = List(friends.length()) { friends.getString(it) }.toPersistentList(),
            )
        } catch (e: JSONException) {
            // Malformed JSON becomes a CorruptionException, the type DataStore handles as a
            // corrupt file.
            throw CorruptionException("Unreadable friends-to-remind cache", e)
        }
    }

    override suspend fun writeTo(t: ReferralFriendsToRemindCache, output: OutputStream) {
        val json = JSONObject()
            .put("current_time_millis", t.currentTimeMillis)
            .put("reminded_friends", JSONArray(t.remindedFriends))
        // owner_uuid is written only when set, so a null owner reads back as null rather than an
        // empty string.
        t.ownerUuid?.let { json.put("owner_uuid", it) }
        output.write(json.toString().toByteArray(Charsets.UTF_8))
    }
}
