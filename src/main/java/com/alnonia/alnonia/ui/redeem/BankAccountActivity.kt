/*
 * Collects the bank form, checks it locally and posts it through BankAccountViewModel. The
 * returned LiveData drives a loading dialog. On success, the entered fields are handed back to the
 * caller and the screen finishes; on error, the server's message is shown.
 */
package com.alnonia.alnonia.ui.redeem

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.alnonia.alnonia.R
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.ui.base.BaseActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The redeem page's bank account form: the bank, the account's holder and number, the branch and
 * a picture of the account book, sent with the data layer's `RedeemApiService.changeBankAccount`. Saved, it hands
 * the account's "bank_name", "account_name" and "account_number" back to the redeem page.
 */
class BankAccountActivity : BaseActivity() {

    lateinit var viewModel: BankAccountViewModel

    /**
     * Null until a picture is picked, and save refuses to send without it.
     */
    private var picture: MultipartBody.Part? = null

    /**
     * Registered as a field initialiser so it exists before the activity starts, as the activity
     * result API requires. A cancelled pick gives null and is ignored.
     */
    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { onPicturePicked(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_account)
        viewModel = ViewModelProvider(this).get(BankAccountViewModel::class.java)
        findViewById<View>(R.id.ll_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_bank_picture).setOnClickListener { pickPicture.launch("image/*") }
        findViewById<View>(R.id.btn_save_bank_account).setOnClickListener { save() }
    }

    private fun onPicturePicked(uri: Uri) {
        // Reads the whole file into memory. If the stream cannot be opened, this pick is dropped
        // and any earlier picture stays.
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        val name = uri.lastPathSegment ?: "account.jpg"
        // Sent under the form name image, with the URI's last path segment as the file name, or
        // account.jpg when there is none.
        picture = MultipartBody.Part.createFormData("image", name, bytes.toRequestBody("image/*".toMediaTypeOrNull()))
        findViewById<TextView>(R.id.tv_bank_picture).text = name
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty.
     */
    private fun field(id: Int) = findViewById<EditText>(id).text.toString().trim()

    private fun save() {
        val fields = mapOf(
            "bank_name" to field(R.id.et_bank_name),
            "account_name" to field(R.id.et_account_name),
            "account_number" to field(R.id.et_account_number),
            "branch_office" to field(R.id.et_branch_office)
        )
        // Local copy, so the null check below smart-casts it for the call.
        val picture = picture
        // Every field and the picture are required. Otherwise nothing is sent.
        if (fields.values.any { it.isEmpty() } || picture == null) {
            Toast.makeText(this, getString(R.string.bank_account_incomplete), Toast.LENGTH_SHORT).show()
            return
        }
        // Each tap of save starts a new request with its own observer.
        viewModel.changeBankAccount(fields, picture).observe(this) { response ->
            when (response.status) {
                Resource.Status.LOADING -> showLoadingDialog(true)
                Resource.Status.SUCCESS -> {
                    showLoadingDialog(false)
                    val result = Intent()
                    // Each extra uses its form key, so the caller reads bank_name, account_name,
                    // account_number and branch_office.
                    fields.forEach { (key, value) -> result.putExtra(key, value) }
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
                Resource.Status.ERROR -> {
                    showLoadingDialog(false)
                    // Falls back to the generic failure text when the error has no message. The
                    // form stays open for another try.
                    Toast.makeText(this, response.message ?: getString(R.string.bank_account_failed), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
