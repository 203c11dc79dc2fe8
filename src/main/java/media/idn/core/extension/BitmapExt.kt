package media.idn.core.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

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
