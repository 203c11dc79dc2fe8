/*
 * Builds the shareable content for a public profile. setup creates a dynamic link once and stores
 * both the link and a formatted share message. buildInstagramContentView inflates a story card and
 * loads the avatar twice in parallel, once plain and once blurred. It then passes the card's root
 * view to the caller. If the blurred avatar cannot be loaded, a blurred placeholder avatar, sized
 * to 1.75 times the longer screen side, becomes the background instead. All image requests apply
 * the shared settings in commonBuilder before any per-call settings.
 */
package media.idn.profile.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.R as Rd
import media.idn.core.extension.dpToPx
import media.idn.core.extension.getAsDrawable
import media.idn.core.extension.gone
import media.idn.core.extension.visible
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.bitmap.BlurTransformation
import media.idn.core.util.link.IDNDeeplink
import media.idn.core.util.link.IDNFirebaseDynamicLink
import media.idn.profile.R as Rs
import media.idn.profile.databinding.StoryProfileShareBinding

/**
 * The avatar string is used as the URL for both story images and as the preview image of the
 * dynamic link.
 */
class PublicProfileShareHelper(
    private val context: Context,
    private val avatar: String,
    private val name: String,
    private val uuid: String,
    private val username: String,
) : IDNShareHelper(context, IDNShareHelper.Type.PUBLIC_PROFILE) {

    companion object {
        /**
         * Both loaders run this block before the caller's block, so per-call settings such as
         * transformations are added after these shared ones.
         */
        private val commonBuilder: (ImageRequest.Builder.() -> Unit) = {
            a(false)
            k(CachePolicy.DISABLED)
            g(CachePolicy.DISABLED)
        }
    }

    /**
     * Returns null when the placeholder drawable cannot be resolved, and the background is then
     * cleared.
     */
    private fun createPlaceholderBitmap(newSize: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, Rd.drawable.img_empty_avatar) ?: return null
        val (width, height) = calculateScaledSize(drawable, newSize)
        return drawable.toBitmap(
            width = width,
            height = height,
            config = Bitmap.Config.ARGB_8888
        )
    }

    /**
     * Converts both screen sides from dp to pixels and keeps the larger, so the value does not
     * depend on orientation.
     */
    private fun maxScreenDimension(context: Context): Int {
        val config = context.resources.configuration
        val w = dpToPx(config.screenWidthDp)
        val h = dpToPx(config.screenHeightDp)
        return maxOf(w, h)
    }

    private fun calculateScaledSize(
        drawable: Drawable,
        newSize: Int
    ): Pair<Int, Int> {
        // For example, a 200x100 drawable gives a ratio of 2.0, so a newSize of 1000 yields
        // 1000x500.
        val aspectRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight

        return if (aspectRatio > 0) {
            Pair(newSize, (newSize / aspectRatio).toInt())
        } else {
            // Here the height is fixed at newSize and the width is newSize times the ratio.
            Pair((newSize * aspectRatio).toInt(), newSize)
        }
    }

    private suspend fun loadBitmapAsDrawable(
        bitmap: Bitmap,
        builder: (ImageRequest.Builder.() -> Unit) = {},
    ): Drawable? = getAsDrawable(bitmap, context) {
        commonBuilder()
        builder()
    }

    private suspend fun loadAsDrawable(
        url: String,
        builder: (ImageRequest.Builder.() -> Unit) = {},
    ): Drawable? = getAsDrawable(url, context) {
        commonBuilder()
        builder()
    }

    override fun buildInstagramContentView(onReady: (View) -> Unit) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = StoryProfileShareBinding.inflate(inflater)
        binding.tvTitle.text = name
        // Both loads start before the switch to Main, so they run concurrently, while every view
        // update happens on the main thread.
        CoroutineScope(Dispatchers.b()).launch {
            val job1 = async { loadAsDrawable(avatar) }
            val job2 = async {
                loadAsDrawable(avatar) {
                    transformations(BlurTransformation(context, 10f))
                }
            }
            withContext(Dispatchers.Main) {
                // On a null result the avatar view keeps whatever the inflated layout gives it.
                val job1Result = job1.await()
                if (job1Result != null) {
                    binding.ivAvatar.setImageDrawable(job1Result)
                }
                val job2Result = job2.await()
                if (job2Result != null) {
                    binding.ivBackground.setImageDrawable(job2Result)
                } else {
                    // Without a blurred avatar, show a blurred placeholder avatar as background instead
                    val defaultBitmap = createPlaceholderBitmap(newSize = (1.75f * maxScreenDimension(context)).toInt())
                    // join makes the placeholder drawable set before the views are swapped and
                    // before onReady receives the root.
                    launch {
                        binding.ivBackgroundDefault.setImageDrawable(
                            if (defaultBitmap == null) null else {
                                loadBitmapAsDrawable(
                                    bitmap = defaultBitmap,
                                    builder = {
                                        transformations(BlurTransformation(context, 10f))
                                    }
                                )
                            }
                        )
                    }.join()
                    gone(binding.ivBackground)
                    visible(binding.ivBackgroundDefault)
                }
                // Runs exactly once per call, after both loads finish, even when both of them
                // fail.
                onReady(binding.root)
            }
        }
    }

    override fun setup(onFinished: () -> Unit) {
        // A second call after a successful one skips creating another dynamic link.
        if (hasShareLink() && hasShareMessage()) {
            onFinished()
            return
        }
        val shareUrl = buildProfileUrl(username)
        val firebaseDynamicLink = IDNFirebaseDynamicLink
        firebaseDynamicLink.createDynamicLink(
            url = shareUrl,
            data = uuid,
            type = IDNDeeplink.Type.PROFILE,
            image = Uri.parse(avatar),
            title = name,
            description = context.getString(Rs.string.share_public_profile_desc)
        ) { uri ->
            if (uri != null) {
                // When uri is null nothing is stored, so a later setup call tries again, and
                // onFinished still runs.
                setShareLink(uri.toString())
                setShareMessage(formatShareMessage(uri.toString()))
            }
            onFinished()
        }
    }

    private fun buildProfileUrl(username: String): String {
        // The username is appended to a fixed base without any encoding.
        return "https://www.social-site.example/${username}"
    }
}
