package com.alnonia.alnonia.ui.auth.completeAuth

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.alnonia.alnonia.R
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.ui.base.BaseActivity
import com.google.gson.Gson

/**
 * The data step of signing up, for a user the backend finds without their data (a name): the name is
 * sent, then the topic step follows, or the welcome when the user's topics are already chosen. The
 * sign-in's extras (user, loginMethod / signupMethod) go along, and so does the caller's result.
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

        findViewById<Button>(R.id.btn_save_data).setOnClickListener {
            val name = findViewById<EditText>(R.id.edt_name).text.toString()
            viewModel.completeData(user?.token.orEmpty(), name).observe(this) { result ->
                showLoadingDialog(result.status == Resource.Status.LOADING)
                when (result.status) {
                    Resource.Status.SUCCESS -> next(Gson().toJson(result.data?.user ?: user))
                    Resource.Status.ERROR -> Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                    Resource.Status.LOADING -> {}
                }
            }
        }
    }

    private fun next(userJson: String) {
        val step = if (intent.getBooleanExtra("isTopicComplete", false)) WelcomeActivity::class.java
        else CompleteTopicActivity::class.java
        startActivity(Intent(this, step).apply {
            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            putExtra("user", userJson)
            intent.getStringExtra("loginMethod")?.let { putExtra("loginMethod", it) }
            intent.getStringExtra("signupMethod")?.let { putExtra("signupMethod", it) }
        })
        finish()
    }
}
