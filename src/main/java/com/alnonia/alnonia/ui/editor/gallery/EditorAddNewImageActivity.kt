/*
 * Lets the user pick one image, fill in source, link and description, optionally choose a gallery
 * folder, and upload it all as a multipart request through GalleryEditorViewModel. onCreate
 * inflates the binding, asks the view model for folder page 1 and wires the listeners. Folder
 * results flow from the observer into handleGalleryList, which fills the shared galleries list
 * behind the dropdown adapter and requests further pages. An image arrives through either the
 * image picker callback or onActivityResult, and both paths end by setting imageFile and
 * photoPart. The save button checks photoPart, the text fields and the uploading flag, builds
 * params, submits, and finishes the activity on success.
 */
package com.alnonia.alnonia.ui.editor.gallery

import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider

import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerLauncher
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.registerImagePicker
import com.alnonia.alnonia.R
import com.alnonia.alnonia.databinding.ActivityAddNewImageBinding
import com.alnonia.alnonia.models.obj.Galleries
import com.alnonia.alnonia.models.response.GalleryListResponse
import com.alnonia.alnonia.models.response.Result
import com.alnonia.alnonia.ui.adapter.EditorGalleryFolAdapter
import com.alnonia.alnonia.ui.base.BaseActivity
import com.alnonia.alnonia.util.hide
import com.alnonia.alnonia.util.show
import com.alnonia.alnonia.util.TooltipsUtils
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Serves as the single click listener for every view wired in initView, dispatching on the view id
 * in onClick, and passes itself to TooltipsUtils when each balloon is built.
 */
class EditorAddNewImageActivity : BaseActivity(), View.OnClickListener, OnBalloonClickListener {

    // bindings
    private var binding: ActivityAddNewImageBinding? = null
    /**
     * Built lazily, so a balloon exists only after its first show or dismiss; since
     * dismissTooltips touches both balloons, the first scroll or focus change creates both.
     */
    private val sourceBalloon: Balloon by lazy {
        TooltipsUtils.createSourceBalloon(this, this, this)
    }
    private val descriptionBalloon: Balloon by lazy {
        TooltipsUtils.createDescriptionBalloon(this, this, this)
    }

    /**
     * Form fields for the upload, kept as a field and rewritten on each save; random_key is only
     * written when a gallery was chosen, so a value from an earlier save in the same screen stays
     * in the map.
     */
    private val params = HashMap<String, RequestBody>()
    /**
     * Tracks whether llMenuMore was last opened by a toggle; rlMore clicks and toggleMenuMore flip
     * it together with the view's visibility.
     */
    private var menuMoreVisible = false
    /**
     * Registered in a field initializer, so the picker's result hookup exists before the activity
     * starts. On a result it uses only the first image and returns early on an empty list;
     * otherwise it swaps the upload placeholder for the preview and builds photoPart from the
     * image's file path.
     */
    private val imagePickerLauncher: ImagePickerLauncher =
        registerImagePicker { images ->
            val image = images.firstOrNull() ?: return@registerImagePicker

            requireBinding().apply {
                llMenuMore.visibility = View.GONE
                llUpload.visibility = View.GONE
                cvImage.visibility = View.VISIBLE
                ivUpload.setImageURI(image.uri)
                rlMore.visibility = View.VISIBLE
                tvImageAlert.hide()

                // store the file path for later upload
                this@EditorAddNewImageActivity.imageFile = File(image.path)

                // build multipart directly from the locally selected path
                val photoBody =
                    RequestBody.create(
                        "multipart/form-data".toMediaTypeOrNull(),
                        this@EditorAddNewImageActivity.imageFile!!,
                    )

                // Strips the app's private Images directory prefix, so a file written by
                // saveBitmapToFile is sent as FromAndroid.jpg; any other path is kept whole as the
                // part's file name.
                val photoName =
                    this@EditorAddNewImageActivity.imageFile?.path.toString()
                        .replace("/data/user/0/com.alnonia.alnonia/app_Images/", "")

                // A non-null photoPart is what lets the save button pass its photo check.
                this@EditorAddNewImageActivity.photoPart =
                    MultipartBody.Part.createFormData("photo", photoName, photoBody)
            }
        }
    private lateinit var scrollView: NestedScrollView
    var photoPart: MultipartBody.Part? = null
    var imageFile: File? = null
    /**
     * Built over the galleries list; the loading code changes that list and then calls
     * notifyDataSetChanged to refresh the dropdown.
     */
    lateinit var galleryAdapter: EditorGalleryFolAdapter
    private lateinit var viewModel: GalleryEditorViewModel
    private val galleries = ArrayList<Galleries>()
    /**
     * The string "null" means no gallery was chosen. The item click handler also yields "null" for
     * a null item, because toString on a null value returns "null", so random_key is then left out
     * of the upload.
     */
    private var selectedGalleryKey: String = "null"
    private var selectedGalleryName = "kosong"
    /**
     * Becomes true once the first response reports more than one page; from then on
     * handleGalleryList appends instead of replacing.
     */
    private var hasNextPage = false
    /**
     * Counter used only by the hasNextPage branch of observeGalleries, separate from
     * galleryListPage, which the paging code uses for its follow-up requests.
     */
    private var galleryPage = 1
    /**
     * Last folder page requested; starts at 1 to match the page requested in onCreate.
     */
    private var galleryListPage = 1
    private var dropdownShown = false
    private var totalPages = 1
    /**
     * True between a submit and its SUCCESS or ERROR result; the save button returns early while
     * it is set.
     */
    private var uploading = false

