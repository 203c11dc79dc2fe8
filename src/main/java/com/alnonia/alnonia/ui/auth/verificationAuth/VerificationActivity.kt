/*
 * Runs the OTP step of sign-up or login: it reads the serialized user, auth mode and phone number
 * from the launching intent, sends an OTP request and observes a resend call whose success starts
 * a 60-second cooldown on the resend button. Tapping verify sends the entered code and observes
 * verifyAccount, which on success shows a verified state for about two seconds and then opens
 * WelcomeActivity or CompleteTopicActivity, depending on isTopicComplete. Both token-based calls
 * read user, so the "user" extra must be present before they run. Back navigation cancels the
 * pending verify timer and returns to CompleteDataActivity.
 */
package com.alnonia.alnonia.ui.auth.verificationAuth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chaos.view.PinView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.alnonia.alnonia.R
import com.alnonia.alnonia.R.id as ViewIds
import com.alnonia.alnonia.data.model.Resource
import analytics.Analytics
import com.alnonia.alnonia.models.obj.AppFlyerAnalytic
import com.alnonia.alnonia.models.obj.FirebaseAnalytic
import com.alnonia.alnonia.models.obj.GoogleAnalytic
import com.alnonia.alnonia.models.obj.User
import com.alnonia.alnonia.ui.auth.completeAuth.CompleteDataActivity
import com.alnonia.alnonia.ui.auth.completeAuth.CompleteTopicActivity
import com.alnonia.alnonia.ui.auth.completeAuth.WelcomeActivity
import com.alnonia.alnonia.ui.base.BaseActivity

class VerificationActivity : BaseActivity() {

    lateinit var viewModel: VerificationViewModel
    /**
     * Set only when the "user" extra exists, and reading it otherwise throws
     * UninitializedPropertyAccessException in onBackPressed and in both observe methods.
     */
    lateinit var user: User
    /**
     * The 60-second resend cooldown, started only when a resend call succeeds, not when the button
     * is tapped.
     */
    lateinit var timer: CountDownTimer
    /**
     * Null until a verification succeeds, and each success cancels the previous timer before
     * replacing it.
     */
    private var verifyTimer: CountDownTimer? = null
    lateinit var userJsonString: String
    /**
     * Read from the intent and used to choose the screen opened after verification, whereas
     * onBackPressed forwards user.isTopicComplete instead.
     */
    var isTopicComplete = false
        private set
    lateinit var activity: Activity
    /**
     * Defaults to "login" until onCreate overwrites it; it is sent as otp_type and, on verify, as
     * action.
     */
    var authMode = "login"
        private set

    /**
     * Cancelling first keeps a pending verifyTimer from launching the next screen after the user
     * has left. The new intent is stored in the activity's own intent property.
     */
    override fun onBackPressed() {
        verifyTimer?.cancel()

        intent = Intent(this@VerificationActivity, CompleteDataActivity::class.java)
        // FLAG_ACTIVITY_FORWARD_RESULT hands any result this activity's caller expects over to the
        // started activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        intent.putExtra("authMode", authMode)
        intent.putExtra("isTopicComplete", user.isTopicComplete)
        intent.putExtra("user", userJsonString)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verrification)
        activity = this

        val gson = Gson()

        // Counts down 60000 ms in 1000 ms ticks, and the label uses whole seconds by integer
        // division, so 45300 ms left shows "(45)". The button stays disabled on every tick and is
        // enabled again in onFinish.
        timer = object : CountDownTimer(60000, 1000) {
            // Callback function, fired on regular interval
            override fun onTick(millisUntilFinished: Long) {
                val second = (millisUntilFinished / 1000).toInt()
                findViewById<MaterialButton>(ViewIds.btn_resend).text = "Kirim Ulang ($second)"
                findViewById<MaterialButton>(ViewIds.btn_resend).isEnabled = false
            }

            // Callback function, fired
            // when the time is up
            override fun onFinish() {
                findViewById<MaterialButton>(ViewIds.btn_resend).isEnabled = true
                findViewById<MaterialButton>(ViewIds.btn_resend).text = "Kirim Ulang"
            }
        }

