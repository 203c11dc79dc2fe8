/*
 * Drives a settings screen. It takes an optional user string from the launching intent, labels the
 * version, and wires each row to an analytics event followed by navigation or an action. Night
 * mode is read from and written to a shared preference integer and applied through
 * AppCompatDelegate, and the view model is told whether the stored value changed. Clearing history
 * goes through a confirmation dialog, then observes the view model's LiveData for loading, success
 * or error. A return from the profile editor and the view model's hasChanges decide which result
 * code is handed back when the screen closes.
 */
package com.alnonia.alnonia.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alnonia.alnonia.R
import com.alnonia.alnonia.data.model.Resource
import media.idn.data.cache.PreferenceHelper as AppPreferences
import com.alnonia.alnonia.models.obj.FirebaseAnalytic
import com.alnonia.alnonia.models.obj.GoogleAnalytic
import com.alnonia.alnonia.ui.auth.resetAuth.ResetPasswordActivity
import com.alnonia.alnonia.ui.base.BaseActivity
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.ui.profile.editProfile.EditProfileActivity
import com.alnonia.alnonia.ui.webpage.WebPageActivity
import com.alnonia.alnonia.ui.widget.dialog.ConfirmationDialog
import analytics.Analytics

import kotlinx.android.synthetic.main.activity_setting.*

import java.util.Calendar

class SettingActivity : BaseActivity() {

    companion object {
        /**
         * Passed to startActivityForResult for the profile editor; onActivityResult compares
         * against it to pick out that reply.
         */
        val requestCode = 123
    }

    lateinit var viewModel: SettingViewModel

    /**
     * Empty means no user was supplied, and the profile row then opens MainActivity instead of the
     * editor. Only this class can replace it, from the intent extra or from the editor's reply.
     */
    var user: String = ""
        private set
    /**
     * Set when the profile editor returns, whatever its result code, and read by onBackPressed to
     * choose result 14.
     */
    private var profileChanged: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // A missing extra leaves user as the empty string.
        val extraUser = intent.getStringExtra("user")
        if (extraUser != null) {
            this.user = extraUser
        }

        try {
            tv_versionName.text = "v" + "6.13.0"
            tv_versionCode.text = "build " + 418.toString()
        } catch (e: Exception) {
        }

        viewModel = ViewModelProvider(this).get(SettingViewModel::class.java)

        iv_back.setOnClickListener {
            onBackPressed()
        }

        logout.setOnClickListener {
            // Each row logs a paired GoogleAnalytic and FirebaseAnalytic event through
            // Analytics.trackEvent before it acts.
            val googleAnalytic = GoogleAnalytic("ProfileGeneral", "ClickLogoutOnSetting", "SettingLogout")
            val firebaseAnalytic = FirebaseAnalytic()
            firebaseAnalytic.eventTitle = "profile_general"
            firebaseAnalytic.valueData = "setting_logout"
            firebaseAnalytic.type = "click"
            Analytics.trackEvent(googleAnalytic, firebaseAnalytic)
            val intent = Intent()
            // Logout here only reports result code 12 with an empty intent and closes; this class
            // touches no stored session data.
            setResult(12, intent)
            finish()
        }

        profile.setOnClickListener {
            val googleAnalytic = GoogleAnalytic("ProfileGeneral", "ClickEditProfileOnSetting", "SettingEditProfile")
            val firebaseAnalytic = FirebaseAnalytic()
            firebaseAnalytic.eventTitle = "profile_general"
            firebaseAnalytic.valueData = "setting_editprofile"
            firebaseAnalytic.type = "click"
            Analytics.trackEvent(googleAnalytic, firebaseAnalytic)
            if (user == "") {
                val intent = Intent(this, MainActivity::class.java)
                // With no user, MainActivity is brought forward, and CLEAR_TOP removes the
                // activities above an existing instance, including this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                return@setOnClickListener
            }
            val intent = Intent(this, EditProfileActivity::class.java)
            intent.putExtra("user", user)
            // The editor's reply comes back through onActivityResult under this request code.
            startActivityForResult(intent, requestCode)
        }

