/*
 * Provides a reusable bottom-sheet dialog with an illustration, title, message, two action buttons
 * and two close icons, set up through chainable setters that return the dialog. Every setter goes
 * through requireBinding, so it works only while the binding exists, between onCreateView and
 * onDestroyView. Subclasses therefore do their setup in onViewReady and then call the base
 * version. The base version runs the optional onReady callback, bolds the title and attaches click
 * handlers. Each handler runs its stored callback and then dismisses the dialog, unless auto
 * dismiss is off or a loading state applies.
 */
package com.alnonia.alnonia.ui.widget.dialog

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.alnonia.alnonia.databinding.DialogIdnBinding
import com.alnonia.alnonia.ui.BaseBottomSheetDialogFragment
import com.alnonia.alnonia.util.dpToPx
import media.idn.core.extension.showCompat

open class IDNDialog(
        private val fragmentManager: FragmentManager,
        private val onReady: ((IDNDialog) -> Unit)? = null
) : BaseBottomSheetDialogFragment() {

    private var negativeLoading: Boolean = false
    private var positiveLoading: Boolean = false

    /**
     * Stored by the setters and run by the click handlers before they dismiss; calling a setter
     * without a click keeps the earlier callback.
     */
    private var leftCloseClick: ((IDNDialog) -> Unit)? = null
    private var rightCloseClick: ((IDNDialog) -> Unit)? = null

    private var negativeClick: ((IDNDialog) -> Unit)? = null
    private var positiveClick: ((IDNDialog) -> Unit)? = null

    private var binding: DialogIdnBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val requireBinding: DialogIdnBinding
        get() = binding!!

    /**
     * When false, the positive and negative buttons run their callback but leave the dialog open;
     * the close icons still dismiss.
     */
    private var autoDismiss: Boolean = true

    fun setLeftCloseButton(
            @DrawableRes res: Int? = null,
            drawable: Drawable? = null,
            click: ((IDNDialog) -> Unit)? = null
    ) = apply {
        if (click != null) {
            this.leftCloseClick = click
        }
        // The icon is made visible even when no new image is passed, so it keeps whatever the
        // layout already shows.
        setCloseLeftVisible(true)
        if (res != null || drawable != null) {
            bindIcon(requireBinding.ivCLoseLeft, res, drawable)
        }
    }

    fun setCloseLeftVisible(visible: Boolean) = apply {
        requireBinding.ivCLoseLeft.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCloseRightVisible(visible: Boolean) = apply {
        requireBinding.ivCLoseRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setNegativeVisible(visible: Boolean) = apply {
        requireBinding.btnNegative.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Using INVISIBLE rather than GONE keeps the button's space in the layout while the progress
     * bar is shown.
     */
    fun setNegativeLoading(loading: Boolean) = apply {
        requireBinding.pbNegative.visibility = if (loading) View.VISIBLE else View.GONE
        requireBinding.btnNegative.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    fun setPositiveLoading(loading: Boolean) = apply {
        requireBinding.pbPositive.visibility = if (loading) View.VISIBLE else View.GONE
        requireBinding.btnPositive.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Rebuilds the constraints from the current layout. The positive button is pinned to the start
     * edge and the negative button to the end, with a 4 dp gap between them converted by dpToPx.
     * Calling it again gives the same layout rather than swapping the buttons back.
     */
    fun reverseButtonOrder() = apply {
        val margin = 4.dpToPx(requireContext())
        ConstraintSet().apply {
            clone(requireBinding.clRoot)
            with(requireBinding.btnPositive) {
                connect(id, ConstraintSet.START, requireBinding.clRoot.id, ConstraintSet.START, 0)
                connect(id, ConstraintSet.END, requireBinding.btnNegative.id, ConstraintSet.START, margin)
            }
            with(requireBinding.btnNegative) {
                connect(id, ConstraintSet.END, requireBinding.clRoot.id, ConstraintSet.END, 0)
                connect(id, ConstraintSet.START, requireBinding.btnPositive.id, ConstraintSet.END, margin)
            }
        }.applyTo(requireBinding.clRoot)
    }

    fun setIllustration(
            @DrawableRes res: Int? = null,
            drawable: Drawable? = null
    ) = apply {
        bindIcon(requireBinding.ivIllustration, res, drawable)
    }

    fun setKeyListener(
            back: ((IDNDialog) -> Unit)?
    ): IDNDialog {
        // Does nothing if the dialog does not exist yet. On the back key it runs the callback,
        // dismisses and consumes the event; other keys pass through.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                back?.invoke(this)
                dismiss()
                true
            } else {
                false
            }
        }
        return this
    }

    fun setTitle(
            @StringRes res: Int? = null,
            text: String? = null
    ) = apply {
        bindText(requireBinding.tvTitle, res, text)
    }

    fun setMessage(
            @StringRes res: Int? = null,
            text: String? = null
    ) = apply {
        bindText(requireBinding.tvMessage, res, text)
    }

    fun setPositiveButton(
            @StringRes res: Int? = null,
            text: CharSequence? = null,
            click: ((IDNDialog) -> Unit)? = null
    ) = apply {
        if (click != null) {
            this.positiveClick = click
        }
        val positive = requireBinding.btnPositive
        // Text is rebound when new text is given or the button is hidden. With only a click on a
        // visible button, the current label stays. With no text and a hidden button, bindText
        // keeps it GONE.
        if (res != null || text != null || !positive.isVisible) {
            bindText(positive, res, text)
        }
    }

    fun setNegativeButton(
            @StringRes res: Int? = null,
            text: CharSequence? = null,
            click: ((IDNDialog) -> Unit)? = null
    ) = apply {
        if (click != null) {
            this.negativeClick = click
        }
        val negative = requireBinding.btnNegative
        if (res != null || text != null || !negative.isVisible) {
            bindText(negative, res, text)
        }
    }

    fun disableAutoDismiss() = apply {
        this.autoDismiss = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed views are not held; any setter called after this
        // throws through requireBinding.
        binding = null
    }

    fun showDialog() = this.apply {
        show(fragmentManager, "idn_dialog")
    }

    fun showDialogCompat() = this.apply {
        showCompat(fragmentManager, "idn_dialog")
    }

    private fun bindIcon(
            drawable: ImageView,
            @DrawableRes icon: Int?,
            iconDrawable: Drawable?
    ) {
        // Without a drawable the resource id is required
        val newIcon = iconDrawable ?: ContextCompat.getDrawable(requireContext(), icon!!)
        // If a resource id resolves to no drawable, the image view is hidden instead of showing
        // empty.
        if (newIcon != null) {
            drawable.visibility = View.VISIBLE
            drawable.setImageDrawable(newIcon)
        } else {
            drawable.visibility = View.GONE
        }
    }

    private fun resolveText(@StringRes res: Int?): CharSequence? {
        // A null or 0 id, which is never a valid resource, gives null, so bindText hides the view.
        val value = res ?: 0
        if (value == 0) {
            return null
        }
        return getText(value)
    }

    fun IDNDialog.bindText(
            textView: TextView,
            @StringRes res: Int?,
            moreText: CharSequence?
    ) {
        // Explicit text takes precedence over the resource id; with neither, the view is hidden
        // rather than left showing old text.
        val newText = moreText ?: resolveText(res)
        if (newText != null) {
            textView.visibility = View.VISIBLE
            textView.text = newText
        } else {
            textView.visibility = View.GONE
        }
    }

    override fun onViewReady() {
        // onReady runs after any subclass setup that comes before super.onViewReady, so it can
        // override that setup, and it runs before the listeners are attached.
        onReady?.invoke(this)
        requireBinding.tvTitle.setTypeface(null, Typeface.BOLD);
        requireBinding.ivCLoseLeft.setOnClickListener { onLeftCloseClick(it) }
        requireBinding.ivCLoseRight.setOnClickListener { onRightCloseClick(it) }
        requireBinding.btnNegative.setOnClickListener { onNegativeClick(it) }
        requireBinding.btnPositive.setOnClickListener { onPositiveClick(it) }
    }

    private fun onLeftCloseClick(v: View) {
        leftCloseClick?.invoke(this)
        dismiss()
    }

    private fun onRightCloseClick(v: View) {
        rightCloseClick?.invoke(this)
        dismiss()
    }

    private fun onNegativeClick(v: View) {
        // The callback runs first, so it can change or dismiss the dialog before the loading or
        // auto-dismiss check.
        negativeClick?.invoke(this)
        if (negativeLoading) {
            setNegativeLoading(true)
        } else if (autoDismiss) {
            dismiss()
        }
    }

    private fun onPositiveClick(v: View) {
        positiveClick?.invoke(this)
        if (positiveLoading) {
            setPositiveLoading(true)
        } else if (autoDismiss) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogIdnBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    companion object
}
