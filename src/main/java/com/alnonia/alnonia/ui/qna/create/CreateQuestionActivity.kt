/*
 * Lets the user write a new Q&A question or edit an existing one, with up to three topics, an
 * optional picked image and mentions of other users. Edit mode is chosen by the presence of a
 * "qna-data" extra, which pre-fills the text and image and pre-checks topic chips once the topic
 * list arrives from the view model. The post button is gated by selectedCount, a counter that the
 * text watcher and the topic chips each raise by one. Posting is therefore enabled only when the
 * text has at least three words and at least one topic is checked. Tapping post fills
 * requestParams and either submits directly or, when editing, asks for confirmation and then sends
 * an update. The result opens, or returns to, the question detail screen.
 */
package com.alnonia.alnonia.ui.qna.create

import android.annotation.SuppressLint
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.QnaQuestion
import com.alnonia.alnonia.models.obj.Topic
import com.alnonia.alnonia.ui.qna.detail.QnaDetailActivity
import com.alnonia.alnonia.ui.widget.IDNAutoCompleteEditText
import java.io.File
import media.idn.domain.model.qna.QnaQuestion as QnaQuestionDomain
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import viewmodel.CreateQuestionViewModel
import com.alnonia.alnonia.ui.base.BaseActivity
import common.MentionUsersData
import com.alnonia.alnonia.data.model.Resource
import api.TopicsResponse
import imagepicker.ImagePickerHelper
import dialog.SheetBuilder

class CreateQuestionActivity : BaseActivity() {
    private lateinit var viewModelCreate: CreateQuestionViewModel

    /**
     * Image chosen through the picker in onActivityResult. It is cleared by the popup's delete
     * item and only turned into a multipart part when post is tapped.
     */
    private var selectedImage: File? = null
    /**
     * Multipart image part sent with a create or an update. It stays null until a picked file
     * exists at post time, and it is reset to null by the popup's delete item.
     */
    private var imagePart: MultipartBody.Part? = null
    private var editingQuestion: QnaQuestion? = null
    private var isEdit = false
    private var fromDetail = false
    /**
     * True when the question carries an image, either the existing imageUrl in edit mode or a
     * newly picked file; it decides the "type" field sent on update.
     */
    private var hasImage = false
    /**
     * Remembers whether the word-count threshold has already added its one unit to selectedCount,
     * so each crossing adds or removes exactly one.
     */
    private var thresholdReached = false

    private var topicsResponse: TopicsResponse? = null

    /**
     * Readiness counter observed in setupListeners. One unit comes from the question text and one
     * from having any topic checked, so it ranges from 0 to 2, and 2 enables posting.
     */
    private val selectedCount: MutableLiveData<Int> = MutableLiveData()

    private var checkedStates: MutableLiveData<ArrayList<Boolean>> = MutableLiveData()

    /**
     * Topics that already have a chip. The list grows across renders and is subtracted from
     * allTopics when the More chip is tapped.
     */
    private var shownTopics = ArrayList<Topic>()
    private var allTopics = ArrayList<Topic>()

    /**
     * Number of chips renderTopicChips adds from allTopics. It starts at 7 and becomes the whole
     * list in edit mode; after a render it holds the number of topics beyond the first 7.
     */
    private var visibleChipLimit = 7
    /**
     * Slugs (chip tags) of checked topics, in check order, at most three. They are sent as
     * topics[0], topics[1] and so on.
     */
    private var selectedTopics = ArrayList<String>()
    /**
     * Form fields kept across post taps. Each tap overwrites the keys it sets, so values from an
     * earlier attempt are replaced rather than added to.
     */
    private val requestParams = hashMapOf<String, RequestBody>()

