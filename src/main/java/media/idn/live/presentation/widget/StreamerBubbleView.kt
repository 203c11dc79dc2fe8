package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import media.idn.live.R
import media.idn.live.databinding.ViewStreamerBubbleBinding

/**
 * The streamer's bubble in a live room and its waiting room: avatar (with the tier's frame), name,
 * a second line, the tier's label, and the follow button, shown while the viewer does not follow.
 */
class StreamerBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val binding: ViewStreamerBubbleBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_streamer_bubble, this)
        binding = ViewStreamerBubbleBinding.bind(this)
        // The avatar's size and the name's widest line come from the bubble's dimensions.
        val avatarSize = (StreamerBubbleDimensionProvider(context, 0).invoke() as Float).toInt()
        binding.framedAvatarView.layoutParams = binding.framedAvatarView.layoutParams.apply {
            width = avatarSize
            height = avatarSize
        }
        binding.textView.maxWidth = (StreamerBubbleDimensionProvider(context, 1).invoke() as Float).toInt()
    }

    /**
     * isFollowing null hides the follow button too (the follow state is not known yet, or the
     * viewer is the streamer).
     */
    fun bind(
        name: String,
        subtitle: String?,
        avatar: String?,
        avatarFrame: String?,
        tierName: String?,
        tierIcon: String?,
        isFollowing: Boolean?,
    ) {
        binding.textView.text = name
        binding.appCompatTextView.text = subtitle
        binding.appCompatTextView.isVisible = !subtitle.isNullOrBlank()
        binding.framedAvatarView.setAvatar(avatar)
        binding.framedAvatarView.setFrame(avatarFrame)
        binding.tierLabelIconView.isVisible = tierName != null
        binding.tierLabelIconView.setTitle(tierName)
        binding.tierLabelIconView.setIcon(tierIcon)
        binding.materialButton.isVisible = isFollowing == false
    }

    fun setOnFollowClickListener(listener: OnClickListener) {
        binding.materialButton.setOnClickListener(listener)
    }
}
