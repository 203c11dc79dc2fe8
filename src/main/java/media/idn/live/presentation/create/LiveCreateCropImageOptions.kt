package media.idn.live.presentation.create

import android.net.Uri
import com.canhub.cropper.CropImageOptions

/**
 * The input of the cover crop screen: the picture to crop (null lets the user pick one) and the
 * crop settings.
 */
data class LiveCreateCropImageOptions(
    val uri: Uri?,
    val cropImageOptions: CropImageOptions,
)
