package media.idn.core.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import media.idn.core.R
import media.idn.core.databinding.ViewFramedAvatarBinding

/**
 * A round avatar with an optional frame image drawn over it (a tier frame).
 */
class IDNFramedAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: ViewFramedAvatarBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_framed_avatar, this)
        binding = ViewFramedAvatarBinding.bind(this)
    }

    fun setAvatar(url: String?) {
        binding.avatar.load(url)
    }

    /** A null or empty url hides the frame. */
    fun setFrame(url: String?) {
        binding.frame.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!url.isNullOrEmpty()) binding.frame.load(url)
    }
}