    companion object {
        // Converts a serialized domain question into the QnaQuestion this screen reads. It keeps
        // only the slug, the content as question, imageUrl and the topic slugs; malformed JSON
        // yields null instead of an exception.
        private fun mapToLegacy(domainJson: String): QnaQuestion? {
            return try {
                val gson = Gson()
                val domain = gson.fromJson(domainJson, QnaQuestionDomain::class.java)

                // Only the slug is carried over for each topic, which is all renderTopicChips
                // compares when pre-checking chips.
                val legacyTopics = domain.topics.map { topic ->
                    Topic(slug = topic.slug)
                }

                QnaQuestion(
                    slug = domain.slug,
                    question = domain.content,
                    imageUrl = domain.imageUrl,
                    topics = legacyTopics
                )
            } catch (e: JsonSyntaxException) {
                null
            }
        }

        // Builds an edit-mode intent from a serialized domain question; a failed mapping throws
        // instead of opening the screen without data.
        fun createIntent(context: Context, domainJson: String): Intent {
            val intent = Intent(context, CreateQuestionActivity::class.java)
            val legacy = mapToLegacy(domainJson)
                ?: throw RuntimeException("Mapping domain to legacy model failed")
            intent.putExtra("qna-data", Gson().toJson(legacy))
            // Any header other than "detail" leaves fromDetail false, so a successful update from
            // this intent starts the detail screen rather than returning a result.
            intent.putExtra("qna-header", "home")
            return intent
        }
    }

    /**
     * Topic results observed here reach the activity only once it is started, after setupListeners
     * has set selectedCount to 0, which the chip listeners read with !!. readIntentExtras runs
     * first so isEdit and editingQuestion are known before any render.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qna_question)
        viewModelCreate = ViewModelProvider(this).get(CreateQuestionViewModel::class.java)
        readIntentExtras()
        observeTopics()
        setupListeners()
        setupMentionInput()
        observeViewModel()
    }

    /**
     * Any "qna-data" extra switches the screen into edit mode. Only a "detail" header marks a
     * launch from the detail view, which later decides between returning a result and starting a
     * new detail activity.
     */
    fun readIntentExtras() {
        val gson = Gson()
        intent.getStringExtra("qna-data")?.let {
            editingQuestion = gson.fromJson(it, QnaQuestion::class.java)
            if (editingQuestion?.imageUrl != null) hasImage = true
            isEdit = true
        }
        intent.getStringExtra("qna-header")?.let {
            if (it == "detail") fromDetail = true
        }
    }

    /**
     * Returns the requestParams map itself, which the confirm action reads when it runs, after the
     * post handler has filled it.
     */
    fun currentParams(): HashMap<String, RequestBody> {
        return requestParams
    }

