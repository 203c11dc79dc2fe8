package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import coil.load
import media.idn.live.R
import media.idn.live.databinding.ViewLivePinnedChatErrorBinding

/**
 * A pinned chat the room could not pin or unpin: who sent it, what failed, a retry button (in
 * progress once tapped) and a close button that hides the view.
 */
class PinnedChatErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val binding: ViewLivePinnedChatErrorBinding = ViewLivePinnedChatErrorBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_live_pinned_chat_error, this, false)
    )

    init {
        addView(binding.root)
        isVisible = false
    }

    fun setTitle(title: String) {
        binding.secondTextView.text = title
    }

    fun setMessage(message: String) {
        binding.firstTextView.text = message
    }

    fun setThumbnail(url: String?) {
        binding.shapeableImageView.load(url)
    }

    fun setButtonInProgress(inProgress: Boolean) {
        binding.button.isInProgress = inProgress
    }

    fun setOnRetry(onRetry: () -> Unit) {
        binding.button.setOnClickListener(PinnedChatErrorClickListener(this, onRetry, 0))
    }

    fun setOnClose(onClose: () -> Unit) {
        binding.imageView.setOnClickListener(PinnedChatErrorClickListener(this, onClose, 1))
    }
}
