package media.idn.core.extension

import android.content.Context
import android.graphics.drawable.Drawable
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

/** Loads the picture at this address (null when there is none or it fails to load). */
suspend fun String?.loadDrawable(context: Context, builder: ImageRequest.Builder.() -> Unit = {}): Drawable? {
    if (this.isNullOrBlank()) return null
    val request = ImageRequest.Builder(context).data(this).apply(builder).build()
    return (context.imageLoader.execute(request) as? SuccessResult)?.drawable
}
