/*
 * Returns one of three values for the held SkeletonMask each time it is invoked, chosen by mode: a
 * new alpha-only bitmap (0), a Canvas over the bitmap in mask.c (1), or the result of mask.a()
 * (any other mode).
 */
package app.skeleton

import android.graphics.Bitmap
import android.graphics.Canvas
import com.faltenreich.skeletonlayout.mask.SkeletonMask

class SkeletonMaskFunction(
    private val mask: SkeletonMask,
    private val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // ALPHA_8 stores only an alpha channel, one byte per pixel.
                return Bitmap.createBitmap(
                    mask.a.width,
                    mask.a.height,
                    Bitmap.Config.ALPHA_8
                )
            }
            1 -> {
                // The cast throws ClassCastException if the value is not a Bitmap.
                return Canvas(mask.c.value as Bitmap)
            }
            else -> {
                return mask.a()
            }
        }
    }
}
