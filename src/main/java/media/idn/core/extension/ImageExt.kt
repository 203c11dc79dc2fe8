package media.idn.core.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.ApplicationScope

/** Loads the image at [url] with Coil; null when there is no url or the load fails. */
suspend fun loadDrawable(
    url: String?,
    context: Context,
    builder: ImageRequest.Builder.() -> Unit = {}
): Drawable? {
    if (url.isNullOrEmpty()) return null
    val request = ImageRequest.Builder(context).data(url).apply(builder).build()
    return (context.imageLoader.execute(request) as? SuccessResult)?.drawable
}

/** Loads the image at [url] in the background and hands it (or null) to [onLoaded] on the main thread. */
fun Context.loadImage(
    url: String?,
    builder: ImageRequest.Builder.() -> Unit = {},
    onLoaded: (Drawable?) -> Unit
) {
    val context = this
    ApplicationScope.launch(Dispatchers.IO) {
        val drawable = loadDrawable(url, context, builder)
        withContext(Dispatchers.Main) { onLoaded(drawable) }
    }
}

/** [bitmap] scaled to [width] x [height] pixels. */
fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap =
    Bitmap.createScaledBitmap(bitmap, width, height, true)

/** [bitmap] drawn into [width] x [height] pixels with corners of [radius] pixels cut round. */
fun roundBitmap(bitmap: Bitmap, radius: Int, width: Int, height: Int): Bitmap {
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
    canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(resizeBitmap(bitmap, width, height), 0f, 0f, paint)
    return output
}
