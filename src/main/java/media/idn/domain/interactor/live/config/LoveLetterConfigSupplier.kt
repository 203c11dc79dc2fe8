/*
 * Builds the lazily computed values of a love-letter config object, chosen by index. Indexes 0 to
 * 4 read the streamer or audience section of the letterLimit JSON. Each wraps the value in
 * Result.Success, or Result.Error when any step yields null. Index 5 fetches a remote config, and
 * any other index converts letterMessage's build-specific config to JSON.
 */
package media.idn.domain.interactor.live.config

import media.idn.domain.extension.getJsonObject
import media.idn.domain.extension.getString
import media.idn.domain.model.Result
import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.util.GsonUtil

/** Lazy initializers for [GetLoveLetterConfig]; [caseIndex] picks which value is built. */
internal class LoveLetterConfigSupplier(
    private val loveLetterConfig: GetLoveLetterConfig,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val _lazy_delegate_source_ = loveLetterConfig
        return when (caseIndex) {
            // Streamer message templates as a list of strings.
            0 -> _lazy_delegate_source_.letterLimit.value?.getJsonObject("streamer")
                ?.let { jsonObj ->
                    return@let try {
                        // Gson returns null for a missing key and throws when "templates" is not
                        // an array. The catch turns the throw into null, so the case ends in
                        // Result.Error.
                        jsonObj.getAsJsonArray("templates")
                    } catch (e: Exception) {
                        null
                    }?.map { template ->
                        template.asString
                    }
                }?.let {
            Result.Success(data = it)
        } ?: Result.Error(message = "Error in converting data or data not found")
            1 -> _lazy_delegate_source_.letterLimit.value?.getJsonObject("streamer")
                ?.let {
                    try {
                        // A missing key gives a null element, so asInt throws and the catch yields
                        // null; a value of 5 gives Result.Success(5).
                        it["message_max_count"].asInt
                    } catch (e: Exception) {
                        null
                    }
                }?.let { count ->
                    return Result.Success(data = count)
                } ?: Result.Error(message = "Error in converting data or data not found")
            // Cases 2 and 3 differ only in the orientation named by the URL key.
            2 -> _lazy_delegate_source_.letterLimit.value?.getJsonObject("audience")
                ?.getString("animation_url_landscape")?.let { url ->
                    return Result.Success(data = url)
                } ?: Result.Error(message = "Error in converting data or data not found")
            3 -> _lazy_delegate_source_.letterLimit.value?.getJsonObject("audience")
                ?.getString("animation_url_portrait")?.let { url ->
                    return Result.Success(data = url)
                } ?: Result.Error(message = "Error in converting data or data not found")
            4 -> _lazy_delegate_source_.letterLimit.value?.getJsonObject("audience")
                ?.let {
                    return@let try {
                        // Background colors, read the same way as the templates in case 0.
                        it.getAsJsonArray("bg_color")
                    } catch (e: Exception) {
                        null
                    }?.map { template ->
                        template.asString
                    }
                }?.let { data ->
                    return Result.Success(data = data)
                } ?: Result.Error(message = "Error in converting data or data not found")
            5 -> {
                // Unlike cases 0 to 4, returns the raw AppRemoteConfig or null rather than a
                // Result.
                _lazy_delegate_source_.appConfigRepository.getAppRemoteConfig("live_room_gift_appreciation")
                    .data as AppRemoteConfig?
            }
            else -> {
                // Null when letterMessage holds null or has no build-specific config.
                _lazy_delegate_source_.letterMessage.value?.configByBuildType?.let { GsonUtil.toJsonObject(it) }
            }
        }
    }
}