    private fun requireBinding(): ActivityAddNewImageBinding = binding!!

    /**
     * Hides bSave behind the spinner so the form cannot be sent again while a request runs.
     */
    private fun showUploadProgress() {
        uploading = true
        requireBinding().pbLoading.show()
        requireBinding().bSave.hide()
    }

    /**
     * Called once from onCreate while hasNextPage is still false, so it attaches the observer to
     * folderResult; each emission is routed by status to onGalleryLoaded, onGalleryError or
     * onGalleryLoading.
     */
    private fun observeGalleries() {
        if (hasNextPage) {
            galleryPage++
            viewModel.fetchGalleryFolder(galleryPage.toString())
        } else {
            viewModel.folderResult().observe(this) { result ->
                when (result.status) {
                    Result.Status.SUCCESS -> {
                        // A null payload passes this cast and reaches handleGalleryList, where
                        // both branches assert non-null data.
                        val response = result.data as GalleryListResponse?
                        onGalleryLoaded(response)
                    }

                    Result.Status.ERROR -> onGalleryError(result.message)
                    Result.Status.LOADING -> onGalleryLoading()
                }
            }
        }
    }

    /**
     * Wraps a form value as a text/plain body; the !! throws on null, and callers pass toString
     * results or selectedGalleryKey, none of which is null.
     */
    private fun createTextRequestBody(value: String?): RequestBody =
        RequestBody.create("text/plain".toMediaTypeOrNull(), value!!)

    /**
     * Writes to one fixed file name, so each save overwrites the last one. JPEG quality is 50. An
     * IOException is printed and then passed on to the caller.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): File {
        val cw = ContextWrapper(applicationContext)
        // getDir opens or creates the private directory with an app_ prefix, which is the prefix
        // the photo name code strips.
        val directory = cw.getDir("Images", MODE_PRIVATE)
        val mypath = File(directory, "FromAndroid.jpg")
        val outputStream: OutputStream

        try {
            outputStream = FileOutputStream(mypath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
            outputStream.flush()
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            // Rethrown so onActivityResult can clear photoPart and show a toast instead of
            // building a part from the file.
            throw e
        }
        return mypath
    }

    // =====================
    // Scroll & Tooltip logic
    // =====================
    private fun onScrollChanged() {
        // Runs from the scroll listener registered in initView, so any scroll closes open
        // tooltips.
        dismissTooltips()
    }

    /**
     * Dismisses both balloons whether or not they are showing; called on scroll, on focus of each
     * text field and on gallery item selection.
     */
    private fun dismissTooltips() {
        sourceBalloon.dismiss()
        descriptionBalloon.dismiss()
    }

