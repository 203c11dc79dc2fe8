package media.idn.data.extension

import org.json.JSONObject

/**
 * Whether a raw live event is of the given type: each event carries its content under the key
 * naming its type ("system", "gift", "chat", "letter").
 */
fun hasEventType(type: String, json: JSONObject): Boolean = json.has(type) && !json.isNull(type)
