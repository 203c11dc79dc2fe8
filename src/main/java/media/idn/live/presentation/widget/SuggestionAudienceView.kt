package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import coil.load
import media.idn.core.extension.dpToPx
import media.idn.live.R
import media.idn.live.databinding.ViewSuggestionAudienceBinding

/**
 * A suggestion to the viewer over the room (e.g. a gold top-up): an icon, a message, an optional
 * action button and a close icon. Hidden until the room shows it.
 */
class SuggestionAudienceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    val binding: ViewSuggestionAudienceBinding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.bg_bubble_chat)
        8.dpToPx().let { setPadding(it, it, it, it) }
        LayoutInflater.from(context).inflate(R.layout.view_suggestion_audience, this)
        binding = ViewSuggestionAudienceBinding.bind(this)
        isVisible = false
    }

    fun setIconUrl(iconUrl: String?) {
        binding.firstImageView.isVisible = iconUrl != null
        binding.firstImageView.load(iconUrl)
    }

    fun setMessage(text: String?) {
        binding.textView.text = text
    }

    /** A null text leaves the suggestion without an action button. */
    fun showActionButton(text: String?, action: () -> Unit) {
        binding.button.isVisible = text != null
        binding.button.text = text
        binding.button.setOnClickListener(ActionClickListener(action, 1))
    }

    fun setOnClosedListener(action: () -> Unit) {
        binding.secondImageView.setOnClickListener(ActionClickListener(action, 0))
    }
}
