package media.idn.live.presentation.loveLetter

import androidx.lifecycle.ViewModel
import com.airbnb.lottie.LottieComposition
import media.idn.domain.interactor.live.config.GetLoveLetterConfig

internal class LoveLetterViewModel(
	val loveLetter: LoveLetterDataView.LoveLetter,
	val getLoveLetterConfig: GetLoveLetterConfig,
) : ViewModel() {
	/**
	 * This stays null until something outside this class assigns it.
	 */
	var lottieComposition: LottieComposition? = null
}
