package media.idn.data.remote.service.util

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** The media types of multipart form parts: plain text fields and image files. */
object MediaTypeHelper {
    val textType: MediaType = "text/plain".toMediaType()
    val fileType: MediaType = "image/*".toMediaType()
}
