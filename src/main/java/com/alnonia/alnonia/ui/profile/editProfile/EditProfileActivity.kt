/*
 * Lets the user edit their profile by filling a form from a User object, collecting edits from
 * fields and pickers, validating them and uploading them as multipart parts through
 * EditProfileViewModel. The user arrives as a JSON intent extra; when that extra is missing, it is
 * fetched first, because every setup method reads it. Country, city and avatar choices return
 * through onActivityResult under request codes 2, 3 and 0, and are held in the slug fields and
 * avatarPart until save. On save, validateInput rebuilds formParts and the user JSON; a successful
 * update stores profile data locally and returns the JSON to the caller.
 */
package com.alnonia.alnonia.ui.profile.editProfile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.alnonia.alnonia.R
import com.alnonia.alnonia.data.local.ProfileSaver
import com.alnonia.alnonia.data.model.Resource.Status as ResourceStatus
import com.alnonia.alnonia.helper.FileUtils
import util.HtmlUtils as ViewUtils
import analytics.Analytics as AnalyticsTracker
import com.alnonia.alnonia.models.obj.FirebaseAnalytic
import com.alnonia.alnonia.models.obj.GoogleAnalytic
import com.alnonia.alnonia.models.obj.User
import com.alnonia.alnonia.ui.auth.completeAuth.SpinnerFilterActivity
import com.alnonia.alnonia.ui.base.BaseActivity
import com.alnonia.alnonia.util.component.ConfirmDialog
import com.alnonia.alnonia.util.net.DateUtil
import com.alnonia.alnonia.util.net.FileBytesHelper
import com.alnonia.alnonia.util.net.PermissionHelper

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Screen holding the edit form; its state lives in the fields below and is shared by the setup
 * methods, the picker callbacks and the submit path.
 */
class EditProfileActivity : BaseActivity() {

    /**
     * Source of both the profile fetch and the update request; obtained through ViewModelProvider
     * in onCreate, so it belongs to this activity's ViewModel store.
     */
    lateinit var viewModel: EditProfileViewModel

    /**
     * Stays null until a date is chosen in the date picker; while null, submit leaves
     * user.birthDate as it was and saves the fixed fallback -25200 in place of the derived number.
     */
    var birthDateMillis: Long? = null
    /**
     * Multipart "avatar" part built from the picked image in onActivityResult; null when no new
     * image was picked, and passed to updateProfile as it is.
     */
    private var avatarPart: MultipartBody.Part? = null
    /**
     * Must be set, either from the intent extra or by fetchUser, before setupViews runs, since
     * every setup method reads it.
     */
    lateinit var user: User

    /**
     * JSON of the user, set from the intent extra and rewritten by validateInput on each save
     * attempt; it is returned under "user" after a successful update. When the user was fetched
     * instead of passed in, validateInput assigns it for the first time.
     */
    lateinit var userJsonString: String
    /**
     * Non-cancelable progress dialog created only in fetchUser; showLoadError dismisses it, so
     * that method relies on fetchUser having run.
     */
    lateinit var progressDialog: MaterialDialog

    /**
     * Spinner labels; their order fixes the position-to-code mapping in setupGender (0 -> "1", 1
     * -> "0", 2 -> "2").
     */
    private var genderOptions = arrayOf("Laki-laki", "Perempuan", "Lainnya")
    /**
     * Sent as the "gender" form part and parsed with toInt() on submit, so it must hold a number
     * by then; setupGender replaces this default with user.genderCode before the save listener is
     * attached.
     */
    var genderCode: String = "male"
    /**
     * Date in the API format, sent as the "birth_date" part; setupBirthDate fills it from the
     * stored date, and the date picker replaces it.
     */
    var apiBirthDate: String = ""
    /**
     * Empty until the user's country or a picked country supplies a slug; the city field will not
     * open its picker while this is empty.
     */
    var countrySlug: String = ""
    /**
     * Slug sent as the "city" part; filled from the user's city or from the city picker.
     */
    var citySlug: String = ""

    /**
     * Form parts keyed by API field name, rebuilt in validateInput on every save attempt; a
     * repeated key overwrites the previous body.
     */
    private val formParts = HashMap<String, RequestBody>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        viewModel = ViewModelProvider(this).get(EditProfileViewModel::class.java)

