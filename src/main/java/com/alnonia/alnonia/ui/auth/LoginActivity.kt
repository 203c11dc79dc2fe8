/*
 * Signs a user in by email and password, Google or Facebook, and sends them on to the next
 * onboarding screen. Each path ends in a LoginViewModel request. submitEmailLogin handles email.
 * loginWithSocialMedia handles both social providers, once their profile has been turned into a
 * string map. The request's LiveData observer toggles the loading dialog and either shows an error
 * dialog or calls handleLoginResult. That method serializes the returned user with Gson, picks
 * CompleteDataActivity, CompleteTopicActivity or WelcomeActivity, forwards the result and finishes
 * this screen. onCreate must run before the rest, since it builds the view model, the Google
 * client, the Facebook callback manager and the bottom sheet they use.
 */
package com.alnonia.alnonia.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.alnonia.alnonia.R
import com.alnonia.alnonia.R.id as ViewIds
import com.alnonia.alnonia.data.local.ProfileSaver
import com.alnonia.alnonia.data.model.AuthResponse
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.util.LinkHelper
import analytics.Analytics
import com.alnonia.alnonia.models.obj.FirebaseAnalytic
import com.alnonia.alnonia.models.obj.GoogleAnalytic
import com.alnonia.alnonia.models.obj.User
import com.alnonia.alnonia.ui.base.BaseActivity
import com.alnonia.alnonia.ui.auth.completeAuth.CompleteDataActivity
import com.alnonia.alnonia.ui.auth.completeAuth.CompleteTopicActivity
import com.alnonia.alnonia.ui.auth.completeAuth.WelcomeActivity
import com.alnonia.alnonia.ui.widget.dialog.IDNDialog as ConfirmationDialog
import com.alnonia.alnonia.util.net.NetUtils
import com.useinsider.insider.Insider
import org.json.JSONException
import org.json.JSONObject

/**
 * An activity for signin purpose
 * */
class LoginActivity : BaseActivity() {

    /**
     * Request code for the Google sign-in intent; onActivityResult compares against it to choose
     * between the Google path and handing the result to the Facebook callback manager.
     */
    private val RC_SIGN_IN: Int = 9001

    /**
     * Assigned in onCreate and read by both submitEmailLogin and loginWithSocialMedia, so neither
     * may run before onCreate has finished.
     */
    private lateinit var viewModel: LoginViewModel

    //  Facebook
    private lateinit var callbackManager: CallbackManager
    /**
     * The Facebook SDK button that actually starts the Facebook login; btnFacebook's listener
     * triggers it with performClick, and its result goes to loginResultCallback.
     */
    private lateinit var loginButton: com.facebook.login.widget.LoginButton

    /**
     * Receives the outcome of the Facebook login started through loginButton; a success does not
     * log in directly but first asks the Graph API for the user's profile.
     */
    private val loginResultCallback = object : FacebookCallback<LoginResult> {
        /**
         * This method called when login with facebook succeeded
         * */
        override fun onSuccess(loginResult: LoginResult) {
            // The access token from the login result authorises a "me" request, and the parsed
            // JSON reply arrives later in onCompleted.
            requestFacebookProfile(loginResult.accessToken, object : GraphRequest.GraphJSONObjectCallback {
                override fun onCompleted(
                    `object`: JSONObject?,
                    response: GraphResponse?
                ) {
                    // Body for loginWithSocialMedia; every key below must parse, otherwise an
                    // exception skips the request and only a dialog is shown.
                    val body = HashMap<String, String>()
                    try {
                        // A null profile object makes the !! throw NullPointerException, which the
                        // second catch turns into a generic Facebook error; once past this line
                        // `object` is smart-cast to non-null, so the later calls need no ?.
                        body["name"] = `object`?.getString("name")!!
                        // getString throws JSONException when a field is absent from the reply,
                        // and the first catch then asks the user to complete and verify their
                        // Facebook account.
                        body["email"] = `object`.getString("email")
                        body["social_media"] = "fb"
                        // The avatar URL sits two objects deep, at picture.data.url, so a missing
                        // picture or data object also ends in the JSONException branch.
                        body["avatar"] =
                            `object`.getJSONObject("picture")
                                .getJSONObject("data")
                                .getString("url")
                        // The server receives "fb" as social_media, while the loginMethod passed
                        // below is "facebook"; that second value only feeds the completion event
                        // and the next screen's extras.
                        body["social_media_id"] = `object`.getString("id")

                        trackLoginMethod("Facebook")
                        // Only reached when every field parsed; progress and outcome then come
                        // back through the socialLoginResult observer.
                        loginWithSocialMedia(body, "facebook")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        showErrorDialog(
                            "Silahkan Coba Lagi!",
                            "Lengkapi data dan verifikasi email terlebih dahulu di akun Facebook kamu"
                        )
                    } catch (e: NullPointerException) {
                        showErrorDialog(
                            "Silahkan Coba Lagi!",
                            "Terjadi error saat mengambil data dari Facebook"
                        )
                    }
                }
            })
        }

        // A cancelled Facebook login does nothing, so the user stays on this screen without any
        // dialog.
        override fun onCancel() {
        }

        override fun onError(exception: FacebookException) {
            // Every SDK error shows the same fixed message; the exception's own details are not
            // shown to the user.
            showErrorDialog("Silahkan Coba Lagi!", "Terjadi error di server Facebook")
        }
    }