        reset_password.setOnClickListener {
            val googleAnalytic = GoogleAnalytic("ProfileGeneral", "ClickResetPassOnSetting", "SettingResetPass")
            val firebaseAnalytic = FirebaseAnalytic()
            firebaseAnalytic.eventTitle = "profile_general"
            firebaseAnalytic.valueData = "setting_resetpass"
            firebaseAnalytic.type = "click"
            Analytics.trackEvent(googleAnalytic, firebaseAnalytic)
            val intent = Intent(this, ResetPasswordActivity::class.java)
            startActivity(intent)
        }

        rating.setOnClickListener {
            val googleAnalytic = GoogleAnalytic("ProfileGeneral", "ClickAppRatingOnSetting", "SettingAppRating")
            val firebaseAnalytic = FirebaseAnalytic()
            firebaseAnalytic.eventTitle = "profile_general"
            firebaseAnalytic.valueData = "setting_apprating"
            firebaseAnalytic.type = "click"
            Analytics.trackEvent(googleAnalytic, firebaseAnalytic)
            // Tries the store app's market scheme first. If no activity handles it, it falls back
            // to the web URL, and if that also resolves to nothing only a toast is shown, so
            // startActivity is called only when a handler exists.
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.alnonia.alnonia"))
            if (intent.resolveActivity(packageManager) != null)
                startActivity(intent)
            else {
                intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.alnonia.alnonia")
                )
                if (intent.resolveActivity(packageManager) != null)
                    startActivity(intent)
                else
                    Toast.makeText(this, "No play store or browser app", Toast.LENGTH_LONG)
                        .show()
            }
        }

        history.setOnClickListener {
            showDeleteHistoryDialog()
        }

        privacy_policy.setOnClickListener {
            // Opens the in-app web page with a fixed title and the URL passed as the body extra.
            val intent = Intent(this, WebPageActivity::class.java)
            intent.putExtra("title", "Kebijakan Privasi")
            intent.putExtra("body", "https://www.news-portal.example/kebijakan-privasi")
            startActivity(intent)
        }

        // Stored night mode: 0 = off, 1 = on, 2 = auto
        val preferences = AppPreferences(this)
        val mode = preferences.preferences.getInt("KEY_NIGHT_MODE_V2", 0)
        // Any value other than 1 or 2, including the default 0 when nothing is stored, checks the
        // off button.
        when (mode) {
            1 -> {
                rb_night_on.isChecked = true
            }
            2 -> {
                rb_night_auto.isChecked = true
            }
            else -> {
                rb_night_off.isChecked = true
            }
        }
        // Attached only after the initial check above, so restoring the saved mode logs no
        // analytics event and rewrites no preference. Each branch applies its mode at once and
        // picks the number to store.
        rg_night_mode.setOnCheckedChangeListener { radioGroup, i ->
            var nightMode = AppPreferences(this).preferences.getInt("KEY_NIGHT_MODE_V2", 0)
            when (i) {
                R.id.rb_night_on -> {
                    val googleAnalytic = GoogleAnalytic("ProfileGeneral", "ClickOnModeMalam", "SettingModeMalamOn")
                    val firebaseAnalytic = FirebaseAnalytic()
                    firebaseAnalytic.eventTitle = "profile_general"
                    firebaseAnalytic.valueData = "setting_modemalam_on"
                    firebaseAnalytic.type = "click"
                    Analytics.trackEvent(googleAnalytic, firebaseAnalytic)
                    setDefaultNightMode(MODE_NIGHT_YES)
                    nightMode = 1
                }
                R.id.rb_night_auto -> {
                    val googleAnalytic = GoogleAnalytic("ProfileGeneral", "ClickAutoModeMalam", "SettingModeMalamAuto")
                    val firebaseAnalytic = FirebaseAnalytic()
                    firebaseAnalytic.eventTitle = "profile_general"
                    firebaseAnalytic.valueData = "setting_modemalam_auto"
                    firebaseAnalytic.type = "click"
                    Analytics.trackEvent(googleAnalytic, firebaseAnalytic)
                    // Auto is decided once, when the button is picked. For example, at 17:45 the
                    // hour is 17 and the light theme is set, while at 18:00 the hour is 18 and
                    // dark is set.
                    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                    // Light theme from 05:00 until 17:59, dark otherwise
                    val isDay = hour in 5..17
                    if (isDay) {
                        setDefaultNightMode(MODE_NIGHT_NO)
                    } else {
                        setDefaultNightMode(MODE_NIGHT_YES)
                    }
                    nightMode = 2
                }
                R.id.rb_night_off -> {
                    val googleAnalytic = GoogleAnalytic("ProfileGeneral", "ClickOffModeMalam", "SettingModeMalamOff")
                    val firebaseAnalytic = FirebaseAnalytic()
                    firebaseAnalytic.eventTitle = "profile_general"
                    firebaseAnalytic.valueData = "setting_modemalam_off"
                    firebaseAnalytic.type = "click"
                    Analytics.trackEvent(googleAnalytic, firebaseAnalytic)
                    setDefaultNightMode(MODE_NIGHT_NO)
                    nightMode = 0
                }
            }
            // The stored value is read before the put on the next line, so the view model gets
            // true only when the choice differs from what was saved. For example, stored 0 and
            // picking on gives 0 != 1, which is true.
            viewModel.updateNightMode(AppPreferences(this).preferences.getInt("KEY_NIGHT_MODE_V2", 0) != nightMode)
            AppPreferences(this).preferences.edit().putInt("KEY_NIGHT_MODE_V2", nightMode).apply()
        }
    }

    private fun showDeleteHistoryDialog() {
        // Not cancelable, so back presses and outside taps don't dismiss it; only the positive
        // button starts clearHistory.
        ConfirmationDialog.create(supportFragmentManager) {
            isCancelable = false
            setTitle(R.string.popup_delete_history_ask)
            setMessage(R.string.popup_delete_history_body)
            setIcon(R.drawable.ic_delete_history)
            setPositiveButton(R.string.popup_delete_history_confirm) {
                clearHistory()
            }
        }.showDialog()
    }

    /**
     * Each call gets a LiveData from clearHistoryResult and observes it with this activity as
     * lifecycle owner. LOADING shows the loading dialog, while SUCCESS and ERROR both hide it. The
     * locally stored search history entry is removed only after the view model reports success.
     */
    fun clearHistory() {
        viewModel.clearHistoryResult().observe(this, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    showLoadingDialog(false)
                    val appPreferences = AppPreferences(this)
                    appPreferences.remove("KEY_PREF_SEARCH_HISTORY_ARRAY ")
                    Toast.makeText(this, "Histori berhasil dihapus", Toast.LENGTH_SHORT).show()
                    println("clearHistory DEBUG : ${it.data}")
                }
                Resource.Status.LOADING -> {
                    showLoadingDialog(true)
                    println("clearHistory DEBUG : loading........")
                }
                Resource.Status.ERROR -> {
                    showLoadingDialog(false)
                    Toast.makeText(this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show()
                    println("clearHistory DEBUG : Errorr ${it.message}")
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code from the editor, cancel included, marks the profile as changed; user is
        // replaced only when the reply carries a user extra.
        if (requestCode == SettingActivity.requestCode) {
            val result = data?.getStringExtra("user")
            if (result != null) this.user = result
            this.profileChanged = true
        }
    }

    override fun onBackPressed() {
        // When both conditions hold, 15 wins because the later setResult replaces 14. When neither
        // holds, the result is left as the activity default, RESULT_CANCELED.
        if (profileChanged) setResult(14)
        if (viewModel.hasChanges()) {
            setResult(15)
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen view is logged again after returning from the
        // editor, the web page or the reset screen.
        Analytics.logScreen(this, "Setting")
    }
}
