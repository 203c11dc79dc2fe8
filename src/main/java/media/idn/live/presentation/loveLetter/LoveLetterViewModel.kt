package media.idn.live.presentation.loveLetter

import androidx.lifecycle.ViewModel
import com.airbnb.lottie.LottieComposition
import com.google.gson.JsonObject
import media.idn.domain.interactor.live.config.GetLoveLetterConfig
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.util.GsonUtil

internal class LoveLetterViewModel(
	val loveLetter: LoveLetterDataView.LoveLetter,
	val getLoveLetterConfig: GetLoveLetterConfig,
) : ViewModel() {
	/**
	 * This stays null until something outside this class assigns it.
	 */
	var lottieComposition: LottieComposition? = null

	/** How the letter looks, from the letter background remote config. */
	val theme = Theme(getLoveLetterConfig)

	/**
	 * The "live_room_love_letter_background" config: the animation variant, the animations for
	 * portrait and landscape, and the background gradient colors. Each is read once.
	 */
	class Theme(config: GetLoveLetterConfig) {
		private val json: JsonObject? by lazy { GsonUtil.toJsonObject(config.letterBackground.getData()) }

		val variant: Lazy<Int> = lazy { json?.get("variant")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0 }

		val portraitAnimation: Lazy<Result<String>> = lazy { text("animation_portrait") }

		val landscapeAnimation: Lazy<Result<String>> = lazy { text("animation_landscape") }

		val backgroundColors: Lazy<Result<List<String>>> = lazy {
			json?.getAsJsonArray("colors")?.map { it.asString }?.let { Result.Success(it) } ?: Result.Error()
		}

		private fun text(key: String): Result<String> =
			json?.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.let { Result.Success(it) } ?: Result.Error()
	}
}
