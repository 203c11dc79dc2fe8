package com.alnonia.alnonia.ui.auth.completeAuth

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.alnonia.alnonia.R
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.ui.auth.verificationAuth.VerificationActivity
import com.alnonia.alnonia.ui.base.BaseActivity
import com.google.gson.Gson

/**
 * The data step of signing up, for a user the backend finds without their data (a name): the name,
 * and a phone number (its country code picked in SpinnerFilterActivity) when given, are sent; a phone number is verified next (VerificationActivity),
 * then the topic step follows, or the welcome when the user's topics are already chosen. The
 * sign-in's extras (user, loginMethod / signupMethod, authMode) go along, and so does the caller's
 * result.
 */
class CompleteDataActivity : BaseActivity() {

    private lateinit var viewModel: CompleteDataViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_complete_data)
        viewModel = ViewModelProvider(this).get(CompleteDataViewModel::class.java)
        val userJson = intent.getStringExtra("user").orEmpty()
        val user = Gson().fromJson(userJson, com.alnonia.alnonia.models.obj.User::class.java)
        findViewById<EditText>(R.id.edt_name).setText(user?.name)

        // The phone number's country code is picked from the countries' codes.
        findViewById<TextView>(R.id.tv_country_code).setOnClickListener {
            startActivityForResult(
                Intent(this, SpinnerFilterActivity::class.java).putExtra("mode", "country_code"),
                REQUEST_COUNTRY_CODE
            )
        }

        findViewById<Button>(R.id.btn_save_data).setOnClickListener {
            val name = findViewById<EditText>(R.id.edt_name).text.toString()
            val number = findViewById<EditText>(R.id.edt_phone).text.toString().trim().removePrefix("0")
            val phone = if (number.isEmpty()) "" else findViewById<TextView>(R.id.tv_country_code).text.toString() + number
            viewModel.completeData(user?.token.orEmpty(), name, phone).observe(this) { result ->
                showLoadingDialog(result.status == Resource.Status.LOADING)
                when (result.status) {
                    Resource.Status.SUCCESS -> next(Gson().toJson(result.data?.user ?: user), phone)
                    Resource.Status.ERROR -> Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                    Resource.Status.LOADING -> {}
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked row reads "+62 Indonesia": its code comes first.
        val picked = data?.getStringExtra("selectedItem")
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == RESULT_OK && picked != null) {
            findViewById<TextView>(R.id.tv_country_code).text = picked.substringBefore(" ")
        }
    }

    private fun next(userJson: String, phone: String) {
        val step = when {
            phone.isNotEmpty() -> VerificationActivity::class.java
            intent.getBooleanExtra("isTopicComplete", false) -> WelcomeActivity::class.java
            else -> CompleteTopicActivity::class.java
        }
        startActivity(Intent(this, step).apply {
            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            putExtra("user", userJson)
            putExtra("phoneNumber", phone)
            putExtra("authMode", intent.getStringExtra("authMode") ?: "register")
            putExtra("isTopicComplete", intent.getBooleanExtra("isTopicComplete", false))
            intent.getStringExtra("loginMethod")?.let { putExtra("loginMethod", it) }
            intent.getStringExtra("signupMethod")?.let { putExtra("signupMethod", it) }
        })
        finish()
    }

    private companion object {
        const val REQUEST_COUNTRY_CODE = 201
    }
}
