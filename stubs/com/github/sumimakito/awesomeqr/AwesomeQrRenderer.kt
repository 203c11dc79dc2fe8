// Stand-in for AwesomeQRCode's renderer (com.github.SumiMakito:AwesomeQRCode, served only on
// JitPack). The code's modules come from ZXing's encoder (com.google.zxing:core); each dark module
// is drawn as a square of `patternScale` of its cell in the dark colour on the light one, inside a
// border of the background colour, with the logo scaled into the middle. No background picture,
// GIF or rounded patterns.
package com.github.sumimakito.awesomeqr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.sumimakito.awesomeqr.option.RenderOption
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.encoder.Encoder

object AwesomeQrRenderer {

    @JvmStatic
    fun render(option: RenderOption): RenderResult {
        val code = Encoder.encode(option.content, option.ecl, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        val matrix = code.matrix
        val bitmap = Bitmap.createBitmap(option.size, option.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(option.color.background)
        val inner = option.size - 2 * option.borderWidth
        val cell = inner.toFloat() / matrix.width
        val paint = Paint().apply { color = option.color.light }
        val start = option.borderWidth.toFloat()
        canvas.drawRect(start, start, start + inner, start + inner, paint)
        paint.color = option.color.dark
        val inset = cell * (1 - option.patternScale.coerceIn(0f, 1f)) / 2
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            if (matrix.get(x, y).toInt() == 1) {
                val left = start + x * cell
                val top = start + y * cell
                canvas.drawRect(left + inset, top + inset, left + cell - inset, top + cell - inset, paint)
            }
        }
        option.logo?.bitmap?.let { logo ->
            val side = inner * option.logo!!.scale
            val offset = start + (inner - side) / 2
            canvas.drawBitmap(logo, null, RectF(offset, offset, offset + side, offset + side), null)
        }
        return RenderResult(bitmap)
    }

    /** Renders on a thread of its own and gives the result (or the failure) to the callbacks there. */
    @JvmStatic
    fun renderAsync(option: RenderOption, resultCallback: ((RenderResult) -> Unit)?, errorCallback: ((Exception) -> Unit)?): Runnable {
        val task = Runnable {
            try {
                resultCallback?.invoke(render(option))
            } catch (e: Exception) {
                errorCallback?.invoke(e)
            }
        }
        Thread(task).start()
        return task
    }
}