        isTopicComplete = intent.getBooleanExtra("isTopicComplete",false)
        // The !! throws NullPointerException if the caller omits the authMode extra.
        authMode = intent.getStringExtra("authMode")!!
        intent.getStringExtra("user")?.let {
            userJsonString = it
            user = gson.fromJson(it, User::class.java)

        }
        val phoneNumber = intent.getStringExtra("phoneNumber")
        phoneNumber?.let {
            findViewById<TextView>(ViewIds.tv_phone_number).text = it
        }


        findViewById<RelativeLayout>(ViewIds.layout_back).setOnClickListener {
            onBackPressed()
        }

        viewModel = ViewModelProvider(this).get(VerificationViewModel::class.java)

        // Here device_info is always the literal string "{}".
        val hash = HashMap<String,String>()
        hash["otp_type"] = authMode
        hash["device_info"] = "{}"
        // The result of requestOtp is not observed here; observeResendOtp then subscribes
        // separately to resendOtp with the user token.
        viewModel.requestOtp(hash)
        observeResendOtp()

        // Order on tap: analytics events, then the code request, then observation of
        // verifyAccount.
        findViewById<MaterialButton>(ViewIds.btn_verify_code).setOnClickListener {


            val analytic = GoogleAnalytic(
                    category = "SignUp",
                    action = "ClickButtonSendOTP",
                    label = "SignUpStepOTP"
            )

            val firebaseEvent =  FirebaseAnalytic().apply{
                eventTitle = "signup_stepotp"
                    type = "click"
            }
            Analytics.trackEvent(analytic, firebaseEvent)
            val appflyerEvent =  AppFlyerAnalytic().apply{
                eventTitle = "signup_stepotp"
                type = "click"
            }
            Analytics.trackAppsFlyer(appflyerEvent)

            val hash = HashMap<String,String>()
            // The PinView text is sent as typed, with no length check.
            hash["code"] = findViewById<PinView>(ViewIds.otp_pin_view).text.toString()
            hash["otp_type"] = authMode
            hash["action"] = authMode
            hash["device_info"] = "{}"
            viewModel.requestOtp(hash)
            trackSubmitOtp()

            observeVerifyOtp()
        }

        findViewById<MaterialButton>(ViewIds.btn_resend).setOnClickListener {


            val analytic = GoogleAnalytic(
                    category = "SignUp",
                    action = "ClickButtonResendOTP",
                    label = "SignUpStepResendOTP"
            )

            val firebaseEvent =  FirebaseAnalytic().apply{
                eventTitle = "signup_stepresendotp"
                type = "click"
            }
            Analytics.trackEvent(analytic, firebaseEvent)
            val appflyerEvent =  AppFlyerAnalytic().apply{
                eventTitle = "signup_stepresendotp"
                type = "click"
            }
            Analytics.trackAppsFlyer(appflyerEvent)

            trackResendOtp()
            // A resend tap only observes resendOtp, whose success restarts the cooldown.
            observeResendOtp()
        }

