package media.idn.core.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.content.FileProvider
import java.io.File

/**
 * Shares one piece of content. A subclass builds the view drawn into an Instagram story and the
 * share link; [share] turns them into what the chosen channel takes.
 */
abstract class IDNShareHelper(private val context: Context, val type: Type) {

    enum class Type { NEWS, QUIZ, EVENT, LIVE, PROFILE, PUBLIC_PROFILE, REFERRAL, SHORT_MOVIE, INAPP }

    /** A place to share to; [packageName] is the app that takes it, null for the system's own. */
    enum class Channel(val packageName: String?) {
        INSTAGRAM_STORY("com.instagram.android"),
        WHATSAPP("com.whatsapp"),
        FACEBOOK("com.facebook.katana"),
        X("com.twitter.android"),
        LINE("jp.naver.line.android"),
        LINKEDIN("com.linkedin.android"),
        COPY_LINK(null),
        OTHERS(null);

        /** The channel's name in tracked events, e.g. "instagram_story". */
        val value: String get() = name.lowercase()
    }

    /** What one kind of target gets: its short link and, for links shared as text, a title and image. */
    class ShareContent {
        /** A target that is not enabled keeps what it has when a link is made. */
        var enable: Boolean = true

        /** False once making the link failed, so the content is shared without one. */
        var isLinkShareGeneration: Boolean = true
        var title: String? = null
        var shortLink: String? = null
        var imageUrl: String? = null
    }

    val instagramStory = ShareContent()
    val externalLink = ShareContent()

    fun isInstagramStoryReady(): Boolean = instagramStory.shortLink != null

    fun isExternalLinkReady(): Boolean = externalLink.shortLink != null

    /** Builds the view drawn into the story image; hands it to [onReady] once its images are in. */
    abstract fun buildInstagramContentView(onReady: (View) -> Unit)

    /** Makes the share link into [instagramStory] and [externalLink], then calls [onFinished] (also when it failed). */
    abstract fun buildShareLink(onFinished: () -> Unit)

    /** Keeps a link made for this content in every enabled target, or notes that none could be made. */
    fun handleShortLinkResponse(onFinished: () -> Unit, link: String?) {
        listOf(instagramStory, externalLink).filter { it.enable }.forEach { target ->
            if (link != null) target.shortLink = link else target.isLinkShareGeneration = false
        }
        onFinished()
    }

    /** The text shared to apps: the title, then the link, each when there is one. */
    fun shareMessage(): String =
        listOfNotNull(externalLink.title, externalLink.shortLink).joinToString("\n")

    /**
     * Shares to [channel] once the link is made. [onShared] gets where the share came from (the
     * content type), the channel, and the intent to start; the intent is null for a copied link and
     * when the channel's app is not installed.
     */
    fun share(channel: Channel, onShared: (String, Channel, Intent?) -> Unit) {
        val source = type.name.lowercase()
        buildShareLink {
            when (channel) {
                Channel.INSTAGRAM_STORY -> buildInstagramContentView { view ->
                    onShared(source, channel, storyIntent(view))
                }

                Channel.COPY_LINK -> {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("link", externalLink.shortLink ?: shareMessage()))
                    onShared(source, channel, null)
                }

                Channel.OTHERS -> onShared(source, channel, Intent.createChooser(textIntent(), null))

                else -> onShared(source, channel, textIntent().setPackage(channel.packageName).takeIfResolvable())
            }
        }
    }

    private fun textIntent(): Intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, shareMessage())

    private fun Intent.takeIfResolvable(): Intent? =
        takeIf { it.resolveActivity(context.packageManager) != null }

    /** Draws [view] at story size into an image, and makes the intent that adds it to a story. */
    private fun storyIntent(view: View): Intent? {
        val width = STORY_WIDTH
        val height = STORY_HEIGHT
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(File(context.cacheDir, "share").apply { mkdirs() }, "story.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.share", file)
        return Intent("com.instagram.share.ADD_TO_STORY")
            .setDataAndType(uri, "image/png")
            .putExtra("content_url", instagramStory.shortLink)
            .setPackage(Channel.INSTAGRAM_STORY.packageName)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .takeIfResolvable()
    }

    private companion object {
        const val STORY_WIDTH = 1080
        const val STORY_HEIGHT = 1920
    }
}
