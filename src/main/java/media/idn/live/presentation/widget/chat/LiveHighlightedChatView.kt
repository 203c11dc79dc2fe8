package media.idn.live.presentation.widget.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import com.google.android.material.card.MaterialCardView
import media.idn.core.presentation.widget.IDNFramedAvatarView
import media.idn.live.R
import media.idn.live.databinding.ViewLiveHighlightedChatBinding

/**
 * A chat with a theme (a highlighted chat): a card in the theme's colours with the sender's
 * avatar, tier label, name (first text), role (second text) and message (third text).
 */
class LiveHighlightedChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    val binding: ViewLiveHighlightedChatBinding

    val avatarView: IDNFramedAvatarView get() = binding.avatarView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_live_highlighted_chat, this)
        binding = ViewLiveHighlightedChatBinding.bind(this)
    }

    fun setName(name: String) {
        binding.firstTextView.text = name
    }

    fun setNameColor(@ColorInt color: Int) {
        binding.firstTextView.setTextColor(color)
    }

    fun setMessage(message: CharSequence) {
        binding.thirdTextView.text = message
    }

    /** Makes the message's web links tappable, each tap handing its url to [onClick]. */
    fun setupOnLinkClicked(onClick: (String) -> Unit) {
        binding.thirdTextView.setLinks(onClick)
    }
}