    private val questionWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val excludes = findViewById<IDNAutoCompleteEditText>(R.id.edt_qna_question)
                .getMentionedUsers()
            // Each mentioned user's "@name" is deleted from the text before counting, so mentions
            // never count as words.
            val input = excludes.fold(s.toString()) { acc, user ->
                acc.replace("@${user.name}", "")
            }.trim()
            // Splits on runs of whitespace. An empty trimmed text still yields one element, so
            // blank input counts as one word and stays below the threshold.
            val wordCount = input.split("\\s+".toRegex()).size
            // The flag makes the counter move only when the count crosses 3 in either direction,
            // not on every keystroke.
            if (wordCount >= 3 && !thresholdReached) {
                selectedCount.value = selectedCount.value!! + 1
                thresholdReached = true
            } else if (wordCount < 3 && thresholdReached) {
                selectedCount.value = selectedCount.value!! - 1
                thresholdReached = false
            }
        }
    }

    /**
     * Feeds successful user searches, started by the mention listener, into the input's suggestion
     * list; other statuses are ignored.
     */
    fun observeViewModel() {
        viewModelCreate.mentionUsers().observe(this) { res ->
            when (res.status) {
                Resource.Status.SUCCESS -> applyMentionUsers(res)
                else -> {}
            }
        }
    }

    /**
     * Runs on each topic result, success or error. Chips are built only when a topic list is
     * present. In edit mode it then restores the question text, which fires the watcher and may
     * add the text's unit to selectedCount, and the existing image preview.
     */
    fun bindTopicsAndQuestion() {

    topicsResponse?.items?.let {
                allTopics = it
                renderTopicChips()
            }

        if (isEdit) {

            editingQuestion?.question?.let {
                    findViewById<IDNAutoCompleteEditText>(R.id.edt_qna_question).setText(it)
                }

            editingQuestion?.imageUrl?.let {
                    Glide.with(this).load(it).into(
                        findViewById<ImageView>(R.id.iv_qna_image)
                    )
                    findViewById<CardView>(R.id.cv_qna_image).visibility = View.VISIBLE
                    // Raises the image container above its sibling views so the preview card is
                    // not covered.
                    findViewById<RelativeLayout>(R.id.rl_qna_image).bringToFront()
                }
        }
    }

    /**
     * MenuPopupHelper and MenuBuilder are restricted AppCompat APIs, used here to force icons in
     * the image popup.
     */
    @SuppressLint("RestrictedApi")
    fun setupListeners() {
        // selectedCount must hold 0 before any observer or listener adds to it with !!.
        checkedStates.value = arrayListOf()
        selectedCount.value = 0
        selectedCount.observe(this) { count ->
            if (count == 2) {
                findViewById<MaterialButton>(R.id.btn_post).isEnabled = true
                findViewById<MaterialButton>(R.id.btn_post).isClickable = true
            }
            else {
                findViewById<MaterialButton>(R.id.btn_post).isEnabled = false
                findViewById<MaterialButton>(R.id.btn_post).isClickable = false
            }

        }

        findViewById<RelativeLayout>(R.id.ll_back).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.iv_camera).setOnClickListener {
            ImagePickerHelper.with(this).camera().crop().start()
        }
        findViewById<ImageView>(R.id.iv_select_image).setOnClickListener {
            ImagePickerHelper.with(this).gallery().crop().start()
        }

        // Shows the image menu with icons. Delete clears the picked file, the part and hasImage,
        // hides the preview and re-enables the picker buttons; change reopens the gallery picker.
        findViewById<ImageView>(R.id.iv_qna_image_more).setOnClickListener {
            val popup = PopupMenu(this, findViewById<ImageView>(R.id.iv_qna_image_more))
            popup.menuInflater.inflate(R.menu.menu_pop_up_image_qna, popup.menu)

            popup.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.item_delete -> {
                        // Picker buttons are disabled while an image is attached, so removing it
                        // is what allows picking again.
                        setImageButtonsEnabled(true)
                        selectedImage = null
                        imagePart = null
                        hasImage = false
                        findViewById<CardView>(R.id.cv_qna_image).visibility = View.GONE
                    }

                    // Change reuses the gallery button's click handler set above, so performClick
                    // starts the same picker flow.
                    R.id.item_change -> findViewById<ImageView>(R.id.iv_select_image).performClick()
                }
                true
            }

            val menuHelper = MenuPopupHelper(
                this,
                popup.menu as MenuBuilder,
                findViewById<ImageView>(R.id.iv_qna_image_more)
            )
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }

        findViewById<MaterialButton>(R.id.btn_post).setOnClickListener {
            requestParams["question"] = RequestBody.create("text/plain".toMediaTypeOrNull(),findViewById<IDNAutoCompleteEditText>(R.id.edt_qna_question).getParsedString())

            // Clears topic keys from an earlier tap. Example: a first tap sent topics[0] to
            // topics[2]; if one topic is then unchecked, topics[2] is removed here and only
            // topics[0] and topics[1] are rebuilt.
            requestParams.keys.removeAll { it.startsWith("topics[") }
            for (i in 0 until selectedTopics.size) {
                requestParams["topics[$i]"] = RequestBody.create("text/plain".toMediaTypeOrNull(), selectedTopics[i])
            }

            // The part is rebuilt from the latest picked file on every tap. With no file,
            // imagePart keeps its current value, which is null after a delete or when nothing was
            // picked.
            selectedImage?.let { file ->
                hasImage = true
                imagePart = MultipartBody.Part.createFormData("image", file.name, RequestBody.create("image/*".toMediaTypeOrNull(), file))
            }
            // The dialog is shown before the edit confirmation sheet, so every sheet exit path has
            // to hide it again.
            showLoadingDialog(true)

            if (isEdit) {
                // The update is sent with a "_method" field of PUT alongside the other fields.
                requestParams["_method"] = RequestBody.create("text/plain".toMediaTypeOrNull(), "PUT")
                if (hasImage) {
                    // hasImage covers both an existing imageUrl and a newly picked file. After a
                    // delete it is false, and "text-only" is sent.
                    requestParams["type"] = RequestBody.create(
                        "text/plain".toMediaTypeOrNull(),
                        "text-with-image"
                    )
                } else {
                    requestParams["type"] = RequestBody.create("text/plain".toMediaTypeOrNull(), "text-only")
                }

                SheetBuilder(supportFragmentManager) {
                    isCancelable = false
                    reset()
                    setIcon(R.drawable.ic_delete_history)
                    setTitle(R.string.edit_question_title)
                    setBody(R.string.edit_question_body)
                    // Cancel and dismiss only hide the loading dialog. requestParams stays filled
                    // and is overwritten on the next tap.
                    setCancelAction { showLoadingDialog(false) }
                    setConfirmAction { updateQuestion(currentParams()) }
                    setDismissAction { showLoadingDialog(false) }
                }.show()
            } else {
                submitQuestion(currentParams())
            }
        }
    }

    /**
     * Each keyword reported by the input starts a user search in the view model, and the results
     * come back through observeViewModel.
     */
    fun setupMentionInput() {
        findViewById<IDNAutoCompleteEditText>(R.id.edt_qna_question).setOnLoadDataListener(
            object : IDNAutoCompleteEditText.OnLoadDataListener {
                override fun onKeywordChanged(keyword: String) {
                    viewModelCreate.searchUsers(keyword)
                }
            })
        findViewById<IDNAutoCompleteEditText>(R.id.edt_qna_question).addTextChangedListener(
            questionWatcher
        )
    }

    /**
     * Creates the question from the given fields and the current image part, then reacts to the
     * returned LiveData's status.
     */
    fun submitQuestion(params: Map<String, RequestBody>) {
        viewModelCreate.createQuestion(params, imagePart).observe(this) { res ->
            when (res.status) {
                Resource.Status.SUCCESS -> {
                    showLoadingDialog(false)
                    // The response data is read through its string form as JSON for its slug,
                    // which opens the detail screen. When data is null, the response message is
                    // toasted and the form stays open.
                    res.data?.let { ticket ->
                        ticket.data?.let {
                            val json = JSONObject(it.toString())
                            val intent = Intent(this, QnaDetailActivity::class.java)
                            intent.putExtra("slug", json.getString("slug"))
                            startActivity(intent)
                            finish()
                            Toast.makeText(this, "Berhasil membuat pertanyaan", Toast.LENGTH_SHORT)
                                .show()
                        } ?: Toast.makeText(this, ticket.message, Toast.LENGTH_SHORT).show()
                    }
                }

                Resource.Status.ERROR -> {
                    showLoadingDialog(false)
                    Toast.makeText(this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show()
                }

                else -> {}
            }
        }
    }

    /**
     * Passes the found users to the input; a success without a user list changes nothing.
     */
    fun applyMentionUsers(res: Resource<MentionUsersData>) {
        res.data?.users?.let {
            findViewById<IDNAutoCompleteEditText>(R.id.edt_qna_question).updateMentionSuggestions(it)
        }
    }


    /**
     * Enables or disables both picker buttons and swaps their icons to match.
     */
    fun setImageButtonsEnabled(enable: Boolean) {
        if (enable) {
            findViewById<ImageView>(R.id.iv_camera).isEnabled = true
            findViewById<ImageView>(R.id.iv_select_image).isEnabled = true

            Glide.with(this)
                .load(resources.getDrawable(R.drawable.ic_camera, null))
                .into(findViewById<ImageView>(R.id.iv_camera))
            Glide.with(this)
                .load(resources.getDrawable(R.drawable.ic_gallery, null))
                .into(findViewById<ImageView>(R.id.iv_select_image))
        }
        else {
            findViewById<ImageView>(R.id.iv_camera).isEnabled = false
            findViewById<ImageView>(R.id.iv_select_image).isEnabled = false

            Glide.with(this)
                .load(
                    resources.getDrawable(
                        R.drawable.ic_camera_disable,
                        null
                    )
                )
                .into(findViewById<ImageView>(R.id.iv_camera))
            Glide.with(this)
                .load(
                    resources.getDrawable(
                        R.drawable.ic_gallery_disable,
                        null
                    )
                )
                .into(findViewById<ImageView>(R.id.iv_select_image))
        }
    }

    /**
     * Both success and error lead to bindTopicsAndQuestion, so in edit mode the text and image are
     * restored even when topics fail. Only success stores a new topicsResponse.
     */
    fun observeTopics() {
        viewModelCreate.topics().observe(this) { res ->
            when (res.status) {
                Resource.Status.SUCCESS -> {
                    topicsResponse = res.data
                    bindTopicsAndQuestion()
                }

                Resource.Status.ERROR -> {
                    Toast.makeText(this, "Gagal memuat topik", Toast.LENGTH_SHORT).show()
                    bindTopicsAndQuestion()
                }

                else -> {}
            }
        }
    }

    /**
     * Adds a non-checkable chip for the hidden topics. With 12 topics, the first render shows 7,
     * sets visibleChipLimit to 5 and adds "More +5". Tapping it drops the 7 shown topics from
     * allTopics, renders the remaining 5 and removes itself.
     */
    fun addMoreChip(amount: Int) {
        val chip = Chip(this).apply {
            text = "More +$amount"
            isCheckable = false
            isChipIconVisible = false
            isCloseIconVisible = false
            isCheckedIconVisible = false
            checkedIcon = getDrawable(R.drawable.ic_mtrl_chip_checked_black)
            chipBackgroundColor =
                ContextCompat.getColorStateList(
                    this@CreateQuestionActivity,
                    R.color.chip_background_color
                )
            setTextColor(ContextCompat.getColorStateList(this@CreateQuestionActivity, R.color.colorTextPrimary))
            rippleColor = ContextCompat.getColorStateList(
                this@CreateQuestionActivity,
                R.color.mtrl_choice_chip_ripple_color
            )
            setOnClickListener {
                // After removal, allTopics holds only the hidden topics, so the next render starts
                // at their first index and the limit set by the previous render covers all of
                // them.
                allTopics.removeAll(shownTopics)
                renderTopicChips()
                visibility = View.GONE
                this@CreateQuestionActivity.findViewById<ChipGroup>(R.id.chip_group).removeView(this)
            }
        }
        findViewById<ChipGroup>(R.id.chip_group).addView(chip)
    }

    /**
     * Adds a chip for each topic up to visibleChipLimit and records it in shownTopics, then adds a
     * More chip when some topics still have no chip. With 5 topics, all 5 get chips and no More
     * chip appears.
     */
    fun renderTopicChips() {
        // Edit mode shows every topic at once so any existing topic can be pre-checked.
        // shownTopics then equals allTopics, and no More chip is added.
        if (isEdit) visibleChipLimit = allTopics.size
         repeat(allTopics.size) { index ->
             if (index < visibleChipLimit) {
                 shownTopics.add(allTopics[index])

                 val chip = Chip(this).apply {
                     text = allTopics[index].title
                     tag = allTopics[index].slug
                     isCheckable = true
                     isChipIconVisible = false
                     isCloseIconVisible = false
                     isCheckedIconVisible = false
                     chipBackgroundColor =
                         ContextCompat.getColorStateList(
                             this@CreateQuestionActivity,
                             R.color.chip_background_color
                         )
                     setTextColor(ContextCompat.getColorStateList(this@CreateQuestionActivity, R.color.colorTextPrimary))

                     // Checking enforces the limit of three and adds the slug; unchecking removes
                     // it. The counter moves only between zero and one selected topic, so topics
                     // contribute at most one unit to selectedCount.
                     setOnCheckedChangeListener { _, isChecked ->
                         if (isChecked) {
                             if (selectedTopics.size == 0)
                                 selectedCount.value = selectedCount.value!! + 1

                             // A fourth check is undone. Setting isChecked to false re-enters this
                             // listener's unchecked branch, where removing the absent slug changes
                             // nothing and the list still holds 3, so selectedCount is untouched.
                             if (selectedTopics.size < 3) {
                                 selectedTopics.add(this.tag.toString())
                                 chipBackgroundColor = ContextCompat.getColorStateList(
                                     this@CreateQuestionActivity,
                                     R.color.chip_background_color
                                 )
                                 setTextColor(
                                     ContextCompat.getColorStateList(
                                         this@CreateQuestionActivity,
                                         R.color.colorWhite
                                     )
                                 )
                                 this.isChecked = true
                             } else {
                                 Toast.makeText(this@CreateQuestionActivity, "Topik yang dipilih tidak bisa lebih dari 3", Toast.LENGTH_SHORT).show()
                                 this.isChecked = false
                             }
                         } else {
                             setTextColor(ContextCompat.getColorStateList(this@CreateQuestionActivity, R.color.colorTextPrimary))
                             selectedTopics.remove(tag.toString())
                             // Only emptying the selection removes the topic unit. For example,
                             // unchecking one of two topics leaves the count unchanged.
                             if (selectedTopics.size == 0)
                                 selectedCount.value = selectedCount.value!! - 1
                             this.isChecked = false
                         }
                     }
                 }

                 // In edit mode, matching chips are checked through performClick, so
                 // selectedTopics and selectedCount update exactly as for a user tap. The match is
                 // an exact comparison of the slug.
                 if (isEdit)
                     editingQuestion?.topics?.forEach { topic ->
                         if (topic.slug == allTopics[index].slug) {
                             chip.performClick()
                         }
                     }

                 findViewById<ChipGroup>(R.id.chip_group).addView(chip)
             }
         }

        // Counts the topics beyond the first 7, which the More chip renders next. It can be
        // negative; with 5 topics it becomes -2, and a later render with that limit adds no chips.
        visibleChipLimit = allTopics.size - 7

        // With the full list, the hidden count equals allTopics.size - 7. After the More chip's
        // render, shownTopics is larger than allTopics, so no second More chip appears.
        if (allTopics.size > shownTopics.size)
            addMoreChip(allTopics.size - 7)
    }

    /**
     * Sends the update for the edited question's slug, or an empty slug if there is none. From the
     * detail screen it returns RESULT_OK and finishes; otherwise it starts the detail screen
     * marked as edited and finishes.
     */
    fun updateQuestion(params: Map<String, RequestBody>) {
        viewModelCreate.updateQuestion(editingQuestion?.slug ?: "", params, imagePart)
            .observe(this) { res ->
                when (res.status) {
                    Resource.Status.SUCCESS -> {
                        showLoadingDialog(false)
                        if (fromDetail) {
                            setResult(RESULT_OK)
                        } else {
                            val intent = Intent(this, QnaDetailActivity::class.java)
                            intent.putExtra("slug", editingQuestion?.slug)
                            intent.putExtra("isEdited", true)
                            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target on
                            // to the new detail activity.
                            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                            startActivity(intent)
                        }
                        Toast.makeText(this, "Berhasil update pertanyaan", Toast.LENGTH_SHORT).show()
                        finish()
                    }

                    Resource.Status.ERROR -> {
                        showLoadingDialog(false)
                        Toast.makeText(this, "Terjadi kesalahan", Toast.LENGTH_SHORT).show()
                    }

                    else -> {}
                }
            }
    }

    /**
     * Only resultCode is examined, so any RESULT_OK result is read as a picked image file. A null
     * file changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                selectedImage = ImagePickerHelper.file(data)
                selectedImage?.let {
                    // Disabling the picker buttons keeps one image at a time; the popup's delete
                    // item turns them back on.
                    setImageButtonsEnabled(false)
                    Glide.with(applicationContext).load(it).into(
                        findViewById<ImageView>(
                            R.id.iv_qna_image
                        )
                    )
                    findViewById<CardView>(R.id.cv_qna_image).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_qna_image).bringToFront()
                }
            }

            // error result reported by the image picker
            64 -> Toast.makeText(
                this,
                ImagePickerHelper.error(data),
                Toast.LENGTH_SHORT
            ).show()

            else -> {}
        }
    }
}
