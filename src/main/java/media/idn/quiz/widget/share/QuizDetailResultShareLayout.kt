/*
 * A FrameLayout that holds a share panel and, once setup is called, fills its list with a
 * four-column grid of share channels in a fixed order. Tapping a channel hands it to the
 * QuizResultShareHelper. Any intent the helper returns is launched with startIntentSafely, and a
 * null intent launches nothing. Until setup runs, the list has no adapter and shows no channels.
 */
package media.idn.quiz.widget.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import media.idn.quiz.R
import media.idn.core.extension.startIntentSafely
import media.idn.core.util.IDNShareHelper
import media.idn.quiz.databinding.ViewQuizDetailResultShareBinding
import media.idn.quiz.util.QuizResultShareHelper

class QuizDetailResultShareLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * The binding is inflated without a parent, so init adds its root as this layout's only child.
     */
    private val binding =
        ViewQuizDetailResultShareBinding.inflate(LayoutInflater.from(context))

    private val channels: List<IDNShareHelper.Channel> =
        listOf(
            IDNShareHelper.Channel.INSTAGRAM_STORY,
            IDNShareHelper.Channel.WHATSAPP,
            IDNShareHelper.Channel.FACEBOOK,
            IDNShareHelper.Channel.X,
            IDNShareHelper.Channel.LINE,
            IDNShareHelper.Channel.LINKEDIN,
            IDNShareHelper.Channel.COPY_LINK,
            IDNShareHelper.Channel.OTHERS
        )
    /**
     * setup builds the adapter items from this copy, in the same order as channels.
     */
    private val mutableChannels = ArrayList(channels)

    private lateinit var shareHelper: QuizResultShareHelper
    private lateinit var clevertapView: View

    init {
        addView(binding.root)
    }

    /** Lists the share channels; a tap shares the result through [helper]. */
    internal fun setup(helper: QuizResultShareHelper) {
        shareHelper = helper
        // There are four spans, so the eight listed channels fill two rows of four.
        binding.resultList.layoutManager = GridLayoutManager(context, 4)
        // The items are mapped once here, so later changes to mutableChannels do not reach an
        // adapter that already exists.
        binding.resultList.adapter = IDNShareAdapter(mutableChannels.map { it.toItem() }) { channel ->
            shareHelper.share(channel) { _, _, intent -> intent?.let { context.startIntentSafely(it) } }
        }
    }

    /**
     * Every channel uses the same icon and differs only by title. A channel not named in a branch
     * falls to else and is labelled with the "others" string, as OTHERS itself does.
     */
    private fun IDNShareHelper.Channel.toItem(): ShareChannelItemDataView = when (this) {
        IDNShareHelper.Channel.INSTAGRAM_STORY -> ShareChannelItemDataView(R.string.quiz_share_instagram_story, R.drawable.ic_quiz_share_channel, this)
        IDNShareHelper.Channel.WHATSAPP -> ShareChannelItemDataView(R.string.quiz_share_whatsapp, R.drawable.ic_quiz_share_channel, this)
        IDNShareHelper.Channel.FACEBOOK -> ShareChannelItemDataView(R.string.quiz_share_facebook, R.drawable.ic_quiz_share_channel, this)
        IDNShareHelper.Channel.X -> ShareChannelItemDataView(R.string.quiz_share_x, R.drawable.ic_quiz_share_channel, this)
        IDNShareHelper.Channel.LINE -> ShareChannelItemDataView(R.string.quiz_share_line, R.drawable.ic_quiz_share_channel, this)
        IDNShareHelper.Channel.LINKEDIN -> ShareChannelItemDataView(R.string.quiz_share_linkedin, R.drawable.ic_quiz_share_channel, this)
        IDNShareHelper.Channel.COPY_LINK -> ShareChannelItemDataView(R.string.quiz_share_copy_link, R.drawable.ic_quiz_share_channel, this)
        else -> ShareChannelItemDataView(R.string.quiz_share_others, R.drawable.ic_quiz_share_channel, this)
    }

    companion object
}
