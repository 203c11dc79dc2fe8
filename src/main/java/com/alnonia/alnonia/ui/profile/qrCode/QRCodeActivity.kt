/*
 * Shows one user's QR card. It reads a User serialized as JSON from the "user" intent extra, fills
 * the status and name views, and renders the user's qrCode string as a QR image with the app logo
 * in its centre. AwesomeQrRenderer renders asynchronously. Its success callback hands the bitmap
 * to the image view on the UI thread, and a failure is only printed. Without the extra the screen
 * keeps its layout defaults and offers only the back button.
 */
package com.alnonia.alnonia.ui.profile.qrCode

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.github.sumimakito.awesomeqr.AwesomeQrRenderer
import com.github.sumimakito.awesomeqr.option.RenderOption
import com.github.sumimakito.awesomeqr.option.color.Color as QrColor
import com.github.sumimakito.awesomeqr.option.logo.Logo
import com.google.gson.Gson
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.User
import com.alnonia.alnonia.ui.base.BaseActivity

class QRCodeActivity : BaseActivity() {

    /**
     * Assigned only when the "user" extra is present; since it is lateinit, reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var user : User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_qrcode)
        findViewById<RelativeLayout>(R.id.layout_back).setOnClickListener{
            onBackPressed()
        }

        val jsonStringUser = intent.getStringExtra("user")

        // A missing extra skips everything below, so no text is filled and no QR render is
        // started.
        if (jsonStringUser != null) {
            user = Gson()
                    .fromJson(jsonStringUser, User::class.java)

            System.out.println("onCreate $user")

            findViewById<TextView>(R.id.tv_status).text = user.status
            findViewById<TextView>(R.id.tv_name).text = user.name
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_logo_idn_32dp)

            val logo = Logo()
            logo.bitmap = bitmap
            logo.scale = 0.2f

            val colorConfig = QrColor()
            colorConfig.light = Color.WHITE
            colorConfig.dark = Color.BLACK
            colorConfig.background = Color.WHITE
            colorConfig.auto = false

            val config = RenderOption()
            // Level M lets a QR code recover roughly 15% of damaged codewords, which is what keeps
            // it scannable with the logo covering its centre.
            config.ecl = ErrorCorrectionLevel.M
            config.color = colorConfig
            config.logo = logo
            config.patternScale = 1.0f
            config.roundedPatterns = false
            // A null qrCode is replaced by an empty string, so the renderer always receives
            // non-null content.
            config.content = user.qrCode ?: ""

            AwesomeQrRenderer.renderAsync(config, { result ->
                // The renderer calls back on its own thread; the view is set on the main one.
                if (result.bitmap != null) runOnUiThread {
                    findViewById<AppCompatImageView>(R.id.iv_qr_code).setImageBitmap(result.bitmap)
                }
            }, { exception ->
                exception.printStackTrace()
            })

        }

    }

    /**
     * Only delegates, so back keeps the default behaviour of finishing this activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

}
