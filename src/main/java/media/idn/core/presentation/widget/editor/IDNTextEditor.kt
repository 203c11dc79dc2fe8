/*
 * Shows a text editor in a bottom sheet and passes the entered text back through a callback. A
 * builder collects the title, initial text and callback, and its subclasses fix the input option
 * and line limits. show() turns these into a TextEditorConfig, hands the config and callback to a
 * new TextEditorDialog, and adds the dialog under a fixed tag. The dialog applies the config in
 * onViewCreated and invokes the callback when the action view is clicked or the keyboard is
 * dismissed. It dismisses itself on pause and drops its binding and callback when its view is
 * destroyed.
 */
package media.idn.core.presentation.widget.editor

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.text.replace

import media.idn.core.R
import media.idn.core.databinding.ViewTextEditorBinding

/**
 * Bottom sheet text editor that passes the entered text out via a callback.
 */
object IDNTextEditor {

    /**
     * The dialog uses this choice to set the input type and length filter, and to decide whether
     * the initial text is accepted.
     */
    enum class InputOption {
        TEXT,
        NUMBER
    }

    /**
     * Callers set title, inputText and resultCallback, then call show(); subclasses provide the
     * input option and line limits.
     */
    sealed class Builder<T : Builder<T>> {

        var title: String? = null
        var inputText: String? = null
        var resultCallback: ((String?) -> Unit)? = null

        abstract val inputOption: InputOption

        /**
         * For NUMBER, dots are removed before the check in the dialog: "1.234" becomes "1234" and
         * is shown, but "1,234" still fails the digits-only check and the field starts empty.
         */
        fun show(fragmentManager: FragmentManager) {
            if (inputOption == InputOption.NUMBER) {
                inputText = inputText?.replace(".", "")
            }

            val config = TextEditorConfig(
                title = title,
                inputText = inputText,
                inputOption = inputOption,
                minLine = minLine,
                maxLine = maxLine
            )

            TextEditorDialog().apply {
                this.config = config
                this.resultCallback = this@Builder.resultCallback
            }.also { dialog ->
                // skip if the dialog is already shown
                if (fragmentManager.findFragmentByTag("text_dialog_bottomsheet") != null) return
                dialog.show(fragmentManager, "text_dialog_bottomsheet")
            }
        }

        abstract val minLine: Int

        abstract val maxLine: Int

    }

    class SingleLineBuilder : Builder<SingleLineBuilder>() {
        /**
         * This is declared var, so a caller can switch it to NUMBER; the other builder always
         * returns TEXT.
         */
        override var inputOption: InputOption = InputOption.TEXT

        override val minLine: Int
            get() = 1

        override val maxLine: Int
            get() = 1
    }

    /**
     * Always text input, showing 3 to 15 lines.
     */
    class MultiLineBuilder : Builder<MultiLineBuilder>() {

        override val inputOption: InputOption
            get() = InputOption.TEXT

        override val minLine: Int
            get() = 3

        override val maxLine: Int
            get() = 15

        companion object
    }

    /**
     * show() never passes buttonText, so from the builders it stays null and the action view keeps
     * the label from its layout.
     */
    data class TextEditorConfig(
        val title: String?,
        val buttonText: String? = null,
        val inputText: String?,
        val inputOption: InputOption,
        val minLine: Int,
        val maxLine: Int,
    )

    class TextEditorDialog : BottomSheetDialogFragment() {

        /**
         * Set by Builder.show() before the dialog is added and read once in onViewCreated; if it
         * is null, none of the settings are applied.
         */
        var config: TextEditorConfig? = null

        var resultCallback: ((String?) -> Unit)? = null

        /**
         * Holds the view binding only between onCreateView and onDestroyView; the !! uses in this
         * class rely on that window.
         */
        var binding: ViewTextEditorBinding? = null

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View {
            binding = ViewTextEditorBinding.bind(
                inflater.inflate(R.layout.view_text_editor, container, false)
            )
            return binding!!.root
        }

        override fun onDestroyView() {
            super.onDestroyView()
            binding = null
            // Once the view is gone, no later event can reach the caller's callback.
            resultCallback = null
        }

        override fun onPause() {
            super.onPause()
            // close the editor when the screen is paused
            dismiss()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // resize for the keyboard and show it
            dialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )

            // design_bottom_sheet is the Material container for the sheet; forcing it to EXPANDED
            // shows the whole editor instead of the collapsed peek height. The !! throws if the
            // dialog has no such view.
            val layout: View? = dialog?.findViewById(R.id.design_bottom_sheet)
            val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(layout!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            binding!!.apply {
                // In this layout the titleText view acts as the action button and hintText shows
                // the title.
                val editText = editText
                val action = titleText
                val titleView = hintText

                config?.apply {
                    title?.let {
                        titleView.text = it
                        titleView.visibility = View.VISIBLE
                    }

                    buttonText?.let {
                        titleText.text = it
                    }

                    // For NUMBER, text such as "12a" is rejected here and the field starts empty;
                    // for TEXT, any non-null text is set.
                    inputText?.takeIf {
                        when (inputOption) {
                            InputOption.NUMBER -> TextUtils.isDigitsOnly(it)
                            InputOption.TEXT -> true
                        }
                    }?.let { el ->
                        editText.setText(el)
                    }

                    val maxLines = maxLine

                    when (inputOption) {
                        InputOption.NUMBER -> {
                            editText.inputType = InputType.TYPE_CLASS_NUMBER
                            // Assigning filters replaces any filters already on the field, so
                            // number entry is limited to ten characters.
                            editText.filters = arrayOf(InputFilter.LengthFilter(10))
                        }

                        InputOption.TEXT -> {
                            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        }
                    }

                    // A maxLine of 1 or less gives a single-line field; otherwise, for example,
                    // MultiLineBuilder gives between 3 and 15 lines.
                    if (maxLines <= 1) {
                        editText.isSingleLine = true
                    } else {
                        editText.minLines = minLine
                        editText.maxLines = maxLines
                    }

                    // handle the keyboard's editor action
                    editText.setOnEditorActionListener(TextEditorActionListener(this@TextEditorDialog))

                    // handle the keyboard being dismissed
                    editText.onKeyboardDismissed = {
                        val inText = editText.text?.toString()
                        this@TextEditorDialog.resultCallback?.invoke(inText)
                    }

                    // A touch on the field keeps the sheet from taking the drag, so long text scrolls.
                    editText.setOnTouchListener { v, _ ->
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        // Returning false lets the field still handle the touch for cursor
                        // placement and selection.
                        false
                    }

                    // focus the input
                    editText.requestFocus()
                }

                // toString() on the field text gives the current input, which may be an empty
                // string, and the callback gets it before the sheet closes.
                action.setOnClickListener {
                    // Result
                    resultCallback?.invoke(editText.text.toString())
                    // Close
                    dismiss()
                }
            }
        }

        companion object
    }

}
