package media.idn.core.extension

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a Lottie animation from [url] (cached under [cacheKey]) into this view and hands the
 * composition to [onLoaded]; a failed download leaves the view as it is.
 */
fun LottieAnimationView.loadFromUrl(
    context: Context,
    url: String,
    cacheKey: String?,
    onLoaded: (LottieComposition) -> Unit,
) {
    LottieCompositionFactory.fromUrl(context, url, cacheKey)
        .addListener { composition ->
            setComposition(composition)
            onLoaded(composition)
        }
        .addFailureListener { }
}

/**
 * Loads a Lottie animation from [url] (cached under [cacheKey]) into this view and plays it, once
 * or, with [loop], over and over; [onFailed] is told when it cannot be loaded, [onLoaded] gets the
 * composition once it plays.
 */
fun LottieAnimationView.loadLottieAnimation(
    context: Context,
    url: String,
    cacheKey: String?,
    loop: Boolean,
    onFailed: () -> Unit,
    onLoaded: (LottieComposition) -> Unit,
) {
    LottieCompositionFactory.fromUrl(context, url, cacheKey)
        .addListener { composition ->
            setComposition(composition)
            repeatCount = if (loop) LottieDrawable.INFINITE else 0
            playAnimation()
            onLoaded(composition)
        }
        .addFailureListener { onFailed() }
}

/**
 * Loads the Lottie composition at [url] off the main thread (Lottie keeps it in its cache for
 * the views that show it later).
 */
suspend fun Context.loadLottieComposition(url: String): Result<LottieComposition> =
    withContext(Dispatchers.IO) {
        val result = LottieCompositionFactory.fromUrlSync(this@loadLottieComposition, url)
        result.value?.let { Result.success(it) }
            ?: Result.failure(result.exception ?: IllegalStateException("No composition at $url"))
    }
