/*
 * Shows a configurable bottom sheet dialog whose configuration and listener are handed over
 * through a companion factory. create2 stores the listener in a shared map under a random id and
 * puts the config and that id into the fragment arguments; onCreate reads both back and looks the
 * listener up again. onViewCreated builds the content and button configs on a background
 * dispatcher and applies them on the main thread. The map entry is removed in onDestroy unless the
 * activity is changing configurations, so a recreated fragment with the same arguments can still
 * find its listener.
 */
package media.idn.core.presentation.widget.bottomsheet_v2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.UUID
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.databinding.BottomsheetIdnBinding
import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonIdentifier
import media.idn.core.presentation.widget.bottomsheet_v2.button.createButtonConfig
import media.idn.core.presentation.widget.bottomsheet_v2.button.setupButtons
import media.idn.core.presentation.widget.bottomsheet_v2.content.createContentConfig
import media.idn.core.presentation.widget.bottomsheet_v2.content.setupContent

class IDNBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: BottomsheetIdnBinding? = null
    private val binding: BottomsheetIdnBinding
        get() = _binding!!

    /**
     * Assigned in onCreate from the arguments, falling back to a default IDNBottomSheetConfig when
     * the stored value is missing or of another type.
     */
    private lateinit var config: IDNBottomSheetConfig

    private var uniqueId: String? = null
    private var listener: IDNBottomSheetListener? = null

    companion object {
        private val lock = Any()
        /**
         * The arguments Bundle carries only the id string; the listener object itself lives in
         * this process-wide map, and every read and write goes through lock.
         */
        private val listeners = WeakHashMap<String, IDNBottomSheetListener>()

        /**
         * Lets create2 always register a listener, so every callback site has an object to call.
         */
        private fun createDefaultListener(): IDNBottomSheetListener {
            return object : IDNBottomSheetListener {
                override suspend fun onShow(bottomSheet: IDNBottomSheet) {
                    // Do nothing
                }

                override suspend fun onButtonClick(
                    bottomSheet: IDNBottomSheet,
                    identifier: ButtonIdentifier
                ) {
                    // Do nothing
                }

                override suspend fun onDismiss(bottomSheet: IDNBottomSheet) {
                    // Do nothing
                }
            }
        }

        fun create2(
            config: IDNBottomSheetConfig,
            listener: IDNBottomSheetListener? = null,
            prefixId: String = "idn-bottomsheet"
        ): IDNBottomSheet {
            // With the default prefix this yields "idn-bottomsheet_" followed by a random UUID, so
            // two sheets never share a map entry.
            val uniqueId = "${prefixId}_${UUID.randomUUID()}"
            val listener = listener ?: createDefaultListener()
            synchronized(lock) {
                listeners[uniqueId] = listener
            }
            val fragment = IDNBottomSheet()
            val args = Bundle().apply {
                putParcelable("CONFIG_KEY", config)
                putString("UNIQUE_ID_KEY", uniqueId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments ?: return

        // On API 33 and above the typed getParcelable is used; older versions cast the untyped
        // result.
        config = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(
                "CONFIG_KEY",
                IDNBottomSheetConfig::class.java
            )
        } else {
            args.getParcelable<Parcelable>("CONFIG_KEY") as? IDNBottomSheetConfig
        }) ?: IDNBottomSheetConfig()

        uniqueId = args.getString("UNIQUE_ID_KEY")
        // With no id in the arguments, listener stays null and every listener?.let block is
        // skipped.
        uniqueId?.let {
            synchronized(lock) {
                listener = listeners[it]
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomsheetIdnBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The same flag later decides whether the ivHolder handle is shown and whether the
            // back key dismisses.
            this@IDNBottomSheet.setCancelable(config.isCancelable)
            setOnKeyListener { _, keyCode, event ->
                onDialogKey(keyCode, event)
            }
        }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        listener?.let { listener ->
            lifecycleScope.launch {
                listener.onShow(this@IDNBottomSheet)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both configs are built on Dispatchers.Default; only the binding changes are switched to
        // Main, and content is set up before the buttons.
        lifecycleScope.launch(Dispatchers.Default) {
            val contentConfig = config.createContentConfig(requireContext())
            withContext(Dispatchers.Main) {
                config.setupContent(binding, contentConfig)
                binding.ivHolder.visibility = if (isCancelable) View.VISIBLE else View.GONE
            }

            val buttonConfig = config.createButtonConfig(requireContext())
            withContext(Dispatchers.Main) {
                this@IDNBottomSheet.setupButtons(
                    binding,
                    buttonConfig,
                    listener,
                    config.autoDismiss
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        listener?.let { listener ->
            lifecycleScope.launch {
                listener.onDismiss(this@IDNBottomSheet)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // During a configuration change the entry is kept so the recreated fragment's onCreate can
        // look the listener up again by the same id.
        if (activity?.isChangingConfigurations == true) return
        uniqueId?.let {
            synchronized(lock) {
                listeners.remove(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The shared map still holds the listener until onDestroy; only this instance's reference
        // is dropped.
        this.listener = null
        _binding = null
    }

    /**
     * Returns true only when the back key release was handled; other keys and the key-down event
     * return false and take the dialog's default handling.
     */
    private fun onDialogKey(keyCode: Int, event: KeyEvent): Boolean =
        if (isBackKeyUp(keyCode, event)) {
            handleBackPressed()
        } else {
            false
        }

    private fun isBackKeyUp(keyCode: Int, event: KeyEvent) =
        keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP

    /**
     * When the sheet is not cancelable, false is returned and nothing is dismissed.
     */
    private fun handleBackPressed(): Boolean =
        if (isCancelable) {
            listener?.let { listener ->
                lifecycleScope.launch {
                    listener.onShow(this@IDNBottomSheet)
                }
            }
            dismiss()
            true
        } else {
            false
        }
}
