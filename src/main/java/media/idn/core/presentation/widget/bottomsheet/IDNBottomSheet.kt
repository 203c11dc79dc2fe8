/*
 * Shows a bottom-sheet dialog from one fixed layout with an illustration, a title, a message and
 * up to two button slots, each slot having a filled and an outlined variant. The layout binding
 * exists only between onCreateView and onDestroyView, and the setters dereference it with !!, so
 * they must run in that window; the constructor's initializer runs from onViewCreated for this
 * reason. setupSingleButton and setupDoubleButtons set which variant of each slot is visible, then
 * run a builder block whose setters bind the label, store the click handler and record the chosen
 * view for the in-progress toggles. showSheet adds the fragment under one fixed tag.
 */
package media.idn.core.presentation.widget.bottomsheet

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.R
import media.idn.core.databinding.BottomsheetIdnBinding
import media.idn.core.extension.hide
import media.idn.core.extension.show
import media.idn.core.presentation.widget.IDNButton

/**
 * fragmentManager is used only by showSheet. initializer is invoked with this sheet every time the
 * view is created, after the binding exists.
 */
open class IDNBottomSheet(
    private val fragmentManager: FragmentManager,
    private val initializer: ((IDNBottomSheet) -> Unit)? = null,
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Any !! access outside that window throws
     * NullPointerException.
     */
    private var binding: BottomsheetIdnBinding? = null

    var isInteractiveDisabled = false

    var isDismissed = false

    var isCancellable: Boolean = true
        set(value) {
            field = value
        }

    /**
     * Replaced by every left-button setup, even when the existing label is kept.
     */
    internal var leftCallback: ((IDNButton) -> Unit)? = null

    internal var rightCallback: ((IDNButton) -> Unit)? = null

    /**
     * The left view bound by the latest setup whose label condition passed. setLeftInProgress and
     * setRightInProgress act on it, and it stays null until the first such setup.
     */
    var leftButton: IDNButton? = null

    var rightButton: IDNButton? = null

    /**
     * An explicit text wins over stringRes, and a stringRes of 0 counts as absent. The chosen
     * value is parsed as compact HTML, so "<b>Hi</b>" shows bold "Hi". With no text and a
     * stringRes of null or 0, the view becomes GONE.
     */
    private fun bindText(view: TextView, @StringRes stringRes: Int?, text: CharSequence?) {
        val rawText = text ?: (stringRes ?: 0).takeIf { it != 0 }?.let { getText(it) }
        if (rawText != null) {
            view.visibility = View.VISIBLE
            view.text = Html.fromHtml(
                rawText.toString(),
                Html.FROM_HTML_MODE_COMPACT,
            )
        } else {
            view.visibility = View.GONE
        }
    }

    private fun configureFilledLeft(
        @StringRes stringRes: Int?,
        text: CharSequence? = null,
        onClick: ((IDNButton) -> Unit)?,
    ) {
        binding!!.apply {
            btnOutlinedLeft.hide()
            // The left callback is stored before the label check, so passing only onClick still
            // swaps the handler while the visible label stays.
            leftCallback = onClick
            // Keep the current label when nothing new is given and the button is already shown
            if (stringRes != null || text != null || !btnFilledLeft.isVisible) {
                bindText(btnFilledLeft, stringRes, text)
                leftButton = btnFilledLeft
            }
        }
    }

    /**
     * Mirrors configureFilledLeft with the two left variants swapped.
     */
    private fun configureOutlinedLeft(
        @StringRes stringRes: Int?,
        text: CharSequence? = null,
        onClick: ((IDNButton) -> Unit)?,
    ) {
        binding!!.apply {
            btnFilledLeft.hide()
            leftCallback = onClick
            if (stringRes != null || text != null || !btnOutlinedLeft.isVisible) {
                bindText(btnOutlinedLeft, stringRes, text)
                leftButton = btnOutlinedLeft
            }
        }
    }

    /**
     * The view is shown only when the drawable resolves to non-null. requireContext throws if the
     * fragment is not attached.
     */
    fun setIllustration(@DrawableRes drawableRes: Int) {
        binding!!.ivIllustration.apply {
            val drawable = requireContext().getDrawable(drawableRes)
            if (drawable != null) {
                visibility = View.VISIBLE
                setImageDrawable(drawable)
            } else {
                visibility = View.GONE
            }
        }
    }

    fun hideHolder() {
        binding!!.ivHolder.hide()
    }

    fun setTitle(@StringRes stringRes: Int? = null, text: CharSequence? = null) {
        binding!!.tvTitle.let {
            bindText(it, stringRes, text)
        }
    }

    fun setMessage(@StringRes stringRes: Int? = null, text: CharSequence? = null) {
        binding!!.tvMessage.let {
            bindText(it, stringRes, text)
        }
    }

    /**
     * Visibility is set first and the block runs after it. MIX matches no branch, so visibility
     * stays as it was until the builder's setters hide the opposite variants: outlined on the
     * left, filled on the right.
     */
    fun setupDoubleButtons(style: DoubleButtonsStyle, block: DoubleButtonBuilder.() -> Unit) {
        binding!!.apply {
            when (style) {
                DoubleButtonsStyle.FILL -> {
                    btnFilledLeft.show()
                    btnOutlinedLeft.hide()
                    btnFilledRight.show()
                    btnOutlinedRight.hide()
                }

                DoubleButtonsStyle.OUTLINE -> {
                    btnFilledLeft.hide()
                    btnOutlinedLeft.show()
                    btnFilledRight.hide()
                    btnOutlinedRight.show()
                }

                DoubleButtonsStyle.REVERSE -> {
                    btnFilledLeft.show()
                    btnOutlinedLeft.hide()
                    btnFilledRight.hide()
                    btnOutlinedRight.show()
                }

                else -> {}
            }
        }
        DoubleButtonBuilder(this, style).block()
    }

    fun hideAllButtons() {
        binding!!.apply {
            btnFilledLeft.hide()
            btnOutlinedLeft.hide()
            btnFilledRight.hide()
            btnOutlinedRight.hide()
        }
    }

    /**
     * Both styles hide the whole right container and the other left variant. Only one left view
     * stays, centred across the row by the constraint change below.
     */
    fun setupSingleButton(style: SingleButtonStyle, block: SingleButtonBuilder.() -> Unit) {
        if (style == SingleButtonStyle.OUTLINE) {
            // Clone the current constraints, then pin the left slot to both edges of the button row, so the
            // left side is no longer bounded by the hidden right container.
            ConstraintSet().apply {
                clone(binding!!.buttonContainer)
                binding!!.apply {
                    rightButtonContainer.hide()
                    btnFilledLeft.hide()
                    connect(binding!!.leftButtonContainer.id, ConstraintSet.START, buttonContainer.id, ConstraintSet.START)
                    connect(binding!!.leftButtonContainer.id, ConstraintSet.END, buttonContainer.id, ConstraintSet.END)
                    applyTo(buttonContainer)
                }
            }
        } else if (style == SingleButtonStyle.FILL) {
            ConstraintSet().apply {
                clone(binding!!.buttonContainer)
                binding!!.apply {
                    rightButtonContainer.hide()
                    btnOutlinedLeft.hide()
                    connect(binding!!.leftButtonContainer.id, ConstraintSet.START, buttonContainer.id, ConstraintSet.START)
                    connect(binding!!.leftButtonContainer.id, ConstraintSet.END, buttonContainer.id, ConstraintSet.END)
                    applyTo(buttonContainer)
                }
            }
        }
        SingleButtonBuilder(this, style).block()
    }

    /**
     * Each toggle disables the other button while one is in progress, and re-enables it when
     * called with false. A slot that has never been bound is skipped through the null check.
     */
    fun setLeftInProgress(inProgress: Boolean) {
        leftButton?.isInProgress = inProgress
        rightButton?.isEnabled = !inProgress
    }

    fun setRightInProgress(inProgress: Boolean) {
        rightButton?.isInProgress = inProgress
        leftButton?.isEnabled = !inProgress
    }

    /**
     * Single-button content always goes into the left slot.
     */
    class SingleButtonBuilder(
        private val sheet: IDNBottomSheet,
        private val style: SingleButtonStyle,
    ) {
        fun setButton(
            @StringRes stringRes: Int? = null,
            text: String? = null,
            onClick: ((IDNButton) -> Unit)?,
        ) {
            when (style) {
                SingleButtonStyle.FILL -> sheet.configureFilledLeft(stringRes, text, onClick)
                SingleButtonStyle.OUTLINE -> sheet.configureOutlinedLeft(stringRes, text, onClick)
            }
        }
    }

    class DoubleButtonBuilder(
        private val sheet: IDNBottomSheet,
        private val style: DoubleButtonsStyle,
    ) {
        /**
         * FILL and REVERSE bind the filled left button. OUTLINE and MIX bind the outlined one.
         */
        fun setLeftButton(@StringRes stringRes: Int? = null, onClick: ((IDNButton) -> Unit)?) {
            when (style) {
                DoubleButtonsStyle.FILL, DoubleButtonsStyle.REVERSE -> sheet.configureFilledLeft(
                    stringRes,
                    onClick = onClick,
                )

                DoubleButtonsStyle.OUTLINE, DoubleButtonsStyle.MIX -> sheet.configureOutlinedLeft(
                    stringRes,
                    onClick = onClick,
                )
            }
        }

        /** The sheet handlers' form: the label stays, the click hands over the sheet. */
        fun setLeftButton(onClickListener: (IDNBottomSheet) -> Unit) =
            setLeftButton(null) { onClickListener(sheet) }

        /** The sheet handlers' form of the right button, with its accessibility description. */
        fun rightButton(descId: String? = null, onClickListener: (IDNBottomSheet) -> Unit) =
            setRightButton(handler = { (it as View).contentDescription = descId }) { onClickListener(sheet) }

        fun setRightButton(
            @StringRes stringRes: Int? = null,
            text: String? = null,
            handler: ((Any) -> Unit)? = null,
            onClick: ((IDNButton) -> Unit)?,
        ) {
            when (style) {
                // FILL and MIX use the filled right button, and REVERSE and OUTLINE use the
                // outlined one. Together with the left mapping, REVERSE gives a filled left and an
                // outlined right, and MIX gives the opposite.
                DoubleButtonsStyle.FILL, DoubleButtonsStyle.MIX -> sheet.binding!!.apply {
                    btnOutlinedRight.hide()
                    sheet.rightCallback = onClick
                    if (stringRes != null || text != null || !btnFilledRight.isVisible) {
                        sheet.bindText(btnFilledRight, stringRes, text)
                        sheet.rightButton = btnFilledRight
                    }
                }

                DoubleButtonsStyle.REVERSE, DoubleButtonsStyle.OUTLINE -> sheet.binding!!.apply {
                    btnFilledRight.hide()
                    sheet.rightCallback = onClick
                    if (stringRes != null || text != null || !btnOutlinedRight.isVisible) {
                        sheet.bindText(btnOutlinedRight, stringRes, text)
                        sheet.rightButton = btnOutlinedRight
                    }
                }
            }
            // handler receives whatever rightButton holds after the branch, which may be a view
            // bound by an earlier setup when the label check was skipped.
            sheet.rightButton?.let { handler?.invoke(it) }
        }
    }

    /**
     * final, so subclasses cannot replace the layout that the binding and the builders depend on.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return BottomsheetIdnBinding.bind(
            inflater.inflate(
                R.layout.bottomsheet_idn,
                container,
                false,
            ),
        ).also {
            binding = it
        }.root
    }

    /**
     * Dropping the binding here keeps the sheet from holding views after they are destroyed.
     * Setters called later will throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Without force, nothing is shown if any fragment is registered under TAG. For example, while
     * one sheet is open, a second showSheet() on another instance does nothing, but
     * showSheet(true) shows it anyway.
     */
    fun showSheet(force: Boolean = false) {
        if (force || fragmentManager.findFragmentByTag(TAG) == null) {
            show(fragmentManager, TAG)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The initializer runs before the click listeners are attached, but after the binding is
        // ready, so it can call setTitle or setup methods.
        initializer?.invoke(this)

        binding!!.apply {
            // Every one of the four buttons gets a listener built from this sheet and a distinct
            // index from 0 to 3, one per button variant.
            btnOutlinedLeft.setOnClickListener(
                ButtonClickListener(
                    this@IDNBottomSheet,
                    this@IDNBottomSheet,
                    0,
                ),
            )
            btnFilledLeft.setOnClickListener(
                ButtonClickListener(
                    this@IDNBottomSheet,
                    this@IDNBottomSheet,
                    1,
                ),
            )
            btnOutlinedRight.setOnClickListener(
                ButtonClickListener(
                    this@IDNBottomSheet,
                    this@IDNBottomSheet,
                    2,
                ),
            )
            btnFilledRight.setOnClickListener(
                ButtonClickListener(
                    this@IDNBottomSheet,
                    this@IDNBottomSheet,
                    3,
                ),
            )
        }
    }

    companion object {
        /**
         * Shared by every instance, which is why the duplicate check in showSheet spans all sheets
         * of this class.
         */
        private const val TAG = "idn_bottom_sheet"
    }
}