    //  Google
    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Controls the email form sheet: hidden on creation, expanded by the email button, hidden
     * again by the back key.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<CardView>

    private lateinit var btnFacebook: Button
    private lateinit var llBottomSheet: CardView

    /**
     * Routes a successful login by the user's completion flags, checked in order. isDataComplete
     * comes first, so a user lacking both data and topics goes to CompleteDataActivity with
     * isTopicComplete=false and authMode "register". If data or user is null, nothing is started
     * and this activity stays open.
     */
    private fun handleLoginResult(
        authResponse: Resource<AuthResponse>,
        loginMethod: String?
    ) {
        // The completion event is tagged only when a method name is known; both calls shown here
        // pass a non-null one.
        loginMethod?.let {
            Insider.Instance.tagEvent("login_completed")
                .addParameterWithString("source", it)
                .build()
        }

        authResponse.data?.let { authResponse ->
            val user: User? = authResponse.user
            user?.let { _user ->
                val jsonUser = Gson().toJson(_user)
                if (!_user.isDataComplete) {
                    startActivity(Intent(this, CompleteDataActivity::class.java).apply {
                        // With FLAG_ACTIVITY_FORWARD_RESULT, whatever result this activity's
                        // caller is waiting for is delivered by the started activity instead,
                        // which matters because finish() follows at once.
                        addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        putExtra("isTopicComplete", _user.isTopicComplete)
                        putExtra("user", jsonUser)
                        putExtra("loginMethod", loginMethod)
                        putExtra("authMode", "register")
                    })
                } else if (!_user.isTopicComplete) {
                    startActivity(Intent(this, CompleteTopicActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        putExtra("user", jsonUser)
                        putExtra("loginMethod", loginMethod)
                    })
                } else {
                    startActivity(Intent(this, WelcomeActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        putExtra("user", jsonUser)
                        putExtra("loginMethod", loginMethod)
                    })
                }
                // Runs for all three branches, removing this screen from the back stack once the
                // next one is started.
                finish()
            }
        }
    }

    /**
     * Validates the form, shows inline errors, and only when the error count stays zero passes the
     * credentials to the view model. An empty email can count twice, once as empty and again if
     * isValidEmail rejects it, but only zero versus non-zero matters.
     */
    private fun submitEmailLogin() {
        val etEmail: TextInputEditText = findViewById(ViewIds.edit_text_email)
        val email = etEmail.text.toString()
        val etPassword: TextInputEditText = findViewById(ViewIds.edit_text_password)
        val password = etPassword.text.toString()

        val tvErrorEmail: TextView = findViewById(ViewIds.tv_email_error)
        val tvErrorPassword: TextView = findViewById(ViewIds.tv_password_error)
        // Both labels are hidden first, so a field fixed since the last submit loses its old
        // message.
        tvErrorEmail.visibility = View.GONE
        tvErrorPassword.visibility = View.GONE

        var errors = 0
        // trim is used only for the emptiness test; the untrimmed email and password are what get
        // validated and sent.
        if (email.trim().isEmpty()) {
            tvErrorEmail.visibility = View.VISIBLE
            errors++
        }
        if (password.trim().isEmpty()) {
            tvErrorPassword.visibility = View.VISIBLE
            errors++
        }

        if (!NetUtils.isValidEmail(email)) {
            tvErrorEmail.visibility = View.VISIBLE
            errors++
        }

        if (errors == 0) {
            // The observer uses this activity as its lifecycle owner, so updates arrive only while
            // the screen is started and stop when it is destroyed.
            viewModel.run {
                setEmail(email)
                setPassword(password)
                emailResult().observe(this@LoginActivity, Observer<Resource<AuthResponse>> { loginResult ->
                    when (loginResult.status) {
                        Resource.Status.SUCCESS -> {
                            showLoadingDialog(false)
                            handleLoginResult(loginResult, "email")
                        }
                        Resource.Status.LOADING -> showLoadingDialog(true)
                        Resource.Status.ERROR -> {
                            showLoadingDialog(false)
                            // A null code is treated as the server not answering, so a fixed
                            // message replaces loginResult.message; otherwise the server's own
                            // message is shown.
                            if (loginResult.code == null) {
                                showErrorDialog("Silahkan Coba Lagi!", "Terjadi error di server")
                            } else {
                                showErrorDialog("Silahkan Coba Lagi!", loginResult.message)
                            }
                        }
                        else -> {
                        }
                    }
                })
            }
        }
    }

