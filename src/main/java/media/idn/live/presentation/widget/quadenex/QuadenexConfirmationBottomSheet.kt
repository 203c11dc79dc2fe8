/*
 * Shows a non-cancelable warning sheet with an illustration, a title, a message and two
 * mixed-style buttons. Callers store two QuadenexConfirmationCallback values through the setters.
 * The button handling is handed the sheet itself rather than either callback. The optional
 * constructor callback runs once content and buttons are in place, and both stored callbacks are
 * cleared when the view is destroyed.
 */
package media.idn.live.presentation.widget.quadenex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import media.idn.core.presentation.widget.bottomsheet.DoubleButtonsStyle
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.live.R
import media.idn.live.presentation.create.QuadenexConfirmationCallback
import app.quadenex.sheet.QuadenexSheetAction

class QuadenexConfirmationBottomSheet(
    fragmentManager: FragmentManager,
    private val callback: ((QuadenexConfirmationBottomSheet) -> Unit)? = null
) : IDNBottomSheet(fragmentManager) {

    var firstCallback: QuadenexConfirmationCallback? = null

    var secondCallback: QuadenexConfirmationCallback? = null

    /** Makes a new live: the left button. */
    fun setOnCreateNewLiveClickListener(callback: QuadenexConfirmationCallback) {
        firstCallback = callback
    }

    /** Continues the live that ended with an error: the right button. */
    fun setOnContinueClickListener(callback: QuadenexConfirmationCallback) {
        secondCallback = callback
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setIllustration(R.drawable.img_warn_camera)
        setTitle(R.string.txt_quadenex_warn_title)
        setMessage(R.string.txt_quadenex_warn_description)
        setCancelable(false)

        setupDoubleButtons(
            DoubleButtonsStyle.MIX,
            QuadenexSheetAction(this)
        )

        // This runs last, so the caller gets a sheet whose content and buttons are already set up,
        // and it can register both listeners here.
        callback?.invoke(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        firstCallback = null
        secondCallback = null
    }
}
