/*
 * Lets the user request a password reset by email: the submit handler checks the typed address
 * locally and only then calls requestResetPassword, which asks ResetPasswordViewModel for a
 * LiveData and observes it. A loading dialog is shown on LOADING and hidden on SUCCESS or ERROR,
 * and a success closes the screen.
 */
package com.alnonia.alnonia.ui.auth.resetAuth

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.alnonia.alnonia.R
import com.alnonia.alnonia.R.id as ViewIds
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.ui.base.BaseActivity
import com.alnonia.alnonia.util.net.NetUtils

class ResetPasswordActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any click listener is registered, so requestResetPassword can
     * rely on it.
     */
    lateinit var viewModel: ResetPasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset)

        viewModel = ViewModelProvider(this).get(ResetPasswordViewModel::class.java)


        val back =findViewById<RelativeLayout>(ViewIds.layout_back)
        back.setOnClickListener {
            finish()
        }


        val submit = findViewById<MaterialButton>(ViewIds.btn_reset_password)
        submit.setOnClickListener {

            // Counts failed checks, and any nonzero count blocks the request; for example, "  "
            // fails the blank check, so count is at least 1.
            var count =0

            val email = findViewById<TextInputEditText>(ViewIds.edt_email)
            val emailText = email.text.toString()

            // Trimming makes whitespace-only input count as empty, while the untrimmed emailText
            // is what gets validated and sent.
            if (email.text.toString().trim().isEmpty()){
                count++
                findViewById<TextView>(ViewIds.tv_email_error).visibility = View.VISIBLE
            }

            if (!NetUtils.isValidEmail(emailText)){
                count++
                findViewById<TextView>(ViewIds.tv_email_error).visibility = View.VISIBLE
            }

            if (count == 0){
                requestResetPassword(emailText)

            } else{
                Toast.makeText(this,"Email tidak valid", Toast.LENGTH_SHORT).show()
            }


        }
    }

    /**
     * Each call observes a new LiveData with this activity as lifecycle owner, so updates stop
     * once the activity is destroyed.
     */
    private fun requestResetPassword(email:String){
        viewModel.requestResetPassword(email).observe(this, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    println("getAuth DEBUG : ${it.data}")
                    showLoadingDialog(false)
                    // The toast after finish uses applicationContext rather than the finishing
                    // activity.
                    finish()
                    Toast.makeText(applicationContext, "Instruksi reset password telah dikirimkan ke email anda", Toast.LENGTH_SHORT).show()
                }
                Resource.Status.LOADING -> {
                    showLoadingDialog(true)
                }
                Resource.Status.ERROR -> {
                    Toast.makeText(this,"Email tidak ditemukan", Toast.LENGTH_SHORT).show()
                    showLoadingDialog(false)
                }
            }
        })
    }


}