        val gson = Gson()
        // Read the user passed in as JSON; when the extra is absent, user stays uninitialized and
        // the isInitialized check below routes to fetchUser instead.
        val objString = intent.getStringExtra("user")
        if (objString != null) {
            this.userJsonString = objString
            user = gson.fromJson(objString, User::class.java)
        }
        // setupViews runs now only if the extra supplied a user; otherwise fetchUser calls it once
        // the profile arrives.
        if (::user.isInitialized) {
            setupViews()
        } else {
            fetchUser()
        }
    }
    /**
     * Completes the permission flow started in setupAvatar: the picker opens here once storage
     * access is granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Log.i("EditProfile", "onRequestPermissionsResult: $requestCode")
        when (requestCode) {
            // Only the storage request code is handled here; other codes are ignored. The picker
            // opens only if the first permission was granted.
            PermissionHelper.STORAGE_REQUEST_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker()
            } else {
                Toast.makeText(this@EditProfileActivity, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Wires the form in one pass; each setup method both fills its field from user and attaches
     * its click handling, so user must be set first. The back row goes through onBackPressed and
     * therefore through the exit confirmation.
     */
    private fun setupViews() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            onBackPressed()
        }

        setupAvatar()
        setupEmail()
        setupPhone()
        setupBirthDate()
        setupCountry()
        setupCity()
        setupName()
        setupGender()

        // Saving logs an analytics click event, then submitProfile validates and sends the update
        // only if the form passes.
        val btnSave = findViewById<MaterialButton>(R.id.btn_save)
        btnSave.setOnClickListener {
            // Start - Google Analytic - Event Tracker
            val properties = GoogleAnalytic(
                "ProfileGeneral",
                "ClickSaveOnEditProfile",
                "EditProfileSave"
            )

            val firebaseAnalytic = FirebaseAnalytic()
            firebaseAnalytic.eventTitle = "profile_general"
            firebaseAnalytic.valueData = "editprofile_save"
            firebaseAnalytic.type = "click"

            AnalyticsTracker.trackEvent(properties, firebaseAnalytic)
            submitProfile()
        }
    }

    /**
     * Stateless singleton listeners attached to the name fields; they only log analytics events
     * and leave the form unchanged.
     */
    private object FirstNameClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // Start Google Analytic - Tracker Event
            val properties = GoogleAnalytic(
                "ProfileGeneral",
                "EditNamaDepanOnEditProfile",
                "EditProfileNamaDepan"
            )

            val firebaseAnalytic = FirebaseAnalytic()
            firebaseAnalytic.eventTitle = "profile_general"
            firebaseAnalytic.valueData = "editprofile_namadepan"
            firebaseAnalytic.type = "click"

            AnalyticsTracker.trackEvent(properties, firebaseAnalytic)
            // End Google Analytic - Tracker Event
        }
    }
    private object LastNameClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // Start Google Analytic - Tracker Event
            val properties = GoogleAnalytic(
                "ProfileGeneral",
                "EditNamaBelakangOnEditProfile",
                "EditProfileNamaBelakang"
            )

            val firebaseAnalytic = FirebaseAnalytic()
            firebaseAnalytic.eventTitle = "profile_general"
            firebaseAnalytic.valueData = "editprofile_namabelakang"
            firebaseAnalytic.type = "click"

            AnalyticsTracker.trackEvent(properties, firebaseAnalytic)
            // End Google Analytic - Tracker Event
        }
    }

    /**
     * Clicking the city field logs an event, then opens SpinnerFilterActivity in city mode with
     * the current country slug under request code 3. Without a country slug it only shows a toast
     * asking for a country first.
     */
    private fun setupCity() {
        findViewById<TextInputEditText>(R.id.edt_city).setOnClickListener{
            // Start Google Analytic - Tracker Event
            val properties = GoogleAnalytic(
                "ProfileGeneral",
                "EditKotaOnEditProfile",
                "EditProfileKota"
            )

            val firebaseAnalytic = FirebaseAnalytic()
            firebaseAnalytic.eventTitle = "profile_general"
            firebaseAnalytic.valueData = "editprofile_kota"
            firebaseAnalytic.type = "click"

            AnalyticsTracker.trackEvent(properties, firebaseAnalytic)
            // End Google Analytic - Tracker Event
            if (countrySlug.isEmpty()) {
                Toast.makeText(this, "Mohon pilih negara dahulu", Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(this, SpinnerFilterActivity::class.java)
                intent.putExtra("mode", "city")
                intent.putExtra("countrySlug", countrySlug)
                startActivityForResult(intent, 3)
            }
        }
        // Prefill from the user's city, if any; with no city the field stays blank, and
        // validateInput flags it on save.
        val city = user.city
        if (city != null) {
            findViewById<TextInputEditText>(R.id.edt_city).setText(city.name)
            citySlug = city.slug.toString()
        }
    }

    /**
     * The country field opens SpinnerFilterActivity in country mode under request code 2;
     * onActivityResult handles the choice.
     */
    private fun setupCountry() {
        findViewById<TextInputEditText>(R.id.edt_country).setOnClickListener{
            // Start Google Analytic - Tracker Event
            val properties = GoogleAnalytic(
                "ProfileGeneral",
                "EditNegaraOnEditProfile",
                "EditProfileNegara"
            )

            val firebaseAnalytic = FirebaseAnalytic()
            firebaseAnalytic.eventTitle = "profile_general"
            firebaseAnalytic.valueData = "editprofile_negara"
            firebaseAnalytic.type = "click"

            AnalyticsTracker.trackEvent(properties, firebaseAnalytic)
            // End Google Analytic - Tracker Event

            val intent = Intent(this, SpinnerFilterActivity::class.java)
            intent.putExtra("mode", "country")
            startActivityForResult(intent, 2)
        }
        // Prefill from the user's country; its slug is what unlocks the city picker.
        val country = user.country
        if (country != null) {
            findViewById<TextInputEditText>(R.id.edt_country).setText(country.name)
            countrySlug = country.slug.toString()
        }
    }

    /**
     * Clicking the birth date field logs an event and opens the date picker; below, the field is
     * prefilled from user.birthDate.
     */
    private fun setupBirthDate() {
        findViewById<TextInputEditText>(R.id.edt_birthdate).setOnClickListener {
            // Start Google Analytic - Tracker Event
            val properties = GoogleAnalytic(
                "ProfileGeneral",
                "EditTanggalLahirOnEditProfile",
                "EditProfileTanggalLahir"
            )

            val firebaseAnalytic = FirebaseAnalytic()
            firebaseAnalytic.eventTitle = "profile_general"
            firebaseAnalytic.valueData = "editprofile_tanggallahir"
            firebaseAnalytic.type = "click"

            AnalyticsTracker.trackEvent(properties, firebaseAnalytic)
            // End Google Analytic - Tracker Event

            showDatePicker()
        }
        // Both the displayed date and apiBirthDate come from the stored value through DateUtil; a
        // missing birth date is passed as 0.
        findViewById<EditText>(R.id.edt_birthdate)
                .setText(DateUtil.formatDisplayDate(user.birthDate?.toLong() ?: 0L))

        apiBirthDate = DateUtil.formatApiDate(user.birthDate?.toLong() ?: 0L)
    }

    /**
     * Fills both name fields from user and attaches the analytics listeners; the text itself is
     * read back only in validateInput.
     */
    private fun setupName() {
        val et1: EditText = findViewById<EditText>(R.id.edt_first_name)
        et1.setText(user.firstName)
        val et2: EditText = findViewById<EditText>(R.id.edt_last_name)
        et2.setText(user.lastName)

        val txtFirstName: TextInputEditText = findViewById<TextInputEditText>(R.id.edt_first_name)
        txtFirstName.setOnClickListener(FirstNameClickListener)

        val txtLastName: TextInputEditText = findViewById<TextInputEditText>(R.id.edt_last_name)
        txtLastName.setOnClickListener(LastNameClickListener)
    }

    private fun setupGender() {
        // spinner_idn lays out the closed spinner, and the platform dropdown layout lays out the
        // open list.
        val adapter = ArrayAdapter(this, R.layout.spinner_idn, genderOptions)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.spinner_gender).also { gender ->
            gender.adapter = adapter
        }
        // Each selection logs an event and maps the spinner position to the API code, the reverse
        // of the preselection below.
        findViewById<Spinner>(R.id.spinner_gender).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                // Start Google Analytic - Event Tracker
                val properties = GoogleAnalytic(
                    "ProfileGeneral",
                    "EditGenderOnEditProfile",
                    "EditProfileGender"
                )

                val firebaseAnalytic = FirebaseAnalytic()
                firebaseAnalytic.eventTitle = "profile_general"
                firebaseAnalytic.valueData = "editprofile_gender"
                firebaseAnalytic.type = "click"

                AnalyticsTracker.trackEvent(properties, firebaseAnalytic)
                // End Google Analytic - Event Tracker
                // Spinner position to the gender code sent to the API
                when (position) {
                    0 -> genderCode = "1"
                    1 -> genderCode = "0"
                    2 -> genderCode = "2"
                }
            }
            override fun onNothingSelected(parentView: AdapterView<*>) {
                // nothing
            }
        }
        // Preselect the spinner from the stored code: 1 -> position 0, 0 -> position 1, any other
        // value -> position 2.
        when(user.genderCode) {
            1 -> findViewById<Spinner>(R.id.spinner_gender).setSelection(0)
            0 -> findViewById<Spinner>(R.id.spinner_gender).setSelection(1)
            else -> findViewById<Spinner>(R.id.spinner_gender).setSelection(2)
        }

        // Copy the stored code directly so genderCode is numeric even before any selection
        // callback; a stored 1 gives "1", the same code that position 0 maps to.
        genderCode = user.genderCode.toString()
    }

    /**
     * Tapping the email row or its field only toggles tv_email_error between visible and gone; the
     * field is filled from user.email, and formParts carries no email part.
     */
    private fun setupEmail() {
        val txtEmail: LinearLayout = findViewById<LinearLayout>(R.id.ll_email)
        txtEmail.setOnClickListener {
            if (findViewById<TextView>(R.id.tv_email_error).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.tv_email_error).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_email_error).visibility = View.VISIBLE
            }
        }
        val et: EditText = findViewById<EditText>(R.id.edt_email)
        et.setOnClickListener {
            if (findViewById<TextView>(R.id.tv_email_error).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.tv_email_error).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_email_error).visibility = View.VISIBLE
            }
        }
        et.setText(user.email)
    }

    /**
     * Same toggle for tv_phone_error; validateInput hides that view again at the start of each
     * save attempt.
     */
    private fun setupPhone() {
        val txtPhone: LinearLayout = findViewById<LinearLayout>(R.id.ll_phone)
        txtPhone.setOnClickListener {
            if (findViewById<TextView>(R.id.tv_phone_error).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.tv_phone_error).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_phone_error).visibility = View.VISIBLE
            }
        }
        val et: EditText = findViewById<EditText>(R.id.edt_phone)
        et.setOnClickListener {
            if (findViewById<TextView>(R.id.tv_phone_error).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.tv_phone_error).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_phone_error).visibility = View.VISIBLE
            }
        }
        et.setText(user.phoneNumber)
    }

    /**
     * Loads the profile when none was passed in; the non-cancelable dialog blocks the screen until
     * setupViews has run on success.
     */
    private fun fetchUser() {
        val dialog = MaterialDialog(this)
        dialog.cornerRadius(4F)
        dialog.customView(R.layout.view_progress)
        dialog.cancelable(false)

        this.progressDialog = dialog
        this.progressDialog.show()
        // The observer is tied to this activity's lifecycle; only SUCCESS and ERROR act, and other
        // statuses leave the dialog showing.
        viewModel.getProfile().observe(this) { response ->
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    val profileResponse = response.data
                    if (profileResponse != null) {
                        val user = profileResponse.user
                        // A success that carries no user is handled the same way as an error.
                        if (user != null) {
                            this.user = user
                            setupViews()
                            // hide keeps the dialog object, while showLoadError dismisses it.
                            progressDialog.hide()
                        } else {
                            showLoadError()
                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    showLoadError()
                }
                else -> {
                }
            }
        }
    }

    /**
     * The avatar row logs an event, then opens the picker at once when storage permission is held.
     * Otherwise it requests permission so that onRequestPermissionsResult can open the picker
     * after a grant; any exception from the request is printed and swallowed.
     */
    private fun setupAvatar() {
        findViewById<RelativeLayout>(R.id.rl_avatar).setOnClickListener {
            // Start Google Analytic - Event Tracker
            val properties = GoogleAnalytic(
                "ProfileGeneral",
                "EditPhotoProfileOnEditProfile",
                "EditProfilePhotoProfile"
            )

            val firebaseAnalytic = FirebaseAnalytic()
            firebaseAnalytic.eventTitle = "profile_general"
            firebaseAnalytic.valueData = "editprofile_photoprofile"
            firebaseAnalytic.type = "click"

            AnalyticsTracker.trackEvent(properties, firebaseAnalytic)
            // End Google Analytic - Event Tracker

            when (PermissionHelper.hasStoragePermission(this@EditProfileActivity)) {
                true -> {
                    openImagePicker()
                }
                false -> {
                    try {
                        PermissionHelper.requestStoragePermission(this@EditProfileActivity)
                    } catch (err: Exception) {
                        err.printStackTrace()
                    }
                }
            }
        }
        // The current avatar loads with both disk and memory caching off, so a changed avatar at
        // the same URL is fetched again rather than served from cache.
        val _requestOptions = RequestOptions().centerCrop()
        System.out.println("user.avatar = ${user.avatar}")
        Glide.with(this.applicationContext)
                .load(user.avatar)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(_requestOptions)
                .into(findViewById<CircleImageView>(R.id.img_avatar))
    }

    /**
     * Used when loading the profile fails; after the toast it closes the screen without setting a
     * result.
     */
    private fun showLoadError() {
        progressDialog.dismiss()
        ViewUtils.showToast(this, "Terjadi error saat loading data. Coba lagi.")
        finish()
    }

    /**
     * Builds a chooser around an ACTION_GET_CONTENT image request and offers an ACTION_PICK from
     * the media store as an extra option; the result arrives in onActivityResult under request
     * code 0.
     */
    private fun openImagePicker() {
        val pickIntent = Intent()
        pickIntent.type = "image/*"
        pickIntent.action = Intent.ACTION_GET_CONTENT

        val takePhotoIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        takePhotoIntent.type = "image/*"

        val chooserIntent = Intent.createChooser(pickIntent, "Select Image")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Intent>(takePhotoIntent))

        this.startActivityForResult(chooserIntent, 0)
    }

    /**
     * Nothing is sent when validateInput fails, and its error views and toasts stay up. On SUCCESS
     * it saves the profile locally, sets RESULT_OK with the refreshed user JSON and finishes; on
     * ERROR it shows the response text and stays open.
     */
    private fun submitProfile() {
        if (validateInput()) {
            viewModel.updateProfile(formParts, avatarPart).observe(this) { response ->
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        showLoadingDialog(false)
                        val profileSaver = ProfileSaver(this)
                        val firstName = findViewById<TextInputEditText>(R.id.edt_first_name).text.toString()
                        val lastName = findViewById<TextInputEditText>(R.id.edt_last_name).text.toString()
                        val gender = genderCode.toInt()
                        // Seconds from the picked date, truncated to Int; for example, a
                        // birthDateMillis of 631152000000 gives 631152000. Without a picked date,
                        // the fixed fallback -25200 is used.
                        val age = (birthDateMillis?.let { (it / 1000).toInt() } ?: -25200).toInt()
                        val slugCity = (citySlug).toString()
                        profileSaver.saveProfile(firstName, lastName, gender, age, countrySlug, slugCity)
                        Toast.makeText(applicationContext, "Berhasil mengganti profile", Toast.LENGTH_SHORT).show()
                        val resultIntent = Intent()
                        // validateInput refreshed userJsonString just before the request, so the
                        // caller receives the edited user.
                        resultIntent.putExtra("user",this.userJsonString)
                        setResult(Activity.RESULT_OK,resultIntent)
                        finish()
                    }
                    ResourceStatus.ERROR -> {
                        showLoadingDialog(false)
                        Toast.makeText(this, response.toString(), Toast.LENGTH_SHORT).show()
                    }
                    ResourceStatus.LOADING -> {
                        showLoadingDialog(true)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Writes the edited values into user and its JSON first, then checks the form. The user update
     * and the formParts rebuild happen whether or not the checks pass, and the method returns true
     * only when no check failed.
     */
    private fun validateInput(): Boolean {
        val txFirstName = findViewById<TextInputEditText>(R.id.edt_first_name).text.toString()
        val txLastName = findViewById<TextInputEditText>(R.id.edt_last_name).text.toString()
        val txBirthDate = findViewById<TextInputEditText>(R.id.edt_birthdate).text.toString()
        val txCountry = findViewById<TextInputEditText>(R.id.edt_country).text.toString()
        val txCity = findViewById<TextInputEditText>(R.id.edt_city).text.toString()

        user.firstName = txFirstName
        user.lastName = txLastName
        user.country?.name = txCountry
        user.country?.slug = countrySlug
        user.city?.name = txCity
        user.city?.slug = citySlug
        user.genderCode = genderCode.toInt()
        // Only a picked date replaces the stored birth date, converted from milliseconds to
        // seconds.
        birthDateMillis?.let { user.birthDate = (it / 1000).toInt() }
        val json = Gson().toJson(user)
        this.userJsonString = json

        // Counts failed checks; each error view hidden below is shown again only if its field is
        // blank after trimming.
        var counter = 0
        findViewById<TextView>(R.id.tv_first_name_error).visibility = View.GONE
        findViewById<TextView>(R.id.tv_last_name_error).visibility = View.GONE
        findViewById<TextView>(R.id.tv_phone_error).visibility = View.GONE
        findViewById<TextView>(R.id.tv_birthdate_error).visibility = View.GONE
        findViewById<TextView>(R.id.tv_country_error).visibility = View.GONE
        findViewById<TextView>(R.id.tv_city_error).visibility = View.GONE
        if (txFirstName.trim().isEmpty()) {
            findViewById<TextView>(R.id.tv_first_name_error).visibility = View.VISIBLE
            counter++
        }

        if (txLastName.trim().isEmpty()) {
            findViewById<TextView>(R.id.tv_last_name_error).visibility = View.VISIBLE
            counter++
        }

        if (txBirthDate.trim().isEmpty()) {
            findViewById<TextView>(R.id.tv_birthdate_error).visibility = View.VISIBLE
            counter++
        }

        if (txCountry.trim().isEmpty()) {
            findViewById<TextView>(R.id.tv_country_error).visibility = View.VISIBLE
            counter++
        }

        if (txCity.trim().isEmpty()) {
            findViewById<TextView>(R.id.tv_city_error).visibility = View.VISIBLE
            counter++
        }

        // Length check on the untrimmed text that adds at most one failure and one toast. "Al"
        // fails without the last name being checked, while "Budi" passes only with a last name of
        // at least 3 characters. A blank first name counts once here and once above.
        val firstNameText = findViewById<TextInputEditText>(R.id.edt_first_name).text ?: ""
        if (firstNameText.length >= 3) {
            val lastNameText = findViewById<TextInputEditText>(R.id.edt_last_name).text ?: ""
            if (lastNameText.length < 3) {
                counter++
                Toast.makeText(this, "Nama minimal 3 karakter", Toast.LENGTH_SHORT).show()
            }
        } else {
            counter++
            Toast.makeText(this, "Nama minimal 3 karakter", Toast.LENGTH_SHORT).show()
        }

        // Every part is plain text; "_method" set to "PUT" travels with the other fields in the
        // same multipart request.
        formParts["first_name"] = RequestBody.create("text/plain".toMediaTypeOrNull(), txFirstName)
        formParts["last_name"] = RequestBody.create("text/plain".toMediaTypeOrNull(), txLastName)
        formParts["birth_date"] = RequestBody.create("text/plain".toMediaTypeOrNull(), apiBirthDate)
        formParts["city"] = RequestBody.create("text/plain".toMediaTypeOrNull(), citySlug)
        formParts["gender"] = RequestBody.create("text/plain".toMediaTypeOrNull(), genderCode)
        formParts["_method"] = RequestBody.create("text/plain".toMediaTypeOrNull(), "PUT")

        return counter == 0
    }

    /**
     * The dialog starts at today's date and uses a holo theme that follows the default night mode;
     * setting maxDate to now keeps future dates out.
     */
    @SuppressLint("SetTextI18n")
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val nighMode = AppCompatDelegate.getDefaultNightMode()
        val style = if (nighMode == AppCompatDelegate.MODE_NIGHT_YES) AlertDialog.THEME_HOLO_DARK else AlertDialog.THEME_HOLO_LIGHT
        val datePickerDialog = DatePickerDialog(this, style, DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->

            findViewById<TextInputEditText>(R.id.edt_birthdate).setText("$dayOfMonth ${DateFormatSymbols().months[monthOfYear]}" + " $year")
            // Zero-pads month and day into year-month-day; year 1990, monthOfYear 2 and day 5 give
            // "1990-03-05", since monthOfYear counts from 0. The display text uses the default
            // locale's month name, such as "5 March 1990" in English.
            apiBirthDate = "$year-${if (monthOfYear + 1 < 10) "0${monthOfYear + 1}" else monthOfYear + 1}-${if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"}"
            // birthDateMillis is derived from that same string through DateUtil.parseDate, so it
            // follows the picked day.
            birthDateMillis = DateUtil.parseDate(apiBirthDate)
        }, year, month, day)
        val _datePicker: DatePicker = datePickerDialog.datePicker
        _datePicker.maxDate = Date().time
        datePickerDialog.show()
    }

    /**
     * Dispatches on this activity's request codes: 0 for the image picker, 2 for country and 3 for
     * city; a result other than RESULT_OK changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The picked content URI is resolved to a file path, and nothing changes when
                    // the URI or the path is null. The whole file is read into memory, shown in
                    // the avatar view and wrapped as the "avatar" form part under the file's name.
                    val imageUri = data?.data
                    if (imageUri != null) {
                        val imagePath = FileUtils.getPath(this@EditProfileActivity, imageUri)
                        if (imagePath != null) {
                            val file = File(imagePath)
                            val imageBytes = FileBytesHelper.readBytes(file)
                            val _requestOptions = RequestOptions().centerCrop()
                            Glide.with(this.applicationContext)
                                    .load(imageBytes)
                                    .apply(_requestOptions)
                                    .into(findViewById<CircleImageView>(R.id.img_avatar))
                            val requestBody = RequestBody.create("image/*".toMediaTypeOrNull(), imageBytes)
                            // Replaces any earlier pick, so only the last chosen image is
                            // uploaded.
                            avatarPart = MultipartBody.Part.createFormData("avatar", file.name, requestBody)
                        }
                    }
                } catch (ex: Exception) {
                    // ignored: the current avatar stays unchanged
                }
            }
        } else if (requestCode == 2) {
            // Sets the country text and clears its error; the slug is kept unchanged if the result
            // carries none.
            if (resultCode == Activity.RESULT_OK && data != null) {
                findViewById<TextInputEditText>(R.id.edt_country).setText(data.getStringExtra("selectedItem"))
                findViewById<TextView>(R.id.tv_country_error).visibility = View.GONE
                val slugCountry = data.getStringExtra("selectedItemSlug")
                if (slugCountry != null) {
                    countrySlug = slugCountry
                }
            }
        } else if (requestCode == 3) {
            // Same as the country case, for the city field and citySlug.
            if (resultCode == Activity.RESULT_OK && data != null) {
                findViewById<TextInputEditText>(R.id.edt_city).setText(data.getStringExtra("selectedItem"))
                findViewById<TextView>(R.id.tv_city_error).visibility = View.GONE
                val slugCity = data.getStringExtra("selectedItemSlug")
                if (slugCity != null) {
                    citySlug = slugCity
                }
            }
        }
    }

    /**
     * Back presses, including taps on the back row, ask for confirmation and finish only when
     * confirmed; super is not called, so the default back handling never runs.
     */
    @SuppressLint("SetTextI18n")
    override fun onBackPressed() {
        ConfirmDialog(this, getString(R.string.all_exit_confirmation_message)) { finish() }.show()
    }

}
