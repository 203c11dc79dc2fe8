/*
 * Lets the user edit and save a message in a bottom sheet, with a live character counter against a
 * configured limit. The view model is created lazily from `message`, so that must be set first.
 * Back and save clicks become intents, and state and effects return through two
 * LoveLetterEditDispatcher observers that fill the field, dismiss the sheet or pass saved text to
 * `listener`. A show listener and a layout listener keep the sheet expanded while the keyboard is
 * up.
 */
package media.idn.live.presentation.loveLetter.edit

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.live.R
import media.idn.live.databinding.BottomSheetStreamerEditLoveLetterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LoveLetterEditBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; the dispatchers and the show listener read
     * it with !!, so they need a live view.
     */
    var binding: BottomSheetStreamerEditLoveLetterBinding? = null
    /**
     * Read only when the view model is first created, as its constructor parameter.
     */
    var message: String? = null
    /**
     * Must be assigned before a SaveMessage effect is dispatched.
     */
    lateinit var listener: Listener
    private val viewModel by viewModel<LoveLetterEditViewModel> {
        parametersOf(message)
    }

    interface Listener {
        fun onSaveMessage(message: String)
    }

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(SheetShowListener(this, dialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetStreamerEditLoveLetterBinding.bind(
            inflater.inflate(
                R.layout.bottom_sheet_streamer_edit_love_letter,
                container,
                false
            )
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the layout listener from the same window root it was added to.
        val view = rootView
        if (layoutListener != null) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        layoutListener = null
        binding = null
    }

    override fun onStart() {
        super.onStart()
        binding!!.editText.isFocusableInTouchMode = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        binding.image.setOnClickListener {
            viewModel.handleIntent(LoveLetterEditIntent.ClickBack)
        }

        binding.button.setOnClickListener {
            viewModel.handleIntent(LoveLetterEditIntent.ClickSave(binding.editText.text.toString()))
        }

        binding.editText.apply {
            // Sets the counter for the starting text; the watcher then updates it after every
            // change, including the dispatcher's setText from view state.
            updateCharCount(text?.length ?: 0)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateCharCount(s?.length ?: 0)
                }
            })
            // Stops the keyboard from taking over the screen with its own fullscreen extract
            // editor, so the sheet stays visible.
            imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
            onFocusChangeListener = FocusSelectAllListener()
        }

        val root = rootView
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val imeVisible = ViewCompat.getRootWindowInsets(root)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            // Keep the sheet fully open while the keyboard is shown
            if (imeVisible) {
                (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Type 0 (the default) handles view states and type 1 handles effects; both stop with the
        // view lifecycle.
        viewModel.viewState.observe(viewLifecycleOwner, Observer(LoveLetterEditDispatcher(this)))
        viewModel.effect.observe(viewLifecycleOwner, Observer(LoveLetterEditDispatcher(this, 1)))
    }

    /**
     * Shows count over max and changes color at or past the limit, e.g. with max 70, 12 gives
     * 12/70 in the secondary color and 70 gives 70/70 in cherry_4; save is enabled only for
     * non-empty text.
     */
    private fun updateCharCount(count: Int) {
        val binding = binding!!
        val max = viewModel.currentState.messageMaxCount
        val color = if (count >= max) media.idn.core.R.color.cherry_4 else R.color.my_secondary
        binding.textView.text = "$count/$max"
        binding.textView.setTextColor(binding.root.context.getColor(color))
        binding.button.isEnabled = count != 0
    }

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Prefers the dialog window's root view and falls back to the binding root otherwise.
     */
    private val rootView: View
        get() {
            val bottomSheetDialog = dialog
            return bottomSheetDialog?.window?.decorView?.rootView
                ?: binding!!.root
        }
}