    /**
     * Logs a method-selected event and also sets the method as a user property; callers pass
     * capitalised labels such as "Email", unlike the lowercase names given to handleLoginResult.
     */
    private fun trackLoginMethod(loginMethod: String) {
        val bundle = Bundle()
        bundle.putString("loginMethod", loginMethod)
        Analytics.logEvent("LogIn_MethodSelected", bundle)
        Analytics.setUserProperty("loginMethod", loginMethod)
    }

    /**
     * Logs the popup event only when the launching intent carried a non-empty signupSource, which
     * is forwarded under the key loginSource.
     */
    private fun trackSignupPopup() {
        if (!intent.getStringExtra("signupSource").isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putString("loginSource", intent.getStringExtra("signupSource"))
            Analytics.logEvent("LogIn_PopUp", bundle)
        }
    }

    /**
     * Limits the Graph "me" request to the listed fields; executeAsync returns at once and the
     * callback runs when the reply comes back.
     */
    private fun requestFacebookProfile(
        accessToken: AccessToken,
        callback: GraphRequest.GraphJSONObjectCallback
    ) {
        val request = GraphRequest.newMeRequest(
            accessToken,
            callback
        )

        val parameters = Bundle()
        parameters.putString("fields", "birthday, id, email, gender, name, picture")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Only photoUrl is forced non-null here. The other fields use toString, which in Kotlin turns
     * a null into the text "null" instead of throwing. A missing photo is therefore the gap that
     * reaches the catch and its complete-your-account dialog.
     */
    private fun handleGoogleAccount(account: GoogleSignInAccount) {
        val body = HashMap<String, String>()
        try {
            body["name"] = account.displayName.toString()
            body["email"] = account.email.toString()
            body["social_media"] = "google"
            body["avatar"] = account.photoUrl!!.toString()
            body["social_media_id"] = account.id.toString()

            loginWithSocialMedia(body, "google")

        } catch (e: Exception) {
            e.printStackTrace()
            showErrorDialog(
                "Silahkan Coba Lagi!",
                "Lengkapi data terlebih dahulu di akun Google kamu"
            )
        }
    }

    /**
     * All error paths share this dialog: not cancelable, with one retry button whose action is
     * empty, so tapping it just closes the dialog and leaves the user on this screen; subtitle is
     * nullable because server messages may be null.
     */
    private fun showErrorDialog(
        title: String,
        subtitle: String?
    ) {
        ConfirmationDialog(supportFragmentManager) {
            it.isCancelable = false
            it.setNegativeVisible(false)
            it.setCloseLeftVisible(false)
            it.setIllustration(R.drawable.img_no_internet)
            it.setTitle(text = title)
            it.setMessage(text = subtitle)
            it.setPositiveButton(R.string.all_retry) {}
        }.showDialog()
    }


    /**
     * Same observer flow as the email login, with one extra case: a 403 code gets its own message
     * telling the user to sign in with a different account.
     */
    fun loginWithSocialMedia(
        body: HashMap<String, String>,
        loginMethod: String?
    ) {
        viewModel.run {
            loginWithSocial(body)
            socialLoginResult().observe(
                this@LoginActivity,
                Observer<Resource<AuthResponse>> { loginResult ->
                    when (loginResult.status) {
                        Resource.Status.SUCCESS -> {
                            showLoadingDialog(false)
                            handleLoginResult(loginResult, loginMethod)
                        }
                        Resource.Status.LOADING -> showLoadingDialog(true)
                        Resource.Status.ERROR -> {
                            showLoadingDialog(false)
                            if (loginResult.code == null) {
                                showErrorDialog("Silahkan Coba Lagi!", "Terjadi error di server")
                            } else {
                                // Any code other than 403 falls back to the message the server
                                // sent.
                                when (loginResult.code) {
                                    403 -> {
                                        showErrorDialog(
                                            "Silahkan Coba Lagi!",
                                            "Kamu terdaftar sebagai User Internal Northwind, coba masuk kembali dengan akun lain"
                                        )
                                    }
                                    else -> {
                                        showErrorDialog("Silahkan Coba Lagi!", loginResult.message)
                                    }
                                }
                            }
                        }
                        else -> {
                        }
                    }
                })
        }
    }

    // Activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // ViewModelProvider(this) scopes the view model to this activity, so it survives
        // configuration changes such as rotation.
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        // The sheet, the SDK button and the custom Facebook button must be looked up here, before
        // the listeners and callbacks below use them.
        llBottomSheet = findViewById(R.id.bottom_sheet)
        loginButton = findViewById(R.id.login_button)
        btnFacebook = findViewById(R.id.btn_sign_in_facebook)

        loginButton.setPermissions(listOf("email"))

        // The sheet starts hidden and hideable, so it stays out of view until the email button
        // expands it and can be hidden again from onBackPressed.
        bottomSheetBehavior =
            BottomSheetBehavior.from(llBottomSheet)
                .apply {
                    state = BottomSheetBehavior.STATE_HIDDEN
                    isHideable = true
                }

        val tvTnC: TextView = findViewById(ViewIds.privacyPolicy)
        tvTnC.movementMethod = LinkHelper.createMovementMethod(this, "Kebijakan Privasi Northwind")

        // Keeps the dim view_background in step with the sheet: any slide shows it, reaching
        // STATE_HIDDEN removes it, and other states leave it as it is, so an expanded sheet keeps
        // it visible.
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        val viewBackground: View = findViewById(ViewIds.view_background)
                        viewBackground.visibility = View.GONE
                    }
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
                val viewBackground: View = findViewById(ViewIds.view_background)
                viewBackground.visibility = View.VISIBLE
            }

        })

        // Captured by the click listener below; it starts false and is flipped at the end of each
        // click, so the first click takes the show branch and the second masks the text again.
        var showPassword = false
        findViewById<ImageView>(ViewIds.iv_show_password).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (showPassword) {
                    // hide password
                    findViewById<ImageView>(ViewIds.iv_show_password).apply {
                        // Masking branch: the icon switches to the closed drawable and
                        // PasswordTransformationMethod replaces each character with a dot.
                        setImageDrawable(resources.getDrawable(R.drawable.ic_close_password, null))
                    }

                    val etPassword: TextInputEditText = findViewById(ViewIds.edit_text_password)
                    etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    // show password
                    findViewById<ImageView>(ViewIds.iv_show_password).apply {
                        setImageDrawable(resources.getDrawable(R.drawable.ic_show_password, null))
                    }
                    val etPassword: TextInputEditText = findViewById(ViewIds.edit_text_password)
                    // Showing branch: HideReturnsTransformationMethod displays the characters as
                    // typed.
                    etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }

                // After the transformation change the cursor is placed after the last character;
                // for example, "secret12" gives length 8 and setSelection(8), while a null text
                // gives 0.
                val etPassword: EditText = findViewById(ViewIds.edit_text_password)
                val editable: Editable? = findViewById<AppCompatEditText>(ViewIds.edit_text_password).text
                val length = editable?.length ?: 0
                etPassword.setSelection(length)

                showPassword = !showPassword
            }

        })

        // This button only records analytics and opens the sheet; the actual request is sent by
        // btn_submit_login.
        findViewById<MaterialButton>(ViewIds.btn_login_email).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val analytic =
                    GoogleAnalytic("Login", "ClickButtonLoginEmail", "LoginEmail")
                val analyticFirebase = FirebaseAnalytic()
                analyticFirebase.eventTitle = "login"
                analyticFirebase.valueData = "email"
                analyticFirebase.type = "click"
                Analytics.trackEvent(analytic, analyticFirebase)
                trackLoginMethod("Email")

                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

        })

        // Sign Up
        findViewById<TextView>(ViewIds.tv_sign_up).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@LoginActivity, RegisterActivity::class.java)
                // The signup source is copied onward only when non-empty, so registration sees the
                // same source this screen was opened with.
                if (!this@LoginActivity.intent.getStringExtra("signupSource").isNullOrEmpty()) {
                    intent.putExtra("signupSource", this@LoginActivity.intent.getStringExtra("signupSource"))
                }
                // The result is forwarded to RegisterActivity, and finish() below removes this
                // screen, so going back from registration skips login.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                startActivity(intent)
                finish()
            }
        })

        // Close button
        findViewById<RelativeLayout>(ViewIds.rl_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        btnFacebook.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val analytic =
                    GoogleAnalytic("Login", "ClickButtonLoginFacebook", "LoginFacebook")
                val analyticFirebase = FirebaseAnalytic()
                analyticFirebase.eventTitle = "login"
                analyticFirebase.valueData = "facebook"
                analyticFirebase.type = "click"
                Analytics.trackEvent(analytic, analyticFirebase)
                trackLoginMethod("Facebook")

                // Clear any previous Facebook session before logging in
                LoginManager.getInstance().logOut()
                // Clicking the SDK button starts its login flow; the outcome reaches
                // loginResultCallback once onActivityResult hands it to callbackManager.
                loginButton.performClick()
                Insider.Instance.tagEvent("login_started")
                    .addParameterWithString("source", "facebook")
                    .build()
            }

        })

        // Button google
        findViewById<MaterialButton>(ViewIds.btn_login_google).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val analytic =
                    GoogleAnalytic("Login", "ClickButtonLoginGoogle", "LoginGoogle")
                val analyticFirebase = FirebaseAnalytic()
                analyticFirebase.eventTitle = "login"
                analyticFirebase.valueData = "google"
                analyticFirebase.type = "click"
                Analytics.trackEvent(analytic, analyticFirebase)
                Insider.Instance.tagEvent("login_started")
                    .addParameterWithString("source", "google")
                    .build()
                trackLoginMethod("Google")

                // The loading dialog covers the trip to the Google account picker;
                // onActivityResult hides it when the result returns.
                showLoadingDialog(true)

                // Saved profile data is cleared before a Google login begins.
                ProfileSaver(this@LoginActivity).clear(this@LoginActivity)
                val signInIntent: Intent = googleSignInClient.signInIntent
                startActivityForResult(signInIntent, RC_SIGN_IN)
            }

        })

        // callbackManager must exist before any Facebook result can arrive in onActivityResult,
        // which is why it is created during onCreate.
        callbackManager = CallbackManager.Factory.create()
        // Clears any Facebook session left from earlier when the screen is created; the Facebook
        // click listener does the same before each attempt.
        LoginManager.getInstance().logOut()
        // This call replaces the single email permission set earlier, so these three are the ones
        // requested when loginButton is clicked.
        loginButton.setPermissions(
            "email",
            "user_birthday",
            "public_profile"
        )

        // Links loginButton's outcome to loginResultCallback through callbackManager; without this
        // registration a Facebook login would never reach requestFacebookProfile.
        loginButton.registerCallback(
            callbackManager,
            loginResultCallback
        )

        // Button signIn
        findViewById<MaterialButton>(ViewIds.btn_submit_login).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val analytic = GoogleAnalytic(
                    "Login",
                    "ClickButtonLoginSubmitEmail",
                    "LoginEmailSubmit"
                )
                val analyticFirebase = FirebaseAnalytic()
                analyticFirebase.eventTitle = "login_email_submit"
                analyticFirebase.type = "click"
                // Analytics and the login_started event are recorded before validation, so they
                // are sent even when submitEmailLogin then finds empty fields.
                Analytics.trackEvent(analytic, analyticFirebase)
                Insider.Instance.tagEvent("login_started")
                    .addParameterWithString("source", "email")
                    .build()
                trackLoginMethod("Email")
                submitEmailLogin()
            }
        })

        // The screen name and the signup popup are logged once per creation, whereas onResume logs
        // the screen on every return to the foreground.
        Analytics.logScreenName("Login")
        trackSignupPopup()
    }

    /**
     * Requests other than RC_SIGN_IN go to callbackManager, which passes a Facebook login result
     * on to loginResultCallback. A cancelled or failed Google sign-in makes getResult throw
     * ApiException, and that shows the Google error dialog. super is called after either branch.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Handle Google sign in result
        if (requestCode == RC_SIGN_IN) {
            // The dialog opened by the Google button is hidden before the result is read, so it
            // closes on success and on failure alike.
            showLoadingDialog(false)
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)

            try {
                showLoadingDialog(false)
                val account = task.getResult(ApiException::class.java)
                handleGoogleAccount(account!!)
            } catch (e: ApiException) {
                showErrorDialog("Silahkan Coba Lagi!", "Login menggunakan akun Google gagal")
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The back key first hides an expanded email sheet. Only in any other sheet state does it set
     * RESULT_CANCELED and leave the screen.
     */
    override fun onBackPressed() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    public override fun onDestroy() {
        setResult(Activity.RESULT_CANCELED)
        super.onDestroy()
    }

    /**
     * Logs the screen on every resume, including the first one right after onCreate.
     */
    override fun onResume() {
        super.onResume()
        Analytics.logScreen(this@LoginActivity, "Login")
    }
}
