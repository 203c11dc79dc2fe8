package com.alnonia.alnonia.ui.profile.qrCode

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.google.gson.Gson
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.User
import com.alnonia.alnonia.ui.base.BaseActivity

class QRCodeActivity : BaseActivity() {

    lateinit var user : User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_qrcode)
        findViewById<RelativeLayout>(R.id.layout_back).setOnClickListener{
            onBackPressed()
        }

        // Without a "user" extra nothing below runs, so `user` stays unset and any read of it
        // throws UninitializedPropertyAccessException.
        val jsonStringUser = intent.getStringExtra("user")

        if (jsonStringUser != null) {
            user = Gson()
                    .fromJson(jsonStringUser, User::class.java)

            System.out.println("onCreate $user")

            findViewById<TextView>(R.id.tv_status).text = user.status
            findViewById<TextView>(R.id.tv_name).text = user.name
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_logo_idn_32dp)

            val logo = h.e.a.a.d.d.a()
            logo.f(bitmap)
            logo.g(0.2f)

            val colorConfig = h.e.a.a.d.c.a()
            colorConfig.h(Color.WHITE)
            colorConfig.g(Color.BLACK)
            colorConfig.f(Color.WHITE)
            colorConfig.e(false)

            val config = h.e.a.a.d.a()
            config.m(h.f.e.n.b.a.M)
            config.k(colorConfig)
            config.n(logo)
            config.o(1.0f)
            config.p(false)
            // A null qrCode is passed on as an empty string.
            config.l(user.qrCode ?: "")

            // The bitmap is only set when the result carries one. On failure the trace is printed
            // and the image view keeps what it already showed.
            h.e.a.a.a.a_4.h(config, { result ->
                if (result.a() != null) {
                    findViewById<AppCompatImageView>(R.id.iv_qr_code).setImageBitmap(result.a())
                }
            }, { exception ->
                exception.printStackTrace()
            })

        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

}
