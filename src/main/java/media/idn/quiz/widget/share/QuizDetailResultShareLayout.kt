package media.idn.quiz.widget.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.clevertap.android.sdk.customviews.a_2
import media.idn.core.util.IDNShareHelper
import media.idn.quiz.databinding.ViewQuizDetailResultShareBinding
import media.idn.quiz.util.QuizResultShareHelper

class QuizDetailResultShareLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Inflated without a parent, so the root's own layout params are dropped and addView gives it
     * FrameLayout defaults.
     */
    private val binding =
        ViewQuizDetailResultShareBinding.inflate(LayoutInflater.from(context))

    /**
     * List order is the display order of the share channels.
     */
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
     * Mutable copy, so changes here never alter channels.
     */
    private val mutableChannels = ArrayList(channels)

    /**
     * Both lateinit fields throw if read before they are assigned.
     */
    private lateinit var shareHelper: QuizResultShareHelper
    private lateinit var clevertapView: a_2

    init {
        addView(binding.root)
    }

    companion object
}
