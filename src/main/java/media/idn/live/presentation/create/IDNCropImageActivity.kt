/*
 * Shows the cover cropper inside the app's own layout. The layout's toolbar becomes the action bar
 * with an up button, and its crop view is handed to the cropper.
 */
package media.idn.live.presentation.create

import android.os.Bundle
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.google.android.material.appbar.MaterialToolbar
import media.idn.live.R
import media.idn.live.databinding.ActivityIdnCropImageBinding

/** The cropper's screen with the app's toolbar. */
class IDNCropImageActivity : CropImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityIdnCropImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.root.findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This has to come after setContentView, because the view comes from the layout just set.
        setCropImageView(binding.root.findViewById<CropImageView>(R.id.crop_image_view))
    }
}
