/*
 * Shows a configurable bottom-sheet dialog and forwards its button, back, cancel and dismiss
 * events to a listener held in a shared registry under a unique id. onCreate reads the config and
 * id from the arguments and looks up the listener. onCreateDialog applies cancelability and a key
 * listener. onViewCreated resolves the content on an IO coroutine, then binds the text,
 * illustration and one or two buttons on the main thread. onDestroyView drops the listener and
 * binding, and onDestroy removes the registry entry unless the activity is only changing
 * configuration; every registry access is guarded by lock.
 */
@file:JvmName("IDNBottomSheetKeys")

package media.idn.core.presentation.widget.bottomsheetV2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.R
import media.idn.core.databinding.BottomsheetIdnBinding
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonConfig
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonIdentifier
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonStyle
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonType
import media.idn.core.presentation.widget.bottomsheetV2.button.bindButtons
import media.idn.core.presentation.widget.bottomsheetV2.content.getContentConfiguration
import media.idn.core.presentation.widget.bottomsheetV2.extension.resolveString
import media.idn.core.presentation.widget.bottomsheetV2.extension.setHtmlText

/**
 * Argument keys under which the parcelable config and the registry id are stored in the fragment's
 * arguments bundle.
 */
private const val CONFIG_KEY = "CONFIG_KEY"
private const val UNIQUE_ID_KEY = "UNIQUE_ID_KEY"

class IDNBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the coroutine in onViewCreated
     * expects the view to still exist when it touches the binding.
     */
    private var binding: BottomsheetIdnBinding? = null
    /**
     * Looked up from the registry in onCreate and cleared in onDestroyView; while it is null,
     * every callback below is skipped.
     */
    internal var listener: IDNBottomSheetListener? = null
    /**
     * Assigned only when arguments exist, so arguments must be set before onCreate; otherwise
     * onCreateDialog reads an uninitialized property and throws.
     */
    private lateinit var config: IDNBottomSheetConfig
    private var uniqueId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val configLocal =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    // API 33 and later use the typed lookup; older versions use the untyped call
                    // plus a safe cast, so a value of the wrong type becomes null instead of
                    // throwing.
                    args.getParcelable(CONFIG_KEY, IDNBottomSheetConfig::class.java)
                else
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>(CONFIG_KEY) as? IDNBottomSheetConfig

            // A missing or unreadable config falls back to a default-constructed
            // IDNBottomSheetConfig.
            config = configLocal ?: IDNBottomSheetConfig()
            uniqueId = args.getString(UNIQUE_ID_KEY)
            @Suppress("SynchronizeOnThis")
            uniqueId?.let {
                // The registry is a companion-level map shared by all instances, so reads and
                // writes synchronize on the same lock object.
                synchronized(lock) {
                    listener = listeners[it]
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Set here, before the dialog is shown, so that the back gesture and outside touches
        // follow config.isCancelable; onViewCreated later reads the same flag for the drag holder.
        isCancelable = config.isCancelable
        // The key listener receives this fragment, so it can reach the fragment's internal
        // handleBackPressed.
        dialog.setOnKeyListener(IDNBottomSheetKeyListener(this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the dialog fragment attaches the returned root
        // itself.
        val nBinding = BottomsheetIdnBinding.bind(
            inflater.inflate(R.layout.bottomsheet_idn, container, false)
        ).also { binding = it }
        return nBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content resolution runs on Dispatchers.IO, and each view update switches back to Main
        // through withContext.
        lifecycleScope.launch(Dispatchers.IO) {
            val contentConfig = config.getContentConfiguration(requireContext())
            withContext(Dispatchers.Main) {
                binding!!.tvTitle.setHtmlText(contentConfig.title)
                binding!!.tvMessage.setHtmlText(contentConfig.message, isLinkAble = this@IDNBottomSheet.config.linkClickable)
                // The illustration view is only changed when a drawable is resolved; without one
                // it keeps its layout visibility.
                contentConfig.illustration?.let {
                    binding!!.ivIllustration.visibility = View.VISIBLE
                    binding!!.ivIllustration.setImageDrawable(it)
                }
                // The drag holder is only shown when the sheet can be dismissed
                binding!!.ivHolder.visibility = if (isCancelable) View.VISIBLE else View.GONE
            }
            val context = requireContext()
            // resolveString combines a string resource and a literal text; a null result falls
            // back to "OK" for positive and "Cancel" for negative below.
            val positiveText: String? =
                context.resolveString(config.positiveButtonTextRes, config.positiveButtonText)
            val negativeText: String? =
                context.resolveString(config.negativeButtonTextRes, config.negativeButtonText)
            // Maps the button type to styles, texts and descriptions per slot. For example,
            // POSITIVE_RIGHT with no texts gives an outlined "Cancel" on the left and a filled
            // "OK" on the right, and both single types put their only button in the left slot.
            val buttonConfig = when (config.buttonType) {
                ButtonType.SINGLE_POSITIVE -> {
                    ButtonConfig(
                        leftButtonStyle = ButtonStyle.FILLED,
                        rightButtonStyle = null,
                        leftButtonText = positiveText ?: "OK",
                        rightButtonText = null,
                        singleButton = true,
                        showLeftButtonProgress = false,
                        showRightButtonProgress = false,
                        leftButtonContentDescription = config.positiveButtonContentDescription,
                        rightButtonContentDescription = null
                    )
                }
                ButtonType.SINGLE_NEGATIVE -> {
                    ButtonConfig(
                        leftButtonStyle = ButtonStyle.OUTLINED,
                        rightButtonStyle = null,
                        leftButtonText = negativeText ?: "Cancel",
                        rightButtonText = null,
                        singleButton = true,
                        showLeftButtonProgress = false,
                        showRightButtonProgress = false,
                        leftButtonContentDescription = config.negativeButtonContentDescription,
                        rightButtonContentDescription = null
                    )
                }
                ButtonType.POSITIVE_LEFT -> {
                    ButtonConfig(
                        leftButtonStyle = ButtonStyle.FILLED,
                        rightButtonStyle = ButtonStyle.OUTLINED,
                        leftButtonText = positiveText ?: "OK",
                        rightButtonText = negativeText ?: "Cancel",
                        singleButton = false,
                        showLeftButtonProgress = false,
                        showRightButtonProgress = false,
                        leftButtonContentDescription = config.positiveButtonContentDescription,
                        rightButtonContentDescription = config.negativeButtonContentDescription
                    )
                }
                ButtonType.POSITIVE_RIGHT -> {
                    ButtonConfig(
                        leftButtonStyle = ButtonStyle.OUTLINED,
                        rightButtonStyle = ButtonStyle.FILLED,
                        leftButtonText = negativeText ?: "Cancel",
                        rightButtonText = positiveText ?: "OK",
                        singleButton = false,
                        showLeftButtonProgress = false,
                        showRightButtonProgress = false,
                        leftButtonContentDescription = config.negativeButtonContentDescription,
                        rightButtonContentDescription = config.positiveButtonContentDescription
                    )
                }
            }
            withContext(Dispatchers.Main) {
                // Each slot has a filled and an outlined button; style chooses which one
                // bindButtons uses, and a null style leaves the slot unbound.
                bindButtons(
                    listener = listener,
                    binding = binding!!,
                    sheet = this@IDNBottomSheet,
                    dismissOnClick = config.autoDismiss,
                    style = buttonConfig.leftButtonStyle,
                    button1 = binding!!.btnFilledLeft,
                    button2 = binding!!.btnOutlinedLeft,
                    text = buttonConfig.leftButtonText,
                    showProgress = buttonConfig.showLeftButtonProgress,
                    type = when (buttonConfig.leftButtonStyle) {
                        // The identifier reported on click follows the style rather than the
                        // button text: filled means POSITIVE and outlined means NEGATIVE.
                        ButtonStyle.FILLED -> ButtonIdentifier.POSITIVE
                        ButtonStyle.OUTLINED -> ButtonIdentifier.NEGATIVE
                        null -> null
                    },
                    contentDescription = buttonConfig.leftButtonContentDescription
                )
                bindButtons(
                    listener = listener,
                    binding = binding!!,
                    sheet = this@IDNBottomSheet,
                    dismissOnClick = config.autoDismiss,
                    style = buttonConfig.rightButtonStyle,
                    button1 = binding!!.btnFilledRight,
                    button2 = binding!!.btnOutlinedRight,
                    text = buttonConfig.rightButtonText,
                    showProgress = buttonConfig.showRightButtonProgress,
                    type = when (buttonConfig.rightButtonStyle) {
                        ButtonStyle.FILLED -> ButtonIdentifier.POSITIVE
                        ButtonStyle.OUTLINED -> ButtonIdentifier.NEGATIVE
                        null -> null
                    },
                    contentDescription = buttonConfig.rightButtonContentDescription
                )
                // Hides the whole right slot when the chosen layout has no right button.
                binding!!.rightButtonContainer.visibility =
                    if (buttonConfig.rightButtonStyle != null) View.VISIBLE
                    else View.GONE
                // Constraining leftButtonContainer to both the start and end of buttonContainer
                // makes a lone button span, or centre in, the full row.
                if (buttonConfig.singleButton) {
                    // Cloning the current constraints and applying them back changes only the two
                    // connections of leftButtonContainer and leaves the other constraints
                    // unchanged.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding!!.buttonContainer)
                    constraintSet.connect(
                        binding!!.leftButtonContainer.id,
                        ConstraintSet.START,
                        binding!!.buttonContainer.id,
                        ConstraintSet.START
                    )
                    constraintSet.connect(
                        binding!!.leftButtonContainer.id,
                        ConstraintSet.END,
                        binding!!.buttonContainer.id,
                        ConstraintSet.END
                    )
                    constraintSet.applyTo(binding!!.buttonContainer)
                }
            }
        }
    }

    /**
     * Reports a back press through onCustomAction, as onCancel does; the suspend callback runs in
     * a coroutine tied to the fragment's lifecycle.
     */
    internal fun handleBackPressed() {
        listener?.let {
            lifecycleScope.launch {
                it.onCustomAction(this@IDNBottomSheet)
            }
        }
    }

    /**
     * Cancellation by back or an outside touch is reported as a custom action, separately from the
     * onDismissed call that follows in onDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener?.let {
            lifecycleScope.launch {
                it.onCustomAction(this@IDNBottomSheet)
            }
        }
    }

    /**
     * onDismissed is launched after the base class has handled the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.let {
            lifecycleScope.launch {
                it.onDismissed()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener here stops callbacks after the view is gone, although the registry
        // entry still exists until onDestroy.
        listener = null
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        @Suppress("SynchronizeOnThis")
        uniqueId?.takeIf { activity?.isChangingConfigurations != true }?.let {
            synchronized(lock) {
                // Outside a configuration change, this removes the registry entry, so a new
                // instance created with the same id finds no listener.
                listeners.remove(it)
            }
        }
    }

    companion object {
        /**
         * Maps unique ids to listeners across fragment instances; entries are added outside this
         * class and removed in onDestroy.
         */
        internal val listeners = WeakHashMap<String, IDNBottomSheetListener>()
        internal val lock = Any()

        /**
         * Returns a listener whose callbacks all do nothing, for callers that need no reaction to
         * the sheet.
         */
        fun createDefaultListener(): IDNBottomSheetListener = object : IDNBottomSheetListener {
            override suspend fun onButtonClick(bottomSheet: IDNBottomSheet, identifier: ButtonIdentifier) {
            }

            override suspend fun onCustomAction(bottomSheet: IDNBottomSheet) {
            }

            override fun onDismissed() {
            }
        }
    }

}