    // =====================
    // Gallery pagination
    // =====================
    private fun handleGalleryList(data: GalleryListResponse?) {
        // hasNextPage separates the first response, which replaces the list, from later pages,
        // which are appended.
        if (hasNextPage) {
            appendGalleryPage(data)
        } else {
            replaceGalleryList(data)
        }
    }

    /**
     * Appends a later page after dropping its first element, and requests the next page while the
     * response's totalPage is above galleryListPage. With totalPage 3, the first response moves
     * galleryListPage to 2 and requests page 2; page 2 raises it to 3 and requests page 3; page 3
     * finds 3 > 3 false and stops. Each appended page must be non-empty, since removeAt(0) throws
     * on an empty list.
     */
    private fun appendGalleryPage(data: GalleryListResponse?) {
        val newPage = data?.totalPage!!
        val galleriesRes = data!!.galleries as ArrayList<Galleries>
        galleriesRes.removeAt(0)

        galleries.addAll(galleriesRes)

        if (newPage > galleryListPage) {
            galleryListPage++
            viewModel.fetchGalleryFolder(galleryListPage.toString())
        }

        galleryAdapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds galleries from the first response, skipping any entry whose randomKey string equals
     * one fixed key, then refreshes the adapter. When totalPage is null, totalPages keeps its old
     * value and no further page is requested.
     */
    private fun replaceGalleryList(data: GalleryListResponse?) {
        if (data?.totalPage != null) totalPages = data.totalPage!!

        galleries.clear()
        val galleriesRes = data!!.galleries

        for (i in 0..<galleriesRes!!.size) {
            if (galleriesRes[i].randomKey.toString() != "PV0H7xiVu90289PuF5lzfWnQ36YxixwB") {
                galleries.add(galleriesRes[i])
            }
        }

        galleryAdapter.notifyDataSetChanged()

        if (data.totalPage != null) {
            // Only a response with more than one page switches to append mode and requests page 2;
            // with totalPage 1 the list stays as loaded.
            if (totalPages > 1) {
                hasNextPage = true
                galleryListPage++
                viewModel.fetchGalleryFolder(galleryListPage.toString())
            }
        }
    }

    // =====================
    // UI untuk gallery dropdown
    // =====================
    private fun toggleGalleryDropdown() {
        // dropdownShown mirrors the popup; the dismiss listener from initView clears it when the
        // popup closes any other way, so the next tap opens rather than closes.
        if (dropdownShown) {
            dropdownShown = false
            requireBinding().etGallery.dismissDropDown()
        } else {
            dropdownShown = true
            requireBinding().etGallery.showDropDown()
        }
    }

    private fun onGalleryLoaded(data: GalleryListResponse?) {
        handleGalleryList(data)
    }

    private fun onGalleryLoading() {
        println("GALLERY LOADING ")
    }

    private fun onGalleryError(message: String?) {
        println("GALLERY ERROR ")
        Toast.makeText(this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show()
    }

    // =====================
    // Actions
    // =====================
    private fun pickImageFromGallery() {
        // Single selection without the camera option, so the imagePickerLauncher callback gets at
        // most one image and uses the first.
        val config =
            ImagePickerConfig {
                mode = ImagePickerMode.SINGLE
                returnMode = ReturnMode.ALL
                isShowCamera = false
                theme = media.idn.core.R.style.Theme_IDN
                arrowColor = Color.BLACK
            }

        imagePickerLauncher.launch(config)
    }

    /**
     * Each call observes the result returned by uploadImage with this activity as lifecycle owner;
     * only SUCCESS and ERROR change the UI.
     */
    private fun submitForm(params: Map<String, RequestBody>) {
        viewModel
            .uploadImage(params, photoPart)
            .observe(
                this,
            ) { result -> onSubmitResult(result) }
    }

    /**
     * SUCCESS restores the button and closes the screen, ERROR restores it so the user can retry,
     * and other statuses such as LOADING leave the spinner up.
     */
    private fun onSubmitResult(result: Result) {
        when (result.status) {
            Result.Status.SUCCESS -> {
                hideUploadProgress()
                finish()
            }

            Result.Status.ERROR -> {
                hideUploadProgress()
                Toast.makeText(this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show()
            }

            else -> {}
        }
    }

    /**
     * Clears uploading so the next save click can submit again.
     */
    private fun hideUploadProgress() {
        uploading = false
        requireBinding().pbLoading.hide()
        requireBinding().bSave.show()
    }

    // =====================
    // Lifecycle
    // =====================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddNewImageBinding.inflate(layoutInflater)
        setContentView(requireBinding().root)

        // Scoped to this activity, so the view model and its folder data outlive configuration
        // changes.
        viewModel = ViewModelProvider(this).get(GalleryEditorViewModel::class.java)
        viewModel.fetchGalleryFolder("1")

        initView()
        // Runs after initView because gallery results call galleryAdapter.notifyDataSetChanged,
        // and galleryAdapter is lateinit until initView assigns it.
        observeGalleries()
    }

    private fun initView() {
        scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        requireBinding().ivSourceTooltips.setOnClickListener(this)
        requireBinding().ivTooltipsDescription.setOnClickListener(this)
        requireBinding().llBack.setOnClickListener(this)
        requireBinding().clImage.setOnClickListener(this)
        requireBinding().rlMore.setOnClickListener(this)
        requireBinding().llMenuMore.setOnClickListener(this)
        requireBinding().llChange.setOnClickListener(this)
        requireBinding().llDelete.setOnClickListener(this)
        requireBinding().bSave.setOnClickListener(this)
        // Init gallery adapter

        galleryAdapter = EditorGalleryFolAdapter(this@EditorAddNewImageActivity, R.layout.item_filter_gallery_by, galleries)

        // Fires for any scroll in the view tree of scrollView and closes any open tooltip.
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            onScrollChanged()
        }

        requireBinding().etSource.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) dismissTooltips()
        }