        // Focusing and clicking the pin view lets code entry start as soon as the screen opens.
        findViewById<PinView>(ViewIds.otp_pin_view).requestFocus()
        findViewById<PinView>(ViewIds.otp_pin_view).performClick()

    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen(this, "PhoneVerification")
    }

    override fun onDestroy() {
        // The isInitialized check keeps cancel from throwing if onDestroy runs before timer is
        // assigned.
        if (::timer.isInitialized) {
            timer.cancel()
        }
        verifyTimer?.cancel()
        super.onDestroy()
    }


    private fun trackResendOtp() {
        val bundle = Bundle()
        bundle.putString("resendOTP", "")
        Analytics.logEvent("ONB_ResendOTP", bundle)
    }

    private fun trackSubmitOtp() {
        val bundle = Bundle()
        bundle.putString("signupOTP", "")
        Analytics.logEvent("ONB_SubmitOTP", bundle)
    }

    /**
     * Does nothing when the user has no token; otherwise each call observes a new LiveData from
     * verifyAccount.
     */
    private fun observeVerifyOtp(){
        user.token?.let {
            viewModel.verifyAccount(it).observe(this, Observer {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        verifyTimer?.cancel()
                        // A 2000 ms timer with 1000 ms ticks: the ticks swap the buttons for the
                        // verified views and disable the pin view, then onFinish navigates after
                        // about two seconds.
                        verifyTimer = object : CountDownTimer(2000, 1000) {
                            // Callback function, fired on regular interval
                            override fun onTick(millisUntilFinished: Long) {
                                findViewById<MaterialButton>(ViewIds.btn_verify_code).visibility = View.GONE
                                findViewById<MaterialButton>(ViewIds.btn_resend).visibility = View.GONE
                                findViewById<Button>(ViewIds.btn_is_verified).visibility = View.VISIBLE
                                findViewById<TextView>(ViewIds.tv_is_verified).visibility = View.VISIBLE
                                findViewById<PinView>(ViewIds.otp_pin_view).isEnabled = false
                            }

                            // Callback function, fired
                            // when the time is up
                            override fun onFinish() {
                                if (isTopicComplete){
                                    val newIntent = Intent(activity,WelcomeActivity::class.java)
                                    newIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                    newIntent.putExtra("user",userJsonString)

                                    // Sign-up and login method extras are forwarded only when
                                    // non-empty.
                                    val signupMethod = intent.getStringExtra("signupMethod")
                                    if (!signupMethod.isNullOrEmpty()){
                                        newIntent.putExtra("signupMethod",signupMethod)
                                    }
                                    val loginMethod = intent.getStringExtra("loginMethod")
                                    if (!loginMethod.isNullOrEmpty()){
                                        newIntent.putExtra("loginMethod",loginMethod)
                                    }

                                    activity.startActivity(newIntent)
                                }else{
                                    val newIntent = Intent(activity,CompleteTopicActivity::class.java)
                                    newIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                    newIntent.putExtra("user",userJsonString)

                                    val signupMethod = intent.getStringExtra("signupMethod")
                                    if (!signupMethod.isNullOrEmpty()){
                                        newIntent.putExtra("signupMethod",signupMethod)
                                    }
                                    val loginMethod = intent.getStringExtra("loginMethod")
                                    if (!loginMethod.isNullOrEmpty()){
                                        newIntent.putExtra("loginMethod",loginMethod)
                                    }

                                    activity.startActivity(newIntent)
                                }
                                // Finishing after starting the next screen removes the OTP step
                                // from the back stack.
                                activity.finish()

                            }
                        }.start()

                    }
                    Resource.Status.LOADING -> {
                        println("completeData DEBUG : loading........")
                    }
                    Resource.Status.ERROR -> {
                        Toast.makeText(this, "Kode Verifikasi tidak sesuai", Toast.LENGTH_SHORT).show()
                        println("completeData DEBUG : Errorr ${it.message}")
                    }
                }
            })
        }

    }

    /**
     * Used both from onCreate and from the resend button. It does nothing when the user token is
     * null.
     */
    fun observeResendOtp(){
        user.token?.let {
            viewModel.resendOtp(it).observe(this, Observer {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        showLoadingDialog(false)
                        timer.start()
                        // The !! throws if a SUCCESS resource carries no data.
                        println("completeData DEBUG : ${it.data!!.token}")
                    }
                    Resource.Status.LOADING -> {
                        showLoadingDialog(true)
                        println("completeData DEBUG : loading........")
                    }
                    Resource.Status.ERROR -> {
                        showLoadingDialog(false)
                        println("completeData DEBUG : Errorr ${it.message}")
                    }
                }
            })
        }
    }

}
