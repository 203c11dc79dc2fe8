/*
 * Builds the profile-specific parts of a share flow: an Instagram story view with the user's name,
 * avatar and a blurred background, and a short link to the user's profile. Both override hooks of
 * IDNShareHelper and report completion through callbacks instead of return values. Images load on
 * the IO dispatcher, while every view update and each onReady call run on the main dispatcher.
 */
package media.idn.profile.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.widget.ImageView
import coil.size.Size
import media.idn.core.extension.dpToPx
import media.idn.core.extension.hide
import media.idn.core.extension.loadDrawable
import media.idn.core.extension.show
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.bitmap.BlurTransformation
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNShortLink
import media.idn.profile.R
import media.idn.profile.databinding.StoryProfileShareBinding

/**
 * The avatar string is passed to loadDrawable as the image source, name fills the story caption,
 * and username builds both profile links.
 */
class ProfileShareHelper(
    private val context: Context,
    private val avatar: String,
    private val name: String,
    private val username: String
) : IDNShareHelper(context, IDNShareHelper.Type.PROFILE) {

    /**
     * Inflates the story layout and calls onReady once with its root, on the main thread, after
     * the background has been set by one of two paths.
     */
    override fun buildInstagramContentView(onReady: (View) -> Unit) {
        StoryProfileShareBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            captionText.setText(name)
            val ivBackground = root.findViewById<ImageView>(R.id.story_image_bg)
            // ivBackgroundDefault refers to the same ImageView as ivBackground.
            val ivBackgroundDefault = ivBackground
            CoroutineScope(Dispatchers.IO).launch {
                // The plain and blurred avatar loads run in parallel, and the main-thread block
                // awaits both before handing the view on.
                val photo = async {
                    loadDrawable(avatar, context)
                }
                val avatarBlur = async {
                    loadDrawable(avatar, context) { transformations(BlurTransformation(context)) }
                }
                withContext(Dispatchers.Main) {
                    photo.await()?.let { avatarImage.setImageDrawable(it) }
                    val background = avatarBlur.await()
                    // A non-null blurred avatar ends the work here, so the fallback below runs
                    // only when that load returns null.
                    if (background != null) {
                        ivBackground.setImageDrawable(background)
                        onReady(root)
                        return@withContext
                    }
                    // No avatar background: fall back to the default artwork sized to the screen
                    val screenSize = context.resources.configuration.let {
                        it.screenWidthDp.dpToPx() to it.screenHeightDp.dpToPx()
                    }
                    // For example, if dpToPx turns the screen into 1200 by 2400 px, the larger
                    // side 2400 times 1.75 gives a size of 4200.
                    val size = (max(screenSize.first, screenSize.second) * 1.75f).toInt()
                    val watermark = context.getDrawable(R.drawable.img_logo_mx)?.let {
                        val ratio = it.intrinsicWidth.toFloat() / it.intrinsicHeight
                        // With a logo twice as wide as tall, the ratio is 2 and the bitmap becomes
                        // 4200 by 2100, keeping the logo's proportions.
                        val bitmapSize = if (ratio > 0f) {
                            size to (size / ratio).toInt()
                        } else {
                            (size * ratio).toInt() to size
                        }
                        it.toBitmap(bitmapSize.first, bitmapSize.second, Bitmap.Config.ARGB_8888)
                    }
                    // join waits until the blurred watermark is set before the view is shown and
                    // passed to onReady.
                    launch {
                        ivBackgroundDefault.setImageDrawable(
                            watermark?.let {
                                android.graphics.drawable.BitmapDrawable(
                                    context.resources,
                                    BlurTransformation(context).transform(it, Size.ORIGINAL)
                                )
                            }
                        )
                    }.join()
                    ivBackground.hide()
                    ivBackgroundDefault.show()
                    onReady(root)
                }
            }
        }
    }

    override fun buildShareLink(onFinished: () -> Unit) {
        // When both the external link and the Instagram story are already prepared, no new short
        // link is requested.
        if (isExternalLinkReady() && isInstagramStoryReady()) {
            onFinished()
        } else {
            // The app link is the short-link base URI with the username appended as a path
            // segment.
            val appLink = IDNShortLink.baseUri().buildUpon().appendPath(username).toString()
            val deeplink: Uri = Uri.Builder()
                .scheme("idnapp")
                .authority(IDNSchemeDeeplink.Host.PROFILE.path)
                .appendQueryParameter("user", username)
                .build()
            // The link returned by generate goes to handleShortLinkResponse together with
            // onFinished.
            IDNShortLink.generate("profile", deeplink, appLink) { link -> handleShortLinkResponse(onFinished, link) }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
