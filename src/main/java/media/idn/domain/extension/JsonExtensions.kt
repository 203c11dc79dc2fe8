package media.idn.domain.extension

import com.google.gson.JsonObject
import media.idn.domain.model.Result
import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.model.getData
import media.idn.domain.util.GsonUtil

/*
 * Readers of remote config JSON that give null for anything missing or of another kind.
 */

/**
 * The object under [key] of the config this result holds: a remote config (this build's entry),
 * JSON text or a JSON object.
 */
fun Result<*>.getJsonObject(key: String): JsonObject? {
    val json = when (val data = getData()) {
        is AppRemoteConfig -> GsonUtil.toJsonObject(data.configByBuildType)
        is String -> GsonUtil.toJsonObject(data)
        is JsonObject -> data
        else -> null
    }
    return json?.getJsonObject(key)
}

fun JsonObject.getJsonObject(key: String): JsonObject? =
    get(key)?.takeIf { it.isJsonObject }?.asJsonObject

fun JsonObject.getNumber(key: String): Number? =
    get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asNumber

fun JsonObject.getString(key: String): String? =
    get(key)?.takeIf { it.isJsonPrimitive }?.asString
