package media.idn.data.repository.user

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Runs [block] on the main thread, where a level change may be shown.
 */
internal fun dispatch(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/**
 * This JSON read into [type]; null when it does not parse.
 */
internal fun <T> String.toObjectWithGson(type: Class<T>): T? = try {
    Gson().fromJson(this, type)
} catch (e: JsonParseException) {
    null
}
