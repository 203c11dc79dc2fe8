package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding

import coil.Coil
import coil.request.ImageRequest
import com.airbnb.lottie.LottieListener
import media.idn.core.databinding.ViewOnboardingItemBinding

// Loads the page image into the Lottie view with Coil when the animation fails to load
internal fun LottieImageCallback(binding: ViewOnboardingItemBinding, data: FeatureOnboardingDataView) =
    LottieListener<Throwable> {
        val lottie = binding.animationView
        // Uses Coil's shared app-wide loader, not a new loader for each failure.
        val loader = Coil.imageLoader(lottie.context)
        // The request is enqueued without waiting, and the image lands in the Lottie view itself,
        // replacing the failed animation.
        loader.enqueue(
            ImageRequest.Builder(lottie.context)
                .data(data.imageUrl)
                .target(lottie)
                .build()
        )
    }
