package media.idn.live.presentation.widget.chat

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import media.idn.live.R
import media.idn.live.databinding.ViewLiveChatBinding
import media.idn.live.presentation.room.applyTextShadow

/**
 * One chat row of the live room's chat list: the sender's tier label, name and role, then the
 * message.
 */
class LiveChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewLiveChatBinding

    /** The sender's role (streamer, admin), shown after the name. */
    val roleText: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_live_chat, this)
        binding = ViewLiveChatBinding.bind(this)
        roleText = findViewById(R.id.chat_role_text)
    }

    fun setName(name: String) {
        binding.usernameText.text = name
    }

    fun setNameColor(@ColorInt color: Int) {
        binding.usernameText.setTextColor(color)
    }

    fun setMessage(message: CharSequence) {
        binding.messageText.text = message
    }

    fun setMessageTextColor(@ColorInt color: Int) {
        binding.messageText.setTextColor(color)
    }

    /** The dark mode draws no shadow under the texts. */
    fun setupShadowLayer(isDarkMode: Boolean) {
        binding.usernameText.applyTextShadow(isDarkMode)
        binding.messageText.applyTextShadow(isDarkMode)
    }

    /** Makes the message's web links tappable, each tap handing its url to [onClick]. */
    fun setupOnLinkClicked(onClick: (String) -> Unit) {
        binding.messageText.setLinks(onClick)
    }
}

/** Turns the text's web links into spans that hand their url to [onClick] instead of opening it. */
internal fun TextView.setLinks(onClick: (String) -> Unit) {
    val spannable = SpannableString(text)
    if (!Linkify.addLinks(spannable, Linkify.WEB_URLS)) return
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(span.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
