/*
 * Shows one image chosen by the caller in a preview screen. onCreate inflates the layout and then
 * initViews loads the "urlImage" string extra through Glide into ivPreview. The back bar and the
 * system back both end the screen.
 */
package com.alnonia.alnonia.ui.editor.gallery

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alnonia.alnonia.R
import com.alnonia.alnonia.ui.base.BaseActivity

class EditorMediaPreviewActivity: BaseActivity(), View.OnClickListener {

    private lateinit var ivPreview: ImageView

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // The back bar goes through onBackPressed, so it acts the same as the system back key.
            R.id.ll_back -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor_media_preview)
        initViews()
    }

    private fun initViews() {
        ivPreview = findViewById(R.id.ivPreview)

        findViewById<RelativeLayout>(R.id.ll_back).setOnClickListener(this)

        // The image is centre-cropped, and a failed load leaves the grey colour in its place.
        val options = RequestOptions().centerCrop().error(R.color.md_grey_500)

        Glide
                .with(this)
                .load(intent.getStringExtra("urlImage"))
                .apply(options)
                .into(ivPreview)
    }
}