        requireBinding().etDescription.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) dismissTooltips()
        }

        requireBinding().etLink.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) dismissTooltips()
        }

        // Typing in the description hides its missing-field alert; the source field below does the
        // same for its own alert.
        requireBinding().etDescription.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    requireBinding().tvDescriptionAlert.hide()
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        requireBinding().etSource.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    requireBinding().tvSourceAlert.hide()
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        requireBinding().etGallery.setAdapter(galleryAdapter)
        requireBinding().etGallery.setThreshold(0)
        requireBinding().etGallery.setOnDismissListener { dropdownShown = false }
        // Fills the field with the chosen gallery's name, records its key and name for the upload
        // and hides the gallery alert.
        requireBinding().etGallery.setOnItemClickListener { parent, _, position, _ ->
            dismissTooltips()
            val selectedGallery = parent.adapter.getItem(position) as Galleries?
            requireBinding().etGallery.setText(selectedGallery?.name)
            selectedGalleryKey = selectedGallery?.randomKey.toString()
            selectedGalleryName = selectedGallery?.name.toString()
            requireBinding().tvChooseGalleryAlert.hide()
        }

        requireBinding().etGallery.setOnClickListener { toggleGalleryDropdown() }

        // Gaining focus toggles the dropdown as well as closing tooltips.
        requireBinding().etGallery.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                dismissTooltips()
                toggleGalleryDropdown()
            }
        }
    }

    /**
     * The binding is dropped after super.onDestroy; any listener or callback that runs later hits
     * the non-null assertion in requireBinding.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_back -> onBackPressed()
            // Same toggle as toggleMenuMore, plus closing tooltips.
            R.id.rlMore -> {
                dismissTooltips()
                if (menuMoreVisible) {
                    menuMoreVisible = false
                    requireBinding().llMenuMore.visibility = View.GONE
                } else {
                    menuMoreVisible = true
                    requireBinding().llMenuMore.visibility = View.VISIBLE
                }
            }
            R.id.llMenuMore -> {
                dismissTooltips()
                toggleMenuMore()
            }
            // Launches the picker and then flips the menu; when the menu is open, as after an
            // rlMore click, this closes it.
            R.id.llChange -> {
                pickImageFromGallery()
                toggleMenuMore()
            }
            // Clears the preview and photoPart, so the next save shows the image alert until a new
            // image is picked; imageFile keeps its old value.
            R.id.llDelete -> {
                requireBinding().ivUpload.setImageDrawable(null)
                requireBinding().clImage.visibility = View.VISIBLE
                requireBinding().llUpload.visibility = View.VISIBLE
                requireBinding().cvImage.visibility = View.GONE
                photoPart = null
                toggleMenuMore()
            }
            R.id.clImage -> {
                dismissTooltips()
                pickImageFromGallery()
            }
            // All three alerts are evaluated before the single early return, so every missing
            // field is flagged at once; the uploading check blocks a second submit while one runs.
            R.id.bSave -> {
                // Validate photo
                if (photoPart == null) {
                    requireBinding().tvImageAlert.show()
                }
                // Validate required fields
                if (requireBinding().etSource.text.isNullOrEmpty()) {
                    requireBinding().tvSourceAlert.show()
                }
                if (requireBinding().etDescription.text.isNullOrEmpty()) {
                    requireBinding().tvDescriptionAlert.show()
                }
                if (photoPart == null ||
                    requireBinding().etSource.text.isNullOrEmpty() ||
                    requireBinding().etDescription.text.isNullOrEmpty() ||
                    uploading
                ) {
                    return
                }

                params["source_name"] =
                    createTextRequestBody(requireBinding().etSource.text.toString())
                params["source_url"] = createTextRequestBody(requireBinding().etLink.text.toString())
                // The description text is sent under both description and caption.
                params["description"] =
                    createTextRequestBody(requireBinding().etDescription.text.toString())
                params["caption"] =
                    createTextRequestBody(requireBinding().etDescription.text.toString())

                if (selectedGalleryKey != "null") {
                    params["random_key"] = createTextRequestBody(selectedGalleryKey)
                }
                submitForm(params)
                // Sets uploading only after submitForm has started the request.
                showUploadProgress()
            }
            R.id.ivSourceTooltips -> {
                if (sourceBalloon.isShowing) {
                    sourceBalloon.dismiss()
                } else {
                    sourceBalloon.showAlignBottom(requireBinding().ivSourceTooltips)
                }
            }
            R.id.ivTooltipsDescription -> {
                if (descriptionBalloon.isShowing) {
                    descriptionBalloon.dismiss()
                } else {
                    descriptionBalloon.showAlignBottom(requireBinding().ivTooltipsDescription)
                }
            }
        }
    }

    /**
     * The view must hold a BitmapDrawable; a null or non-bitmap drawable makes the cast throw.
     */
    private fun getImageBitmap(view: ImageView): Bitmap {
        val drawable = view.drawable as BitmapDrawable
        return drawable.bitmap
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles an image returned under request code 1000: shows it, reads the bitmap back from
        // ivUpload, saves it with saveBitmapToFile and builds photoPart from that file. If saving
        // fails, photoPart is cleared and the method returns, so the preview stays visible but the
        // photo check blocks saving.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            requireBinding().llMenuMore.visibility = View.GONE
            requireBinding().llUpload.visibility = View.GONE
            requireBinding().cvImage.visibility = View.VISIBLE
            requireBinding().ivUpload.setImageURI(data?.data)
            requireBinding().rlMore.visibility = View.VISIBLE
            requireBinding().tvImageAlert.hide()
            imageFile =
                try {
                    saveBitmapToFile(getImageBitmap(requireBinding().ivUpload))
                } catch (e: IOException) {
                    photoPart = null
                    Toast.makeText(this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show()
                    return
                }
            val photoBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), imageFile!!)
            val photoName =
                imageFile?.path.toString().replace("/data/user/0/com.alnonia.alnonia/app_Images/", "")
            photoPart = MultipartBody.Part.createFormData("photo", photoName, photoBody)
        }
    }

    private fun toggleMenuMore() {
        if (menuMoreVisible) {
            menuMoreVisible = false
            requireBinding().llMenuMore.visibility = View.GONE
        } else {
            menuMoreVisible = true
            requireBinding().llMenuMore.visibility = View.VISIBLE
        }
    }

    /**
     * Back closes the screen directly without calling the base implementation.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On code 1001, a granted first permission opens the picker; an empty grantResults array
        // counts as denied.
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImageFromGallery()
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A click on either balloon closes both.
     */
    override fun onBalloonClick(view: View) {
        sourceBalloon.dismiss()
        descriptionBalloon.dismiss()
    }

    companion object
}
