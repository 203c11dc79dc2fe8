/*
 * Shows a short welcome screen after sign-up or login, then saves the user and closes. onCreate
 * decodes the "user" extra from JSON with Gson, shows the name and logs analytics. It then starts
 * a two-second timer whose onFinish saves the profile and returns RESULT_OK. Back presses are
 * ignored, and onDestroy cancels the timer.
 */
package com.alnonia.alnonia.ui.auth.completeAuth

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.alnonia.alnonia.R
import com.alnonia.alnonia.R.id as ViewIds
import com.alnonia.alnonia.data.local.ProfileSaver
import com.alnonia.alnonia.models.obj.User
import analytics.Analytics
import com.alnonia.alnonia.ui.base.BaseActivity
import com.alnonia.alnonia.util.net.DateUtil

class WelcomeActivity : BaseActivity() {

    private lateinit var user: User

    private lateinit var timer: CountDownTimer

    /**
     * The sign-up and login events are checked independently, each only when its extra is
     * non-empty, so both can fire in one launch. Each branch also stores the method and the
     * current date as user properties.
     */
    private fun trackAuthEvents() {
        var signupMethod = intent.getStringExtra("signupMethod")
        if(!signupMethod.isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putString("signupMethod", intent.getStringExtra("signupMethod"))
            bundle.putString("signupDate", DateUtil.currentDate())
            Analytics.logEvent("ONB_SignUpSuccessful", bundle)
            Analytics.setUserProperty("signupMethod", intent.getStringExtra("signupMethod"))
            Analytics.setUserProperty("signupDate", DateUtil.currentDate())
        }
        var loginMethod = intent.getStringExtra("loginMethod")
        if(!loginMethod.isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putString("loginMethod", intent.getStringExtra("loginMethod"))
            Analytics.logEvent("LogIn_LogInSuccessful", bundle)
            Analytics.setUserProperty("loginMethod", intent.getStringExtra("loginMethod"))
            Analytics.setUserProperty("loginDate", DateUtil.currentDate())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        val userArgs = intent.getStringExtra("user")
        userArgs?.let {userData ->
            this.user = Gson().fromJson(userData, User::class.java)
            findCachedView<TextView>(ViewIds.tv_welcome_name).text = user.name
        }
        trackAuthEvents()
        // 2000 ms in total with a tick every 1000 ms; onTick does nothing, so only onFinish
        // matters.
        timer = object: CountDownTimer(2 * 1000.toLong(), 1 * 1000L) {
            override fun onFinish() {
                ProfileSaver(this@WelcomeActivity).save(user)
                // The result carries a fresh empty Intent, not the extras this screen was started
                // with.
                setIntent(Intent())
                setResult(RESULT_OK, intent)
                finish()
            }
            override fun onTick(millisUntilFinished: Long) {

            }

        }
        timer.start()
    }
    // Caches looked-up views by id.
    private val viewCache = HashMap<Int, View?>()
    fun <T: View?> findCachedView(id: Int): T = viewCache.getOrPut(id) { findViewById<T>(id) } as T
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from saving the user and finishing after the activity is
        // destroyed.
        timer.cancel()
    }

    override fun onBackPressed() { }
}
