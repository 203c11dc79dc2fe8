/*
 * Registers a new user through Facebook or Google: each provider's profile is turned into a string
 * map of name, email, avatar and ids, sent through RegisterViewModel, and the result routes the
 * user to the next onboarding screen. The Google button starts the sign-in intent, whose result
 * comes back to onActivityResult under RC_SIGN_IN and goes to handleGoogleAccount. The Facebook
 * button clicks the provider's LoginButton, whose result reaches the registered callback only
 * because onActivityResult forwards other request codes to callbackManager; a Graph "me" request
 * then fetches the profile. Both paths end in submitRegistration, which observes registerResult
 * and calls handleSignUpResult on success. Analytics and Insider events are sent along the way.
 */
package com.alnonia.alnonia.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle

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
import com.google.gson.Gson
import com.alnonia.alnonia.R
import com.alnonia.alnonia.data.local.ProfileSaver
import com.alnonia.alnonia.data.model.AuthResponse
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.models.obj.AppFlyerAnalytic
import com.alnonia.alnonia.models.obj.FirebaseAnalytic
import com.alnonia.alnonia.models.obj.GoogleAnalytic
import com.alnonia.alnonia.ui.auth.completeAuth.CompleteDataActivity
import com.alnonia.alnonia.ui.auth.completeAuth.CompleteTopicActivity
import com.alnonia.alnonia.ui.auth.completeAuth.WelcomeActivity
import com.alnonia.alnonia.ui.base.BaseActivity
import com.alnonia.alnonia.ui.widget.dialog.IDNDialog as ConfirmationDialog
import analytics.Analytics as AnalyticsTracker
import com.alnonia.alnonia.util.LinkHelper
import com.useinsider.insider.Insider

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_register.*

import org.json.JSONException
import org.json.JSONObject

class RegisterActivity : BaseActivity() {

    /**
     * Built in onCreate to request an ID token and the email, so the returned account carries an
     * email for the request map.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * The Facebook button forwards its click here with performClick, so this button's permissions
     * and registered callback govern the Facebook flow.
     */
    private lateinit var loginButton: LoginButton
    /**
     * Receives Facebook results only through the else branch of onActivityResult, so it must be
     * created before any Facebook login returns.
     */
    private lateinit var callbackManager: CallbackManager
    private lateinit var viewModel: RegisterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        // Logged once per creation, before any provider is chosen.
        trackSignUpPopup()

        viewModel = ViewModelProvider(this).get(RegisterViewModel::class.java)

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        loginButton = findViewById(R.id.login_button)
        loginButton.setPermissions(listOf("email"))

        privacyPolicy.movementMethod = LinkHelper.createMovementMethod(this, "Kebijakan Privasi IDN Media")

        rl_back.setOnClickListener { onBackPressed() }

        // Both the back arrow and the login link go through onBackPressed, which opens
        // LoginActivity instead of only closing this screen.
        ll_login.setOnClickListener { onBackPressed() }

        mbtn_facebook.setOnClickListener {
            val analytic = GoogleAnalytic("SignUp", "ClickButtonSignUp", "SignUpFacebook")
            val firebaseAnalytic = FirebaseAnalytic().apply {
                eventTitle = "signup"
                valueData = "facebook"
                type = "click"
            }
            AnalyticsTracker.trackEvent(analytic, firebaseAnalytic)
            AnalyticsTracker.trackAppsFlyer(AppFlyerAnalytic().apply {
                eventTitle = "signup_facebook"
                type = "click"
            })
            trackSignUpMethod("Facebook")
            // Clearing the current Facebook session first makes the login run afresh rather than
            // reuse a token from an earlier account.
            LoginManager.getInstance().logOut()
            loginButton.performClick()
            Insider.Instance.tagEvent("signup_started")
                .addParameterWithString("source", "facebook")
                .build()
        }

        mbtn_google.setOnClickListener {
            val analytic = GoogleAnalytic("SignUp", "ClickButtonSignUp", "SignUpGoogle")
            val firebaseAnalytic = FirebaseAnalytic().apply {
                eventTitle = "signup"
                valueData = "google"
                type = "click"
            }
            AnalyticsTracker.trackEvent(analytic, firebaseAnalytic)
            AnalyticsTracker.trackAppsFlyer(AppFlyerAnalytic().apply {
                eventTitle = "signup_google"
                type = "click"
            })

            Insider.Instance.tagEvent("signup_started")
                    .addParameterWithString("source", "google")
                    .build()

            trackSignUpMethod("Google")
            // Shown before the Google intent starts; onActivityResult hides it when any result
            // comes back, success or failure.
            showLoadingDialog(true)
            ProfileSaver(this).clear(this)
            val signInIntent = mGoogleSignInClient.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }

        callbackManager = CallbackManager.Factory.create()
        // These scopes back the Graph fields asked for in requestFacebookProfile, e.g. the email
        // that the request map needs.
        loginButton.setPermissions("email", "user_birthday", "public_profile", "user_friends")
        loginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val accessToken = result.accessToken
                // The login result holds only a token, so the profile fields are fetched with a
                // Graph "me" request before registering.
                requestFacebookProfile(accessToken, object : GraphRequest.GraphJSONObjectCallback {
                    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
                        val requestBody = HashMap<String, String>()
                        try {
                            // A null Graph object makes obj!! throw NullPointerException, which
                            // gets its own message below; a missing field such as email throws
                            // JSONException instead.
                            requestBody["name"] = obj!!.getString("name")
                            requestBody["email"] = obj.getString("email")
                            requestBody["social_media"] = "fb"
                            // The avatar URL is nested as picture.data.url in the Graph response.
                            val pictureUrl = obj.getJSONObject("picture")
                                    .getJSONObject("data")
                                    .getString("url")
                            requestBody["avatar"] = pictureUrl
                            requestBody["social_media_id"] = obj.getString("id")

                            submitRegistration(requestBody, "facebook")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            showErrorDialog("Silahkan Coba Lagi!", "Lengkapi data dan verifikasi email terlebih dahulu di akun Facebook kamu")
                        } catch (e: NullPointerException) {
                            showErrorDialog("Silahkan Coba Lagi!", "Terjadi error saat mengambil data dari Facebook")
                        }
                    }
                })
            }

            override fun onCancel() {

            }

            override fun onError(error: FacebookException) {
            }
        })

        AnalyticsTracker.logScreenName("Sign Up")
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT passes any result this activity owed its caller on to
     * LoginActivity; finish then removes this screen so back does not return here.
     */
    override fun onBackPressed() {
        val intent = Intent(this@RegisterActivity, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreen(this, "Register")
    }

    /**
     * signupPopup is always a single space; signupSource is added only when the launching intent
     * has a non-null, non-empty extra.
     */
    private fun trackSignUpPopup() {
        Bundle().apply {
            putString("signupPopup", " ")
            if (!intent.getStringExtra("signupSource").isNullOrEmpty()) {
                putString("signupSource", intent.getStringExtra("signupSource"))
            }
            AnalyticsTracker.logEvent("ONB_PopUp", this)
        }
    }

    /**
     * Logs the chosen method as an event and also stores it as a user property.
     */
    private fun trackSignUpMethod(method: String?) = Bundle().apply {
        putString("signupMethod", method)
        AnalyticsTracker
                .logEvent("ONB_SignUpMethodSelected", this)
                .also {
                    AnalyticsTracker.setUserProperty("signupMethod", method)
                }
    }

    /**
     * The "fields" parameter limits the response to the listed fields; the request runs
     * asynchronously and the callback is invoked when it returns.
     */
    private fun requestFacebookProfile(accessToken: AccessToken, callback: GraphRequest.GraphJSONObjectCallback) {
        GraphRequest.newMeRequest(accessToken, callback).also { graphRequest ->
            val bundle = Bundle()
            bundle.apply {
                putString("fields", "birthday, id, email, gender, name, picture")
            }
            graphRequest.parameters = bundle
        }.executeAsync()
    }

    /**
     * toString on a null name, email or id yields the text "null" rather than throwing, but
     * photoUrl!! throws when the account has no photo; that case is caught as Exception, so a
     * photo-less account gets the incomplete-data dialog and no request is sent.
     */
    private fun handleGoogleAccount(account: GoogleSignInAccount) {
        val requestBody = HashMap<String, String>()
        try {
            requestBody["name"] = account.displayName.toString()
            requestBody["email"] = account.email.toString()
            requestBody["social_media"] = "google"
            requestBody["avatar"] = account.photoUrl!!.toString()
            requestBody["social_media_id"] = account.id.toString()
            submitRegistration(requestBody, "google")
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorDialog("Silahkan Coba Lagi!", "Lengkapi data terlebih dahulu di akun Google kamu")
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside touch, and its retry button runs an empty
     * action, leaving the user on this screen to pick a provider again.
     */
    private fun showErrorDialog(title: String, subtitle: String?) {
        supportFragmentManager.let {
            ConfirmationDialog(it) {
                it.isCancelable = false
                it.setCloseLeftVisible(false)
                it.setNegativeVisible(false)
                it.setIllustration(R.drawable.img_no_internet)
                it.setTitle(text = title)
                it.setMessage(text = subtitle)
                it.setPositiveButton(R.string.all_retry) {
                    // no op
                }
            }.showDialog()
        }
    }

    /**
     * The observer is tied to this activity's lifecycle: LOADING shows the loading dialog, SUCCESS
     * hides it and routes the user, ERROR hides it and shows a message.
     */
    fun submitRegistration(requestBody: HashMap<String, String>, source: String?) {
        viewModel.register(requestBody)
        viewModel.registerResult.observe(this, Observer { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    showLoadingDialog(false)
                    handleSignUpResult(result, source)
                }
                Resource.Status.LOADING -> showLoadingDialog(true)
                Resource.Status.ERROR -> {
                    showLoadingDialog(false)
                    // A 403 gets the fixed internal-user message, any other code shows the
                    // server's message (e.g. 500 shows result.message), and a null code falls to
                    // the generic server error.
                    result.code?.let {
                        when (it) {
                            403 -> {
                                showErrorDialog("Silahkan Coba Lagi!", "Kamu terdaftar sebagai User Internal IDN Media, coba masuk kembali dengan akun lain")
                            }
                            else -> showErrorDialog("Silahkan Coba Lagi!", result.message)
                        }
                    } ?: run {
                        showErrorDialog("Silahkan Coba Lagi!", "Terjadi error di server")
                    }
                }
            }
        })
    }

    /**
     * signup_completed is tagged only for a non-null source. Routing checks data completeness
     * before topics: isDataComplete true with isTopicComplete false leads to
     * CompleteTopicActivity, both true lead to WelcomeActivity.
     */
    private fun handleSignUpResult(result: Resource<AuthResponse>, source: String?) {
        source?.let {
            Insider.Instance.tagEvent("signup_completed")
                    .addParameterWithString("source", it)
                    .build()
        }
        result.data?.let { response ->
            response.user?.let { user ->
                val userJson = Gson().toJson(user)
                when {
                    !user.isDataComplete -> {
                        val completeDataActivity = CompleteDataActivity::class.java
                        Intent(this, completeDataActivity)
                                .putExtra("signupMethod", source)
                                .also { intent ->
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                    // Only the data screen receives the topic flag and authMode
                                    // "register".
                                    intent.putExtra("isTopicComplete", user.isTopicComplete)
                                    intent.putExtra("authMode", "register")
                                    intent.putExtra("user", userJson)
                                    startActivity(intent)
                                }
                    }
                    !user.isTopicComplete -> {
                        val completeTopicActivity = CompleteTopicActivity::class.java
                        Intent(this, completeTopicActivity)
                                .putExtra("signupMethod", source)
                                .also { intent ->
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                    intent.putExtra("user", userJson)
                                    startActivity(intent)
                                }
                    }
                    else -> {
                        val welcomeActivity = WelcomeActivity::class.java
                        Intent(this, welcomeActivity)
                                .putExtra("signupMethod", source)
                                .also { intent ->
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                    intent.putExtra("user", userJson)
                                    startActivity(intent)
                                }
                    }
                }
                // Reached after any of the three routes; if data or user is null, nothing is
                // started and this screen stays open.
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_SIGN_IN) {
            // Request codes are matched in order: RC_SIGN_IN is Google, 911 may close this screen,
            // and everything else goes to Facebook's callbackManager.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Hidden before getResult so the dialog is gone whether the sign-in succeeds or
                // throws ApiException.
                showLoadingDialog(false)
                val account = task.getResult(ApiException::class.java)
                handleGoogleAccount(account!!)
            } catch (e: ApiException) {
                showErrorDialog("Silahkan Coba Lagi!", "Login menggunakan akun Google gagal")
            }
        } else if (requestCode == 911) {
            // Only a RESULT_OK for request code 911 closes this screen; other results for it are
            // ignored.
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        // Called after the branch for every request code.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Matched in onActivityResult; it must differ from 911 and from Facebook's codes, or
         * results would reach the wrong handler.
         */
        const val RC_SIGN_IN = 9001
    }
}
