/*
 * A Coil transformation that blurs an image. It first draws the image shrunk by the sampling
 * factor into a new ARGB_8888 bitmap, then runs RenderScript's intrinsic blur on that bitmap and
 * copies the result back into it. The returned bitmap keeps the reduced size. The cache key
 * includes radius and sampling, so each setting is cached separately.
 */
package media.idn.core.util.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import coil.size.Size
import coil.transform.Transformation

/**
 * A [BlurTransformation] that uses the RenderScript blur algorithm.
 *
 * @param context The context used to create the [RenderScript].
 * @param radius The radius of the blur in the range [0, 25.0].
 * @param sampling The scale factor for sampling the input bitmap. Must be greater than zero.
 */
class BlurTransformation @JvmOverloads constructor(
    private val context: Context,
    private val radius: Float = 10f,
    private val sampling: Float = 1f
) : Transformation {

    init {
        // The upper bound matches ScriptIntrinsicBlur's maximum radius of 25.
        require(radius in 0f..25f) { "radius must be in [0, 25]." }
        require(sampling > 0) { "sampling must be > 0." }
    }

    override val cacheKey = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The size is divided by sampling and truncated, so a 1001x600 bitmap with sampling 2
        // gives 500x300.
        val scaledBitmap = Bitmap.createBitmap(
            (bitmap.width / sampling).toInt(),
            (bitmap.height / sampling).toInt(),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(scaledBitmap)
        // Scaling the canvas by 1/sampling makes drawing the full-size bitmap at the origin fill
        // the smaller bitmap.
        canvas.scale(1 / sampling, 1 / sampling)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        var rs: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var script: ScriptIntrinsicBlur? = null
        try {
            rs = RenderScript.create(context)
            input = Allocation.createFromBitmap(rs, scaledBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            output = Allocation.createTyped(rs, input.type)
            // U8_4 matches the four 8-bit channels of the ARGB_8888 bitmap.
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setRadius(radius)
            script.setInput(input)
            script.forEach(output)
            // Copying the output over scaledBitmap replaces the downscaled pixels with the blurred
            // ones.
            output.copyTo(scaledBitmap)
        } finally {
            // Runs even when the blur throws, so the RenderScript context and allocations are
            // always released.
            rs?.destroy()
            input?.destroy()
            output?.destroy()
            script?.destroy()
        }

        return scaledBitmap
    }

    companion object
}
