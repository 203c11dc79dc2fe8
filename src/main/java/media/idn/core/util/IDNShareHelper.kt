package media.idn.core.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.view.View
import java.io.File
import java.io.FileOutputStream

/**
 * Shares one piece of content of [type] on a channel. A subclass builds the link
 * ([shareQuizLink], reporting through [handleShortLinkResponse] or [handleDynamicLinkResponse]) and
 * the Instagram story picture ([buildInstagramContentView]); [share] turns them into the intent of
 * the channel.
 */
abstract class IDNShareHelper(private val context: Context, val type: Type) {

    enum class Type(val value: String) {
        NEWS("news"),
        QUIZ("quiz"),
        EVENT("event"),
        LIVE("live"),
        PROFILE("profile"),
        PUBLIC_PROFILE("public_profile"),
        REFERRAL("referral"),
        SHORT_MOVIE("short_movie"),
        INAPP("inapp")
    }

    /** A share channel and the app that takes it (none for the link copy and the system sheet). */
    enum class Channel(val packageName: String?) {
        INSTAGRAM_STORY("com.instagram.android"),
        WHATSAPP("com.whatsapp"),
        FACEBOOK("com.facebook.katana"),
        X("com.twitter.android"),
        LINE("jp.naver.line.android"),
        LINKEDIN("com.linkedin.android"),
        COPY_LINK(null),
        OTHERS(null)
    }

    /** The link the content is shared with, once built. */
    var shareLink: String? = null
        private set

    /** Whether this Android version shares a story picture through a content intent. */
    val isSupportNewIntent: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** Set while one link is shared on several channels, so it is built only once. */
    var isInBulkProcess: Boolean = false

    /** Builds the picture an Instagram story shows; [onReady] gets it, or null. */
    abstract fun buildInstagramContentView(onReady: (View?) -> Unit)

    /** Builds the share link, then calls [onFinished]. */
    open fun shareQuizLink(onFinished: () -> Unit) {
        onFinished()
    }

    protected fun handleShortLinkResponse(onFinished: () -> Unit, link: String?) {
        if (link != null) shareLink = link
        onFinished()
    }

    protected fun handleDynamicLinkResponse(onFinished: () -> Unit, link: Uri?) {
        if (link != null) shareLink = link.toString()
        onFinished()
    }

    /**
     * Shares on [channel]: [onShared] gets the link, the channel and the intent that shares it
     * (null when the link was only copied, or no app takes the channel).
     */
    fun share(channel: Channel, onShared: (String, Channel, Intent?) -> Unit) {
        shareQuizLink {
            val link = shareLink.orEmpty()
            when (channel) {
                Channel.COPY_LINK -> {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(type.value, link))
                    onShared(link, channel, null)
                }

                Channel.INSTAGRAM_STORY -> buildInstagramContentView { view ->
                    onShared(link, channel, view?.let { storyIntent(it) })
                }

                Channel.OTHERS -> onShared(link, channel, Intent.createChooser(textIntent(link), null))

                else -> {
                    val intent = textIntent(link).setPackage(channel.packageName)
                    onShared(link, channel, intent.takeIf { it.resolveActivity(context.packageManager) != null })
                }
            }
        }
    }

    private fun textIntent(link: String) = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, link)

    /** The story picture drawn at its own size, saved in the cache and handed to Instagram. */
    private fun storyIntent(view: View): Intent? {
        val width = View.MeasureSpec.makeMeasureSpec(STORY_WIDTH, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(STORY_HEIGHT, View.MeasureSpec.EXACTLY)
        view.measure(width, height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(context.cacheDir, "share_story_${type.value}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent("com.instagram.share.ADD_TO_STORY")
            .setDataAndType(Uri.fromFile(file), "image/png")
            .putExtra("content_url", shareLink)
            .setPackage(Channel.INSTAGRAM_STORY.packageName)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent.takeIf { it.resolveActivity(context.packageManager) != null }
    }

    private companion object {
        const val STORY_WIDTH = 1080
        const val STORY_HEIGHT = 1920
    }
}
