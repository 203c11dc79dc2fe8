package media.idn.core.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

/** This bitmap scaled to [width] × [height] pixels. */
fun Bitmap.resize(width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(this, width, height, true)

/** This bitmap drawn into [width] × [height] pixels with corners of [radius] pixels cut round. */
fun Bitmap.roundCorners(radius: Int, width: Int, height: Int): Bitmap {
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
    canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(resize(width, height), 0f, 0f, paint)
    return output
}

/**
 * Told what happens when an image cannot be loaded; isBlurImage is set by that block when the
 * image stands behind other content.
 */
class BitmapLoadListener {
    var isBlurImage = false
    internal var onErrorBlock: (BitmapLoadListener.() -> Unit)? = null

    fun onError(block: BitmapLoadListener.() -> Unit) {
        onErrorBlock = block
    }
}

/**
 * Loads the image at this address as a software bitmap; null when it cannot be loaded, after the
 * listener's error block has run.
 */
suspend fun String.toBitmapDrawable(context: Context, configure: (BitmapLoadListener) -> Unit): BitmapDrawable? {
    val listener = BitmapLoadListener().also(configure)
    val request = ImageRequest.Builder(context).data(this).allowHardware(false).build()
    val result = context.imageLoader.execute(request)
    val drawable = (result as? SuccessResult)?.drawable as? BitmapDrawable
    if (drawable == null) listener.onErrorBlock?.invoke(listener)
    return drawable
}

/** This bitmap scaled to width × height pixels. */
fun Bitmap.makeResize(width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(this, width, height, true)

/** A copy of this bitmap, width × height pixels, with corners rounded by radius pixels. */
fun Bitmap.toRoundCorner(radius: Int, width: Int, height: Int): Bitmap {
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(this@toRoundCorner.makeResize(width, height), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
    Canvas(output).drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius.toFloat(), radius.toFloat(), paint)
    return output
}
