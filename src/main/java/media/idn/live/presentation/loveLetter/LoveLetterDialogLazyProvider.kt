/*
 * Supplies one of three lazily built values for a LoveLetterDialog, chosen by kind: Koin
 * parameters holding the dialog's love letter, a zoom-in animation, or the name of a Lottie file
 * that matches the screen orientation.
 */
package media.idn.live.presentation.loveLetter

import android.content.res.Configuration
import android.view.animation.AnimationUtils
import media.idn.live.R
import org.koin.core.parameter.parametersOf

// kind selects the lazily created value: 0 = koin parameters, 1 = letter animation, else = lottie file name
class LoveLetterDialogLazyProvider(
    val dialog: LoveLetterDialog,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> parametersOf(dialog.loveLetter)
            1 -> {
                AnimationUtils.loadAnimation(dialog.context, R.anim.zoom_in).apply {
                    // The 1500 ms set here replaces whatever duration the zoom_in resource
                    // declares.
                    duration = 1500
                }
            }
            else -> {
                dialog.activity.let {
                    // A missing activity gives a null orientation, and that case falls through to
                    // the landscape file.
                    val orientation = it?.resources?.configuration?.orientation
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) "portrait_letter_loop.json" else "landscape_letter_loop.json"
                }
            }
        }
    }
}
