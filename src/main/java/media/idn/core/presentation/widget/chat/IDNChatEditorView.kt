/*
 * Compound chat input: it inflates the editor layout into a RelativeLayout and exposes pin,
 * bubble-chat and length settings whose setters restyle the inflated views. Sending runs through
 * submitMessage, which reads the current pin flag and the attach button's selected state, then
 * hands the trimmed text to the callback. After a send, an optional throttle disables the end icon
 * and re-enables it from a lifecycle-scoped coroutine. show and hide move the soft keyboard along
 * with the view and report visibility to the registered listener.
 */
package media.idn.core.presentation.widget.chat

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.R
import media.idn.core.databinding.ViewChatEditorBinding
import media.idn.core.extension.processHtml

class IDNChatEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Zero keeps the exact-length hint off. The setter does not run for this initial value, so
         * no length filter exists until maxLength is assigned.
         */
        internal const val DEFAULT_MAX_LENGTH = 0

        /**
         * Static so code outside the instance can run the same send path as the end icon, given
         * the view as self.
         */
        @JvmStatic
        fun submitMessage(
            binding: ViewChatEditorBinding,
            onSend: (CharSequence, Boolean, Boolean) -> Unit,
            self: IDNChatEditorView
        ) {
            // Leading and trailing whitespace is dropped, so "  hi " is sent as "hi". Blank or
            // null input returns before anything changes.
            val text = binding.editor.text?.trim()

            if (text.isNullOrBlank()) return

            binding.editorHintText.visibility = GONE

            onSend.invoke(text, self.isPinned, binding.editorAttachButton.isSelected)
            // Cleared only after the callback has run.
            binding.editor.text?.clear()

            val throttle = self.sendChatThrottle
            // A zero or negative throttle means no cooldown, so the end icon stays enabled.
            if (throttle <= 0) return

            // The end icon view is looked up by its Material id. If the layout has none, the
            // cooldown is skipped.
            val sendButton = binding.editorInputLayout.findViewById<View>(R.id.text_input_end_icon) ?: return
            sendButton.isEnabled = false
            self.binding.editorInputLayout.setEndIconTintList(ColorStateList.valueOf(self.context.getColor(R.color.color_A1A3A7)))

            // The delay rereads sendChatThrottle, so 3000 re-enables the icon about three seconds
            // later. The job belongs to the lifecycle scope, and the view updates switch back to
            // Main.
            self.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                delay(self.sendChatThrottle)
                withContext(Dispatchers.Main) {
                    sendButton.isEnabled = true
                    // A null tint list restores the default end icon tint.
                    self.binding.editorInputLayout.setEndIconTintList(null)
                }
            }
        }
    }

    /**
     * Internal so the reset() extension in this module can reach the editor and the attach button.
     */
    internal val binding: ViewChatEditorBinding

    var isPinned: Boolean = false
        set(value) {
            field = value
            // The pin icon turns secondary when pinned and red when not. The initial false never
            // runs this setter.
            binding.editorImageAttachIcon.setColorFilter(context.getColor(if (value) R.color.secondary else R.color.red))
        }

    var maxLength: Int = DEFAULT_MAX_LENGTH
        set(value) {
            field = value
            // Replaces all of the editor's input filters with a single LengthFilter. The hint is
            // formatted with the limit, so 200 puts 200 into chat_hint.
            binding.editor.filters = arrayOf(InputFilter.LengthFilter(value))
            binding.editor.contentDescription = context.getString(R.string.chat_box_input_content_label)
            binding.editorHintText.text = String.format(context.getString(R.string.chat_hint), value)
        }

    /**
     * Set by setOnVisibilityListener. show() passes true and hide() passes false.
     */
    private var visibilityListener: ((show: Boolean) -> Unit)? = null

    /**
     * Cooldown in milliseconds, applied after each send.
     */
    var sendChatThrottle: Long = 0

    var showBubbleChat: Boolean = false
        set(value) {
            field = value
            binding.editorInputContainer.visibility = if (value) VISIBLE else GONE
        }

    var descriptionBubbleChatContentDescription: String? = null
        set(value) {
            field = value
            binding.editorTextCounter.contentDescription = value
        }

    var iconBubbleChatContentDescription: String? = null
        set(value) {
            field = value
            binding.editorAttachButton.contentDescription = value
        }

    init {
        // Inflating with this as parent lets ViewChatEditorBinding.bind find the children.
        LayoutInflater.from(context).inflate(R.layout.view_chat_editor, this)
        binding = ViewChatEditorBinding.bind(this)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.attrsThird, defStyleAttr, 0)
            // chatEnablePin and showBubbleChat are read only when chatMaxLength is present in the
            // attributes.
            if (a.hasValue(R.styleable.attrsThird_chatMaxLength)) {
                maxLength = a.getInt(
                    R.styleable.attrsThird_chatMaxLength,
                    0
                )
                setPinEnabled(a.getBoolean(R.styleable.attrsThird_chatEnablePin, false))
                showBubbleChat = a.getBoolean(R.styleable.attrsThird_showBubbleChat, false)
            }
            // The TypedArray is released only after all reads are done.
            a.recycle()
        }
        setup(binding)

        // Gives the unselected attach button its white icon tint from the start.
        binding.editorAttachButton.imageTintList = ContextCompat.getColorStateList(context, R.color.color_White)
    }

    private fun setPinEnabled(enabled: Boolean) {
        binding.editorImageAttachIcon.visibility = if (enabled) {
            VISIBLE
        } else {
            GONE
        }
    }

    private fun setup(binding: ViewChatEditorBinding) {
        binding.editor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* no-op */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                /* no-op */
            }

            override fun afterTextChanged(s: Editable?) {
                // The hint shows only when the trimmed text exactly reaches a positive maxLength.
                // With a limit of 5, "hello " (5 once trimmed) shows it and "hell" hides it.
                if (maxLength <= 0 || s?.trim()?.length != maxLength) {
                    binding.editorHintText.visibility = GONE
                } else {
                    binding.editorHintText.visibility = VISIBLE
                }
            }

        })
        binding.editorImageAttachIcon.setOnClickListener(ChatEditorClickListener(this, binding, 0))
        // Toggles bubble-chat mode, and the selected state is what submitMessage sends as its
        // third argument. Selecting tints the icon primary on a color_E9EAEB background with white
        // counter text. Deselecting restores white on transparent with color_FDB022 counter text.
        binding.editorAttachButton.setOnClickListener {
            if (!binding.editorAttachButton.isSelected) {
                binding.editorAttachButton.isSelected = true
                binding.editorAttachButton.imageTintList = AppCompatResources.getColorStateList(context, R.color.color_Primary)
                binding.editorAttachButton.backgroundTintList = AppCompatResources.getColorStateList(
                    context,
                    R.color.color_E9EAEB
                )
                ContextCompat.getColorStateList(context, R.color.color_White)?.let { color->
                    binding.editorTextCounter.setTextColor(color)
                }
            } else {
                binding.editorAttachButton.imageTintList = AppCompatResources.getColorStateList(context, R.color.color_White)
                binding.editorAttachButton.backgroundTintList = AppCompatResources.getColorStateList(
                    context,
                    R.color.color_transparant
                )
                ContextCompat.getColorStateList(context, R.color.color_FDB022)?.let { color->
                    binding.editorTextCounter.setTextColor(color)
                }
                binding.editorAttachButton.isSelected = false
            }
        }
        // A clickable root consumes touches on empty areas instead of letting them reach views
        // below.
        binding.root.isClickable = true
    }

    /**
     * Hides the view, closes the soft keyboard for this window, then notifies the listener with
     * false.
     */
    fun hide() {
        visibility = GONE
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(applicationWindowToken, 0)
        visibilityListener?.invoke(false)
    }

    fun setBubbleChatEnabled(enable: Boolean) {
        // Only enables or disables the attach button. Its selected state and colors are left as
        // they are.
        binding.editorAttachButton.isEnabled = enable
        binding.editorTextCounter.text = if (enable) {
            resources.getString(R.string.desc_bubble_chat_general).processHtml(null)
        } else {
            resources.getString(R.string.desc_unavailable_bubble_chat_general).processHtml(null)
        }
    }

    fun setIsPinned(isPinned: Boolean) {
        // Goes through the isPinned setter so the pin icon tint updates too.
        this.isPinned = isPinned
    }

    fun show() {
        with(binding.editor) {
            // The editor takes focus before the keyboard is requested, because showSoftInput
            // targets that view.
            requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)

        }
        visibility = VISIBLE
        visibilityListener?.invoke(true)
    }

    fun setOnKeyboardDismissListener(onDismissed: () -> Unit) {
        binding.editor.onKeyboardDismissed = { onDismissed() }
    }

    /**
     * Each call replaces the previously set end icon and editor action listeners.
     */
    fun setOnSendListener(onSend: (message: CharSequence, isPin: Boolean, isBubbleChat: Boolean) -> Unit) {

        binding.editorInputLayout.setEndIconOnClickListener {
            submitMessage(binding, onSend, this@IDNChatEditorView)
        }

        binding.editor.setOnEditorActionListener(ChatEditorActionListener(binding, onSend, this))
    }

    fun setOnVisibilityListener(callback: (visible: Boolean) -> Unit) {
        this.visibilityListener = callback
    }
}
