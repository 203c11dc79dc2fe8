/*
 * Sets up one side of a sheet from a style. FILLED picks the first button, OUTLINED picks the
 * second, and null hides both. The picked button gets the content description, its text set as
 * HTML, and a ButtonClickListener2 that carries the listener, the progress flag and the dismiss
 * flag.
 */
package media.idn.core.presentation.widget.bottomsheetV2.button

import android.view.View
import media.idn.core.databinding.BottomsheetIdnBinding
import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetListener
import media.idn.core.presentation.widget.bottomsheetV2.extension.setHtmlText

fun bindButtons(
    listener: IDNBottomSheetListener?,
    binding: BottomsheetIdnBinding,
    sheet: IDNBottomSheet,
    dismissOnClick: Boolean,
    style: ButtonStyle?,
    button1: IDNButton,
    button2: IDNButton,
    text: CharSequence?,
    showProgress: Boolean,
    type: ButtonIdentifier?,
    contentDescription: String?,
) {
    // The button that matches the style is shown and set up; the other one is hidden
    var target: IDNButton? = button2
    // target starts as button2, so the OUTLINED branch only changes visibility. For example,
    // OUTLINED shows button2, hides button1 and attaches the listener to button2.
    when (style) {
        null -> {
            button1.visibility = View.GONE
            button2.visibility = View.GONE
            target = null
        }

        ButtonStyle.FILLED -> {
            button1.visibility = View.VISIBLE
            button2.visibility = View.GONE
            target = button1
        }

        ButtonStyle.OUTLINED -> {
            button2.visibility = View.VISIBLE
            button1.visibility = View.GONE
        }
    }

    // A null style leaves target null, so nothing is set and both buttons stay gone.
    target?.apply {
        this.contentDescription = contentDescription
        setHtmlText(text)
        setOnClickListener(
            ButtonClickListener2(
                binding = binding,
                button = this,
                listener = listener,
                sheet = sheet,
                showProgress = showProgress,
                type = type,
                dismissOnClick = dismissOnClick,
            )
        )
    }
}
