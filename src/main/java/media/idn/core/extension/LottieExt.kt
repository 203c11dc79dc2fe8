package media.idn.core.extension

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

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
