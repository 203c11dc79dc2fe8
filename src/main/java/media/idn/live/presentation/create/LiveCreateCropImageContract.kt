package media.idn.live.presentation.create

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

/**
 * Crops the live cover in IDNCropImageActivity, the cropper's screen in the app's own layout; the
 * result is the cropper's.
 */
class LiveCreateCropImageContract : ActivityResultContract<LiveCreateCropImageOptions, CropImageView.CropResult>() {

    private val cropImageContract = CropImageContract()

    override fun createIntent(context: Context, input: LiveCreateCropImageOptions): Intent =
        cropImageContract
            .createIntent(context, CropImageContractOptions(input.uri, input.cropImageOptions))
            .setClass(context, IDNCropImageActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult =
        cropImageContract.parseResult(resultCode, intent)
}
