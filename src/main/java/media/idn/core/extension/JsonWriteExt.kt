package media.idn.core.extension

import com.google.gson.Gson

/** This value written as JSON with Gson; null when it cannot be written. */
fun Any?.toJson(): String? = try {
    Gson().toJson(this)
} catch (e: RuntimeException) {
    null
}

/** Same as [toJson]. */
fun Any?.toJsonString(): String? = toJson()
