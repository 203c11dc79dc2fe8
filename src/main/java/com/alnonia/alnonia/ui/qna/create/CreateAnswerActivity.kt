/*
 * Lets the user write a new answer to a QnA question or edit an existing one, with an optional
 * image and @-mention suggestions. onCreate reads intent extras that choose create or edit mode
 * and may carry a Gson-serialized question or answer, then fills the question header and, when
 * editing, the existing answer text and image. A text watcher on the answer field moves a 0/1
 * counter that gates the post button, while mention keywords go to the view model, whose results
 * feed back into the field as suggestions. On post, onClick fills the shared form-field map;
 * create mode sends it at once, while edit mode adds PUT fields and waits for a confirmation
 * sheet. After a successful request the "from" extra decides whether to return a result to the
 * caller or open the question detail screen.
 */
package com.alnonia.alnonia.ui.qna.create

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.QnaAnswer
import com.alnonia.alnonia.models.obj.QnaQuestion
import com.alnonia.alnonia.ui.qna.detail.QnaDetailActivity
import com.alnonia.alnonia.ui.widget.IDNAutoCompleteEditText
import com.alnonia.alnonia.ui.widget.IDNRichTextView
import com.alnonia.alnonia.ui.base.BaseActivity
import viewmodel.CreateAnswerViewModel
import com.alnonia.alnonia.R.id as ViewIds
import common.MentionUsersData
import com.alnonia.alnonia.data.model.Resource
import imagepicker.ImagePickerHelper
import dialog.SheetBuilder
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The activity is its own click listener, so every tappable view goes through onClick, which tells
 * views apart by comparing the clicked view with findViewById lookups.
 */
class CreateAnswerActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: CreateAnswerViewModel
    /**
     * Read from the "from" extra; "detail" and "home" select the navigation after a successful
     * post or edit, and any other value leaves the screen open after a successful post.
     */
    private var from: String? = null
    /**
     * Sent as the "question" form field and passed on to the detail screen; in edit mode from a
     * question JSON it is replaced by that question's slug.
     */
    private var slug: String? = null
    private var question: String? = null
    private var questionImageUrl: String? = null
    /**
     * Set when the picker returns a file; imagePart is built from it only when the post button is
     * pressed, and both are cleared by the delete menu item.
     */
    private var imageFile: File? = null
    private var imagePart: MultipartBody.Part? = null
    private var isEdit = false
    /**
     * True when the loaded answer already has an image or a new one has been picked; it is only
     * read in edit mode, to choose the "type" form field.
     */
    private var hasAnswerImage = false
    private var answer: QnaAnswer? = null
    private var qnaQuestion: QnaQuestion? = null
    /**
     * Holds 0 or 1 in practice, because the watcher changes it only when overThreshold flips, so
     * the post button checks for exactly 1.
     */
    private val wordCount = MutableLiveData<Int>()
    private var overThreshold: Boolean = false
    /**
     * Filled on each post click and read later by the edit sheet's confirm action, so it must be
     * populated before showEditDialog runs; keys are overwritten on each click, not cleared.
     */
    val requestParams = HashMap<String, RequestBody>()
    private var isFromDetail: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qna_answer)

        // Extras must be read first, since the question header and edit prefill below depend on
        // the fields they set, and the view model must exist before observeViewModel subscribes to
        // it.
        readIntentExtras()
        setupViewModel()
        setupViews()
        observeViewModel()

        // Must be set before any text reaches the field, because the watcher dereferences the
        // value with !!; the edit prefill below also fires the watcher.
        wordCount.value = 0
        // Posting is only enabled once the answer has reached the word threshold
        wordCount.observe(this, Observer { count ->
            val postButton = findViewById<MaterialButton>(ViewIds.btn_post)
            // A null or 0 count keeps the button both disabled and unclickable.
            if (count == null || count != 1) {
                postButton.isEnabled = false
                postButton.isClickable = false
            } else {
                postButton.isEnabled = true
                postButton.isClickable = true
            }
        })

        question?.let {
            findViewById<IDNRichTextView>(ViewIds.tv_question).setText(it)
        }
        questionImageUrl?.let {
            findViewById<CardView>(ViewIds.cv_qna_question_image).visibility = View.VISIBLE
            Glide.with(this)
                .load(it)
                .into(findViewById<ImageView>(ViewIds.iv_qna_question_image))
        }

        findViewById<RelativeLayout>(ViewIds.ll_back).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_camera).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_select_image).setOnClickListener(this)
        findViewById<MaterialButton>(ViewIds.btn_post).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_qna_answer_image_more).setOnClickListener(this)

        // Prefilling with setText fires the text watcher, so an existing answer of three or more
        // words enables posting straight away.
        if (isEdit) {
            if (answer != null && answer?.answer != null) {
                findViewById<IDNAutoCompleteEditText>(ViewIds.edt_qna_answer).setText(answer?.getParsedAnswer())
            }
            answer?.imageUrl?.let { imageUrl ->
                Glide.with(this)
                    .load(imageUrl)
                    .into(findViewById<ImageView>(ViewIds.iv_qna_answer_image))
                findViewById<CardView>(ViewIds.cv_qna_answer_image).visibility = View.VISIBLE
                // Raises the image container in z-order so the answer image card is drawn above
                // its sibling views.
                findViewById<RelativeLayout>(ViewIds.rl_qna_image).bringToFront()
            }
        }
    }

    /**
     * The suppression covers the popup menu code below, which uses appcompat's restricted
     * MenuBuilder and MenuPopupHelper classes.
     */
    @SuppressLint("RestrictedApi")
    override fun onClick(v: View?) {
        when {
            v == findViewById<RelativeLayout>(ViewIds.ll_back) -> {
                onBackPressed()
            }
            v == findViewById<ImageView>(ViewIds.iv_camera) -> {
                ImagePickerHelper.with(this)
                    .camera()
                    .crop()
                    .start()
            }
            v == findViewById<ImageView>(ViewIds.iv_select_image) -> {
                ImagePickerHelper.with(this)
                    .gallery()
                    .crop()
                    .start()
            }
            v == findViewById<MaterialButton>(ViewIds.btn_post) -> {
                // A missing slug is sent as an empty string instead of omitting the field.
                requestParams["question"] = RequestBody.create("text/plain".toMediaTypeOrNull(), slug
                    ?: "")
                requestParams["answer"] = RequestBody.create(
                    "text/plain".toMediaTypeOrNull(),
                    findViewById<IDNAutoCompleteEditText>(ViewIds.edt_qna_answer).getParsedString()
                )

                // Copied to a local val so the null check smart-casts it.
                val file = imageFile
                if (file != null)
                    imagePart = MultipartBody.Part.createFormData(
                        "image",
                        file.name,
                        RequestBody.create("image/*".toMediaTypeOrNull(), file)
                    )

                // The loading dialog is shown before branching; in edit mode the sheet's cancel
                // and dismiss actions hide it again.
                showLoadingDialog(true)

                if (isEdit) {
                    // Edit requests carry "_method" set to PUT as a plain form field next to the
                    // other multipart fields.
                    requestParams["_method"] = RequestBody.create("text/plain".toMediaTypeOrNull(), "PUT")

                    // For example, editing an answer whose image was removed through the delete
                    // menu item sends "text-only", while keeping or picking an image sends
                    // "text-with-image".
                    if (hasAnswerImage) {
                        requestParams["type"] = RequestBody.create("text/plain".toMediaTypeOrNull(), "text-with-image")
                    } else {
                        requestParams["type"] = RequestBody.create("text/plain".toMediaTypeOrNull(), "text-only")
                    }

                    showEditDialog()
                } else {
                    postAnswer(requestParams)
                }
            }
            v == findViewById<ImageView>(ViewIds.iv_qna_answer_image_more) -> {
                val popupMenu = PopupMenu(
                    this,
                    findViewById<ImageView>(ViewIds.iv_qna_answer_image_more)
                )
                popupMenu.menuInflater.inflate(R.menu.menu_pop_up_image_qna, popupMenu.menu)

                popupMenu.setOnMenuItemClickListener {
                    when (it.itemId) {
                        // Deleting re-enables the pickers, which were disabled when an image was
                        // picked, and drops both the file and its prepared part.
                        R.id.item_delete ->{
                            setImagePickersEnabled(true)
                            imageFile = null
                            imagePart = null
                            hasAnswerImage = false

                            findViewById<CardView>(ViewIds.cv_qna_answer_image).visibility =
                                View.GONE
                        }
                        // Changing the image reuses the gallery button's click handler.
                        R.id.item_change -> findViewById<ImageView>(ViewIds.iv_select_image)
                            .performClick()
                    }

                    // Returning true marks every menu click as handled.
                    true
                }

                // Wrapping the popup's menu in MenuPopupHelper with setForceShowIcon lets the menu
                // items show their icons.
                val menuHelper = MenuPopupHelper(
                    this,
                    popupMenu.menu as MenuBuilder,
                    findViewById<ImageView>(ViewIds.iv_qna_answer_image_more)
                )
                menuHelper.setForceShowIcon(true)
                menuHelper.show()
            }
        }
    }

    /**
     * Supports two edit sources: from the detail screen, "qna-data" holds a QnaAnswer JSON; from
     * anywhere else it holds a QnaQuestion JSON whose answer, slug, text and image replace the
     * plain extras.
     */
    fun readIntentExtras() {
        from = intent.getStringExtra("from")
        slug = intent.getStringExtra("slug")
        question = intent.getStringExtra("question")
        questionImageUrl = intent.getStringExtra("image_url")
        val qnaHeader = intent.getStringExtra("qna-header")

        if (qnaHeader != null && qnaHeader == "edit") isEdit = true
        // isFromDetail is only changed when a "from" extra is present.
        if (from != null) isFromDetail = from == "detail"

        val gson = Gson()
        if (isFromDetail && isEdit) {
            intent.getStringExtra("qna-data")?.let { json ->
                answer = gson.fromJson(json, QnaAnswer::class.java)
                if (answer != null && answer?.imageUrl != null) hasAnswerImage = true
            }
        } else if (isEdit) {
            intent.getStringExtra("qna-data")?.let { json ->
                qnaQuestion = gson.fromJson(json, QnaQuestion::class.java)
                answer = qnaQuestion?.answer
                qnaQuestion?.let {
                    // Overwriting the plain extras lets an edit intent carry everything in
                    // "qna-data", as createEditIntent does.
                    slug = it.slug
                    question = it.question
                    questionImageUrl = it.imageUrl
                }
                if (answer != null && answer?.imageUrl != null) hasAnswerImage = true
            }
        }
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this).get(CreateAnswerViewModel::class.java)
    }

    private fun setupViews() {
        setupMentionInput()
    }

    fun observeViewModel() {
        // Only successful results update the suggestions; loading and error statuses are ignored.
        viewModel.mentionUsers.observe(this, Observer { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> applyMentionUsers(resource)
                else -> {
                }
            }
        })
    }

    fun setupMentionInput() {
        findViewById<IDNAutoCompleteEditText>(ViewIds.edt_qna_answer).setOnLoadDataListener(object : IDNAutoCompleteEditText.OnLoadDataListener {
            override fun onKeywordChanged(keyword: String) {
                viewModel.searchUsers(keyword)
            }
        })
        findViewById<IDNAutoCompleteEditText>(ViewIds.edt_qna_answer).addTextChangedListener(
            answerTextWatcher
        )
    }

    fun applyMentionUsers(resource: Resource<MentionUsersData>) {
        // Returns without touching the field when the resource has no data or no user list.
        val items = resource.data?.users ?: return
        findViewById<IDNAutoCompleteEditText>(ViewIds.edt_qna_answer).updateMentionSuggestions(items)
    }

    private val answerTextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        // Example: "nice @Budi answer here" with Budi mentioned becomes "nice  answer here",
        // splits into 3 words and moves the counter from 0 to 1; deleting back to "nice" drops it
        // to 1 word and returns the counter to 0.
        override fun afterTextChanged(s: Editable) {
            val mentionedUsers = findViewById<IDNAutoCompleteEditText>(ViewIds.edt_qna_answer).getMentionedUsers()
            var text = s.toString()

            // Mention tags are removed so that mentioned names do not count toward the word total.
            mentionedUsers.forEach {
                text = text.replace("@${it.name}", "")
            }

            val maxWord = 3

            text = text.trim()

            // Empty or all-space text splits into one empty element, so it counts as 1 word and
            // stays below the threshold.
            val words = text.split("\\s+".toRegex())

            // overThreshold ensures the counter changes only when the word count crosses the
            // threshold, not on every keystroke.
            if (words.size >= maxWord && !overThreshold) {
                wordCount.value = wordCount.value!!.plus(1)
                overThreshold = true
            } else if (words.size < maxWord && overThreshold) {
                wordCount.value = wordCount.value!!.minus(1)
                overThreshold = false
            }
        }
    }

    /**
     * Each call observes a fresh LiveData returned by the view model for this request.
     */
    fun postAnswer(requestParams: Map<String, RequestBody>) {
        viewModel.postAnswer(requestParams, imagePart).observe(this, Observer { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    showLoadingDialog(false)
                    Toast.makeText(this, "Berhasil membuat jawaban", Toast.LENGTH_SHORT).show()

                    // "detail" returns RESULT_OK to the caller; "home" closes this screen and
                    // opens the question detail; any other value leaves the screen open after the
                    // toast.
                    when (from) {
                        "detail" -> {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        "home" -> {
                            finish()
                            val intent = Intent(this, QnaDetailActivity::class.java)
                            intent.putExtra("slug", slug)
                            startActivity(intent)
                        }
                    }

                }
                Resource.Status.ERROR -> {
                    showLoadingDialog(false)
                    Toast.makeText(this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show()
                }
                else -> {
                }
            }
        })
    }

    private fun showEditDialog() {
        SheetBuilder(supportFragmentManager) {
            setCancelable(false)
            reset()
            setIcon(R.drawable.ic_delete_history)
            setTitle(R.string.edit_answer_title)
            setBody(R.string.edit_answer_body)
            setCancelAction { showLoadingDialog(false) }
            setConfirmAction {
                updateAnswer(
                    requestParams
                )
            }
            setDismissAction { showLoadingDialog(false) }
        }.show()
    }

    fun updateAnswer(requestParams: Map<String, RequestBody>) {
        // An answer without a slug is sent with an empty slug.
        val answerSlug = answer?.slug ?: ""
        viewModel.editAnswer(
            answerSlug,
            requestParams,
            imagePart
        ).observe(this, Observer { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    showLoadingDialog(false)
                    Toast.makeText(this, "Berhasil mengubah jawaban", Toast.LENGTH_SHORT).show()

                    // With no "from" extra the screen stays open and only the first toast is
                    // shown.
                    if (from != null) {
                        when (from) {
                            "detail" -> {
                                setResult(Activity.RESULT_OK)
                            }
                            "home" -> {
                                val intent = Intent(this, QnaDetailActivity::class.java)
                                intent.putExtra("slug", slug)
                                intent.putExtra("isEdited", true)
                                // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target
                                // to the detail screen it starts.
                                intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                                startActivity(intent)
                            }
                        }
                        Toast.makeText(this, "Berhasil update jawaban", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
                Resource.Status.ERROR -> {
                    showLoadingDialog(false)
                    Toast.makeText(this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show()
                }
                else -> {
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatch is on resultCode alone, so any RESULT_OK returned to this activity is passed to
        // ImagePickerHelper.file.
        when (resultCode) {
            Activity.RESULT_OK -> {
                val file = ImagePickerHelper.file(data)
                imageFile = file
                if (file != null) {
                    // Disabling both pickers allows only one attached image until it is deleted.
                    setImagePickersEnabled(false)
                    Glide.with(applicationContext)
                        .load(file)
                        .into(findViewById<ImageView>(ViewIds.iv_qna_answer_image))
                    findViewById<CardView>(ViewIds.cv_qna_answer_image).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(ViewIds.rl_qna_image).bringToFront()
                    hasAnswerImage = true
                }
            }
            // For result code 64 the helper's error text is shown as a toast.
            64 -> {
                val error = ImagePickerHelper.error(data)
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Toggles both picker buttons' enabled state and swaps their icons between the normal and
     * disabled drawables.
     */
    fun setImagePickersEnabled(isEnable: Boolean) {
        if (isEnable) {
            findViewById<ImageView>(ViewIds.iv_camera).isEnabled = true
            findViewById<ImageView>(ViewIds.iv_select_image).isEnabled = true

            Glide.with(this)
                .load(resources.getDrawable(R.drawable.ic_camera, null))
                .into(findViewById<ImageView>(ViewIds.iv_camera))

            Glide.with(this)
                .load(resources.getDrawable(R.drawable.ic_gallery, null))
                .into(findViewById<ImageView>(ViewIds.iv_select_image))
        } else {
            findViewById<ImageView>(ViewIds.iv_camera).isEnabled = false
            findViewById<ImageView>(ViewIds.iv_select_image).isEnabled = false

            Glide.with(this)
                .load(resources.getDrawable(R.drawable.ic_camera_disable, null))
                .into(findViewById<ImageView>(ViewIds.iv_camera))

            Glide.with(this)
                .load(resources.getDrawable(R.drawable.ic_gallery_disable, null))
                .into(findViewById<ImageView>(ViewIds.iv_select_image))
        }
    }

    companion object {
        /** Convert back to legacy model so activity can populate UI via Gson */
        private fun toLegacyQuestion(domainJson: String): QnaQuestion? {
            return try {
                // Parses the domain question, then maps its content to question and its
                // highlightedAnswer to answer; malformed JSON yields null instead of throwing.
                val q = Gson().fromJson(
                    domainJson,
                    media.idn.domain.model.qna.QnaQuestion::class.java
                )
                QnaQuestion(
                    answer = q.highlightedAnswer?.let { toLegacyAnswer(it) },
                    question = q.content,
                    imageUrl = q.imageUrl,
                    slug = q.slug
                )
            } catch (e: JsonSyntaxException) { null }
        }

        /**
         * Maps the domain answer's slug, content and image URL onto the legacy answer model.
         */
        private fun toLegacyAnswer(domain: media.idn.domain.model.qna.QnaAnswer): QnaAnswer? =
            try {
                QnaAnswer(slug = domain.slug, answer = domain.content, imageUrl = domain.imageUrl)
            } catch (e: JsonSyntaxException) { null }

        /**
         * Builds an edit-mode intent with "from" set to "home", so a successful edit opens the
         * detail screen with "isEdited"; it throws if the question JSON cannot be mapped.
         */
        fun createEditIntent(context: Context, questionDomainJson: String): Intent =
            Intent(context, CreateAnswerActivity::class.java).apply {
                val legacyQuestion = toLegacyQuestion(questionDomainJson)
                    ?: throw RuntimeException("Mapping domain to legacy model failed")
                putExtra("qna-data", Gson().toJson(legacyQuestion))
                putExtra("qna-header", "edit")
                putExtra("from", "home")
            }
    }
}
