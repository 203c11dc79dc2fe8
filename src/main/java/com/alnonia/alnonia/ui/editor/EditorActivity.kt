package com.alnonia.alnonia.ui.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alnonia.alnonia.R
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.models.obj.EditorSection
import com.alnonia.alnonia.models.obj.MediaGallery
import com.alnonia.alnonia.models.obj.TopicE
import com.alnonia.alnonia.ui.adapter.SectionAdapter
import com.alnonia.alnonia.ui.adapter.TopicAdapter
import com.alnonia.alnonia.ui.base.BaseActivity
import com.alnonia.alnonia.ui.editor.exit.ExitArticleDialog
import com.alnonia.alnonia.ui.editor.gallery.EditorGalleryActivity
import com.alnonia.alnonia.ui.editor.previewarticle.PreviewArticleActivity
import com.alnonia.alnonia.ui.editor.submit.SubmitArticleDialog
import com.alnonia.alnonia.ui.profile.writerProfile.WriterProfileActivity
import com.alnonia.alnonia.ui.widget.dialog.ConnectivityIssueDialog as ConnectionErrorDialog
import com.alnonia.alnonia.ui.widget.dialog.DeleteSectionDialog
import com.alnonia.alnonia.ui.widget.dialog.ConnectivityIssueListener as RetryListener
import com.alnonia.alnonia.util.BalloonFactory
import com.alnonia.alnonia.util.hide as gone
import media.idn.core.extension.visible
import jp.wasabeef.richeditor.RichEditor
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener

import kotlinx.android.synthetic.main.activity_editor.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * Besides the Activity lifecycle, this class answers callbacks from EditorView (section edits,
 * formatting state, connection errors), from the submit and exit dialogs, from clicks routed to it
 * as a View.OnClickListener, and from balloon clicks. sectionAdapter is built with this activity
 * as three of its arguments.
 */
open class EditorActivity : BaseActivity(), EditorView, SubmitArticleDialog.Listener, ExitArticleDialog.Listener, View.OnClickListener, OnBalloonClickListener {

    /**
     * Main-toolbar buttons that are not highlighted. Each decoration callback adds all seven
     * buttons, greys and unchecks every entry, and then removes the buttons whose type is active.
     * It is assigned in initViews, before that listener is registered.
     */
    lateinit var ivButtons: ArrayList<NozImageButton>
    /**
     * Section-toolbar counterpart of ivButtons. Its first assignment happens in onSectionFocused,
     * so clearSectionButtons, resetSectionButtons and the activate methods throw
     * UninitializedPropertyAccessException if they run before any section has been focused.
     */
    lateinit var ivButtonSections: ArrayList<NozImageButton>
    private lateinit var viewModelTopic: TopicViewModel
    private lateinit var viewModelArticle: ArticleViewModel
    private lateinit var adaptersc: TopicAdapter
    /**
     * Flipped only by toggleMoreMenu and the clImage branch of onClick. It tracks whether
     * llMenuMoreCover was last made visible.
     */
    private var isMoreMenuOpen = false
    /**
     * Flipped only by toggleTopicDropdown, so it records the last call that toggler made, not
     * whether the dropdown is showing.
     */
    private var topicDropdownOpen = false
    /**
     * Set to true by markChanged and never set back to false in this class. It gates both the
     * save-draft button and back navigation.
     */
    var hasChanges = false
    /**
     * Reset by validateAndSubmit, set from sectionsOK, and forced to true by saveDraftAndLeave.
     * submitArticle needs it before showing the submit dialog, and submitDraft needs it before
     * showing the exit dialog.
     */
    var sectionsValid = false
    /**
     * Becomes true after a successful first save in submitArticleView, or after onArticleSubmitted
     * with code 2. openPreview does nothing while it is false.
     */
    var isDraftSaved = false
    /**
     * Mirrors setEditorFocused. The undo and redo branches of onClick act only while it is true.
     */
    private var editorFocused = false
    /**
     * The three list and quote flags below are only ever assigned false, in the text-change
     * handler. updateFormatButton therefore always takes its uncheck branch when it is called with
     * them.
     */
    private var bulletsActive = false
    private var numberingActive = false
    private var blockquoteActive = false
    /**
     * Holds the article key from a successful save or from onArticleSubmitted. While it is empty,
     * submitDraft with code 2 creates a new article instead of updating, and the bundles leave out
     * "randomKey".
     */
    var randomKey = ""
    /**
     * The focused section's formatter, stored by onSectionFocused. onClick sends section
     * formatting and undo/redo through it with safe calls, so while it is null those calls do
     * nothing.
     */
    private var formatListener: EditorFormatListener? = null
    /**
     * The cover chosen through the gallery with the "sampul" position. The llDelete branch
     * replaces it with a fresh MediaGallery. Both validation and the cover block choice in
     * submitDraft look at its url.
     */
    private var coverGallery = MediaGallery()
    /**
     * Bound to R.id.reditor in initViews. Every use of it comes after that call.
     */
    lateinit var editor: RichEditor
    /**
     * The section list starts from the provider's defaults and is the same list instance handed to
     * sectionAdapter on the next line.
     */
    private val sections = EditorSectionProvider.defaultSections()
    /**
     * The adapter is created while the activity is being constructed, before onCreate. It is
     * attached to rvSection in initViews.
     */
    private var sectionAdapter = SectionAdapter(this, this, this, sections, lifecycle)
    /**
     * Backing list for TopicAdapter. It starts empty and observeTopics appends to it.
     */
    var topics = arrayListOf<TopicE>()
    /**
     * Filled with each topic's name, as text, at the same time as topics.
     */
    var topicNames = arrayListOf<String>()

    /**
     * The four info balloons are created lazily on first access. editorBalloonsDismiss touches all
     * four, so its first call creates every balloon even if none was ever shown.
     */
    private val topicBalloon by lazy {
        BalloonFactory.createTopicBalloon(this, this, this)
    }

    private val titleBalloon by lazy {
        BalloonFactory.createTitleBalloon(this, this, this)
    }

    private val excerptBalloon by lazy {
        BalloonFactory.createExcerptBalloon(this, this, this)
    }

    private val coverBalloon by lazy {
        BalloonFactory.createCoverBalloon(this, this, this)
    }

    /**
     * Shows bAddSection; onClick calls it after a section is added.
     */
    override fun showAddSectionButton() {
        bAddSection.visible()
    }

    /**
     * Shows bAddSection, the same effect as showAddSectionButton.
     */
    override fun restoreAddSectionButton() {
        bAddSection.visible()
    }

    /**
     * Greys and unchecks only the buttons still held in ivButtonSections. A button removed by an
     * activate method keeps its highlight until resetSectionButtons puts it back in the list.
     */
    override fun clearSectionButtons() {
        ivButtonSections.onEach { formatButton ->
            formatButton.setColorFilter(
                ContextCompat.getColor(
                    this@EditorActivity,
                    R.color.boulder
                )
            )
            formatButton.checkedState = false
        }
    }

    /**
     * Appends all seven section buttons to ivButtonSections, so that the next clearSectionButtons
     * reaches each of them again.
     */
    override fun resetSectionButtons() {
        ivButtonSections.addAll(
            listOf(
                bBold,
                bItalic,
                bUnderline,
                bStrikethrough,
                bBullets,
                bNumbering,
                bBlockquote
            )
        )
    }

    /**
     * Highlights the numbering button and marks it checked only if it was unchecked, so calling
     * this twice leaves it checked. It is then removed from ivButtonSections so that
     * clearSectionButtons skips it. The other activate methods below follow the same three steps
     * for their own button.
     */
    override fun activateNumbering() {
        bNumbering.setColorFilter(
            ContextCompat.getColor(
                this@EditorActivity,
                R.color.amaranth
            )
        )
        if (bNumbering.checkedState == false) {
            bNumbering.toggleChecked()
        }
        ivButtonSections.remove(bNumbering)
    }

    override fun activateBold() {
        bBold.setColorFilter(
            ContextCompat.getColor(
                this@EditorActivity,
                R.color.amaranth
            )
        )
        if (bBold.checkedState == false) {
            bBold.toggleChecked()
        }
        ivButtonSections.remove(bBold)
    }

    override fun activateStrikethrough() {
        bStrikethrough.setColorFilter(
            ContextCompat.getColor(
                this@EditorActivity,
                R.color.amaranth
            )
        )
        if (bStrikethrough.checkedState == false) {
            bStrikethrough.toggleChecked()
        }
        ivButtonSections.remove(bStrikethrough)
    }

    /**
     * Forwards the section's new embed URL to the adapter at that position.
     */
    override fun onEmbedUrlChanged(position: Int, embeedURL: String) {
        sectionAdapter.setEmbedUrl(position, embeedURL)
    }

    override fun activateUnderline() {
        bUnderline.setColorFilter(
            ContextCompat.getColor(
                this@EditorActivity,
                R.color.amaranth
            )
        )
        if (bUnderline.checkedState == false) {
            bUnderline.toggleChecked()
        }
        ivButtonSections.remove(bUnderline)
    }

    /**
     * Forwards an embed URL to the adapter's loadEmbedUrl for that position.
     */
    override fun onEmbedUrlLoaded(position: Int, embeedURL: String) {
        sectionAdapter.loadEmbedUrl(position, embeedURL)
    }

    override fun activateBlockquote() {
        bBlockquote.setColorFilter(
            ContextCompat.getColor(
                this@EditorActivity,
                R.color.amaranth
            )
        )
        if (bBlockquote.checkedState == false) {
            bBlockquote.toggleChecked()
        }
        ivButtonSections.remove(bBlockquote)
    }

    override fun activateItalic() {
        bItalic.setColorFilter(
            ContextCompat.getColor(
                this@EditorActivity,
                R.color.amaranth
            )
        )
        if (bItalic.checkedState == false) {
            bItalic.toggleChecked()
        }
        ivButtonSections.remove(bItalic)
    }

    /**
     * Codes: 1 is bullets, 2 is numbering, 3 is blockquote. Any other number is ignored.
     */
    override fun deactivateSectionButton(buttonNumber: Int) {
        when (buttonNumber) {
            1 -> updateSectionButton(this, bBullets, false)
            2 -> updateSectionButton(this, bNumbering, false)
            3 -> updateSectionButton(this, bBlockquote, false)
        }
    }

    /**
     * Both branches call toggleChecked, so the new checked state depends on the old one and not on
     * condition. For example, a checked button called with false ends grey and unchecked, while an
     * unchecked button called with false ends grey but checked. Callers must only pass a condition
     * that differs from the button's current state.
     */
    fun updateSectionButton(context: Context, view: NozImageButton, condition: Boolean) {
        if (condition) {
            view.setColorFilter(ContextCompat.getColor(context, R.color.amaranth))
            view.toggleChecked()
        } else {
            view.setColorFilter(ContextCompat.getColor(context, R.color.boulder))
            view.toggleChecked()
        }
    }

    /**
     * Copies the section's description text into the adapter at that position.
     */
    override fun onDescriptionChanged(position: Int, text: String) {
        sectionAdapter.setDescription(position, text)
    }

    /**
     * Records, at that position in the adapter, the source chosen for the section's embed.
     */
    override fun onEmbedSourceChanged(position: Int, embeedFrom: String) {
        sectionAdapter.setEmbedSource(position, embeedFrom)
    }

    /**
     * Clears the media of the section at that position through the adapter.
     */
    override fun onMediaRemoved(position: Int) {
        sectionAdapter.removeMedia(position)
    }

    /**
     * subTitle, urlEmbeedorImage and description are dereferenced with !!, so a null in any of
     * them throws. Example: a section with only a subtitle of "Intro" is asked about in the
     * confirmation dialog first, while a section whose three fields are all empty strings is
     * removed at once.
     */
    override fun onDeleteSection(section: EditorSection, position: Int) {
        if (section.subTitle!!.isNotEmpty()
            || section.urlEmbeedorImage!!.isNotEmpty()
            || section.description!!.isNotEmpty()
        ) {
            showSectionDialog(position)
        } else {
            removeSection(position)
        }

    }

    /**
     * Copies the section's subtitle text into the adapter at that position.
     */
    override fun onSubtitleChanged(position: Int, text: String) {
        sectionAdapter.setSubtitle(position, text)
    }

    /**
     * Code 1 opens the writer profile with the pending-status extra and closes the editor. Code 2
     * stores the key, marks the draft as saved and lights the preview button, which is the same
     * result as a successful first save. Any other code does nothing.
     */
    override fun onArticleSubmitted(key: String, submitOrDraf: Int) {
        if (submitOrDraf == 1) {
            startActivity(
                Intent(
                    this@EditorActivity,
                    WriterProfileActivity::class.java
                ).putExtra("profile-writer", WriterProfileActivity.pendingStatus)
            )
            finish()
        } else if (submitOrDraf == 2) {
            isDraftSaved = true
            randomKey = key
            bPreview.setColorFilter(
                ContextCompat.getColor(
                    this@EditorActivity,
                    R.color.color_button_grey_white_active
                )
            )
        }
    }

    /**
     * from goes straight into the retry dialog as its code, so it must be one of the values
     * confirmAction handles.
     */
    override fun onConnectionError(from: Int) {
        showConfirmDialog(from)
    }

    /**
     * The position goes through the gallery activity as text and comes back in onActivityResult,
     * where it is parsed back to an Int.
     */
    override fun onPickSectionMedia(position: Int) {
        openGallery("$position")
    }

    /**
     * Request code 1 is the only one onActivityResult handles. mePos is either a section index
     * written as digits or the literal "sampul", which onActivityResult treats as the cover.
     */
    private fun  openGallery(mePos: String) {
        startActivityForResult(
            Intent(
                this,
                EditorGalleryActivity::class.java
            ).putExtra("mediaPosition", mePos), 1
        )
    }

    /**
     * Besides the usual highlight-and-remove steps for bullets, this paints the numbering button
     * boulder but leaves its checkedState and its place in ivButtonSections unchanged.
     */
    override fun activateBullets() {
        bBullets.setColorFilter(
            ContextCompat.getColor(
                this@EditorActivity,
                R.color.amaranth
            )
        )
        bNumbering.setColorFilter(
            ContextCompat.getColor(
                this@EditorActivity,
                R.color.boulder
            )
        )
        if (bBullets.checkedState == false) {
            bBullets.toggleChecked()
        }
        ivButtonSections.remove(bBullets)
    }

    /**
     * Shows the section toolbar and turns undo/redo on, through setEditorFocused.
     */
    override fun showSectionToolbar() {
        clEditor.visible()
        setEditorFocused(true)
    }

    /**
     * Hides the section toolbar and greys undo/redo, through setEditorFocused.
     */
    override fun hideSectionToolbar() {
        clEditor.gone()
        setEditorFocused(false)
    }

    /**
     * A new FormatClickListener, bound to the newly focused section's listener, replaces the click
     * handler on all seven section buttons. ivButtonSections is then replaced with an empty list,
     * which also serves as its first initialization.
     */
    override fun onSectionFocused(listener: EditorFormatListener?, position: Int) {
        formatListener = listener
        val formatClickListener = FormatClickListener(this, listener, sectionAdapter)
        bBold.setOnClickListener(formatClickListener)
        bItalic.setOnClickListener(formatClickListener)
        bUnderline.setOnClickListener(formatClickListener)
        bStrikethrough.setOnClickListener(formatClickListener)
        bBullets.setOnClickListener(formatClickListener)
        bNumbering.setOnClickListener(formatClickListener)
        bBlockquote.setOnClickListener(formatClickListener)
        ivButtonSections = arrayListOf()
    }

    /**
     * A click on any balloon closes all four.
     */
    override fun onBalloonClick(view: View) {
        editorBalloonsDismiss()
    }

    /**
     * Closes the editor; the key and code passed in are not read here.
     */
    override fun onExitConfirmed(randomKey: String, submitorDraf: Int) {
        finish()
    }

    override fun onEmbedRemoved(position: Int) {
        sectionAdapter.removeEmbed(position)
    }

    /**
     * Back leads to saveDraftAndLeave with code 3, and that path ends in the exit dialog.
     * initViews calls markChanged, so hasChanges is already true once onCreate has finished. The
     * activity itself is only finished from onExitConfirmed or onArticleSubmitted.
     */
    override fun onBackPressed() {
        if (hasChanges) {
            saveDraftAndLeave(3)
        }
    }

    /**
     * The order matters: views must be inflated before initViews binds them, and observeTopics
     * must follow initViews because its callback uses adaptersc, which initViews assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor)
        viewModelTopic = ViewModelProvider(this).get(TopicViewModel::class.java)
        viewModelArticle = ViewModelProvider(this).get(ArticleViewModel::class.java)
        initViews()
        observeTopics()
    }

    //View Actions
    fun initViews() {
        // Must be assigned before the decoration listener further down can fire, because that
        // listener calls addAll on it.
        ivButtons = arrayListOf()
        editor = findViewById(R.id.reditor)
        // This local listener serves the main-toolbar "bM" buttons. It is separate from the
        // formatListener field, which belongs to the focused section.
        val formatListener = FormatToolbarListener(editor, this)
        bUndo.setOnClickListener(this)
        bRedo.setOnClickListener(this)
        bSaveDraf.setOnClickListener(this)
        bPreview.setOnClickListener(this)
        bMBold.setOnClickListener(formatListener)
        bMItalic.setOnClickListener(formatListener)
        bMUnderline.setOnClickListener(formatListener)
        bMStrikethrough.setOnClickListener(formatListener)
        bMBlockquote.setOnClickListener(formatListener)
        bMBullets.setOnClickListener(formatListener)
        bMNumbering.setOnClickListener(formatListener)
        ll_back.setOnClickListener(this)
        ivTooltipsTopic.setOnClickListener(this)
        ivTitleInfo.setOnClickListener(this)
        ivInfoExcerpt.setOnClickListener(this)
        ivInfoCoverImage.setOnClickListener(this)
        bAddSection.setOnClickListener(this)
        clImage.setOnClickListener(this)
        cvCover.setOnClickListener(this)
        rlMoreCover.setOnClickListener(this)
        llDelete.setOnClickListener(this)
        llChange.setOnClickListener(this)
        // The adapter wraps the same topics list that observeTopics fills later; that is why the
        // observer only has to call notifyDataSetChanged.
        adaptersc = TopicAdapter(
            this@EditorActivity,
            R.layout.item_editor_topic_two_label,
            topics
        )
        rvSection.layoutManager = LinearLayoutManager(this@EditorActivity)
        rvSection.adapter = sectionAdapter
        // This call sets hasChanges and lights the save button while the screen is being built,
        // before the user edits anything.
        markChanged()
        // The dropdown is opened and closed explicitly by toggleTopicDropdown, from both click and
        // focus.
        etTopic.setAdapter(adaptersc)
        etTopic.threshold = 0
        // A picked topic writes its name into the field, hides the missing-topic alert and counts
        // as a change. A null item writes a null name.
        etTopic.setOnItemClickListener { parent, _, position, _ ->
            editorBalloonsDismiss()
            val selected = parent.adapter.getItem(position) as TopicE?
            etTopic.setText(selected?.name)
            tvTopicAlert.gone()
            markChanged()
        }
        etTopic.setOnClickListener(View.OnClickListener {
            editorBalloonsDismiss()
            toggleTopicDropdown()
        })
        // Only gaining focus toggles the dropdown; losing focus does nothing here.
        etTopic.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    editorBalloonsDismiss()
                    toggleTopicDropdown()
                }
            }
        }
        // Any scroll of the form closes every open balloon, so tooltips do not stay on screen
        // while their anchor icons move.
        nScrollView.viewTreeObserver.addOnScrollChangedListener(object :
            ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                editorBalloonsDismiss()
            }
        })

        // setEditorFontColor is called twice; the second call, with the resource color, is the one
        // left in effect.
        editor.setEditorFontSize(30)
        editor.setFontSize(22)
        editor.setEditorFontColor(Color.BLACK)
        editor.setPlaceholder(getString(R.string.text_placeholder_description_cover))
        editor.setEditorFontColor(ContextCompat.getColor(this, R.color.IDNText))
        editor.setBackgroundColor(ContextCompat.getColor(this, R.color.IDNWindowBackground))
        // The main formatting toolbar is visible only while the description editor has focus, and
        // the undo/redo state follows the same focus.
        editor.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    showMainEditor()
                    setEditorFocused(hasFocus)
                } else {
                    hideMainEditor()
                    setEditorFocused(false)
                }
            }

        })
        // Each edit to the description hides its alert, marks a change and closes the balloons.
        // The snippet checks below then work out whether the user has pressed Enter on an empty
        // line inside a list or a quote. The text is read with !!, so a null text throws.
        editor.setOnTextChangeListener(object : RichEditor.OnTextChangeListener {
            override fun onTextChange(text: String?) {
                tvAlertDescription.gone()
                markChanged()
                editorBalloonsDismiss()
                text!!.let {
                    // A list closing that is followed by an empty div means the list has ended.
                    // The bullets button is then unchecked through updateFormatButton, but only
                    // while it is still checked, because that method flips checkedState.
                    if (it.contains("</li></ul><div><br></div>") && bMBullets.checkedState) {
                        bulletsActive = false
                        updateFormatButton(
                            this@EditorActivity,
                            bMBullets,
                            bulletsActive
                        )
                    }

                    // The same check as above, for a numbered list and the numbering button.
                    if (it.contains("</li></ol><div><br></div>") && bMNumbering.checkedState) {
                        numberingActive = false
                        updateFormatButton(
                            this@EditorActivity,
                            bMNumbering,
                            numberingActive
                        )
                    }

                    // Two empty quote blocks in a row collapse into one closing quote tag and a
                    // line break. Example:
                    // "<blockquote>a</blockquote><blockquote><br></blockquote><blockquote><br></blockquote>"
                    // becomes "<blockquote>a</blockquote><br>". updateFormatButton then appends
                    // another "<br>" for bMBlockquote, which gives
                    // "<blockquote>a</blockquote><br><br>". Each check below tests the original
                    // text and rebuilds from it, so if several match, the last one to match sets
                    // the final html.
                    if (it.contains(
                            "</blockquote><blockquote><br>" +
                                    "</blockquote><blockquote><br></blockquote>"
                        )
                    ) {
                        val newString =
                            it.replace(
                                "</blockquote><blockquote><br>" +
                                        "</blockquote><blockquote><br></blockquote>",
                                "</blockquote><br>"
                            )
                        editor.html = newString
                        editor.requestFocus(View.FOCUS_DOWN)
                        blockquoteActive = false
                        updateFormatButton(
                            this@EditorActivity,
                            bMBlockquote,
                            blockquoteActive
                        )
                    }

                    // The same collapse as above when bold is open inside the quote. The blocks
                    // that follow repeat it for italic, underline and strike, and for bold nested
                    // with italic, underline or strike.
                    if (it.contains(
                            "</b></blockquote><blockquote><b><br>" +
                                    "</b></blockquote><blockquote><b><br></b></blockquote>"
                        )
                    ) {
                        val newString =
                            it.replace(
                                "</b></blockquote><blockquote><b><br>" +
                                        "</b></blockquote><blockquote><b><br></b></blockquote>",
                                "</b></blockquote><br>"
                            )
                        editor.html = newString
                        editor.requestFocus(View.FOCUS_DOWN)
                        blockquoteActive = false
                        updateFormatButton(
                            this@EditorActivity,
                            bMBlockquote,
                            blockquoteActive
                        )
                    }

                    if (it.contains(
                            "</i></blockquote><blockquote><i><br>" +
                                    "</i></blockquote><blockquote><i><br></i></blockquote>"
                        )
                    ) {
                        val newString =
                            it.replace(
                                "</i></blockquote><blockquote><i><br>" +
                                        "</i></blockquote><blockquote><i><br></i></blockquote>",
                                "</i></blockquote><br>"
                            )
                        editor.html = newString
                        editor.requestFocus(View.FOCUS_DOWN)
                        blockquoteActive = false
                        updateFormatButton(
                            this@EditorActivity,
                            bMBlockquote,
                            blockquoteActive
                        )
                    }

                    if (it.contains(
                            "</u></blockquote><blockquote><u><br>" +
                                    "</u></blockquote><blockquote><u><br></u></blockquote>"
                        )
                    ) {
                        val newString =
                            it.replace(
                                "</u></blockquote><blockquote><u><br>" +
                                        "</u></blockquote><blockquote><u><br></u></blockquote>",
                                "</u></blockquote><br>"
                            )
                        editor.html = newString
                        editor.requestFocus(View.FOCUS_DOWN)
                        blockquoteActive = false
                        updateFormatButton(
                            this@EditorActivity,
                            bMBlockquote,
                            blockquoteActive
                        )
                    }

                    if (it.contains(
                            "</strike></blockquote><blockquote><strike><br>" +
                                    "</strike></blockquote><blockquote><strike><br></strike></blockquote>"
                        )
                    ) {
                        val newString =
                            it.replace(
                                "</strike></blockquote><blockquote><strike><br>" +
                                        "</strike></blockquote><blockquote><strike><br></strike></blockquote>",
                                "</strike></blockquote><br>"
                            )
                        editor.html = newString
                        editor.requestFocus(View.FOCUS_DOWN)
                        blockquoteActive = false
                        updateFormatButton(
                            this@EditorActivity,
                            bMBlockquote,
                            blockquoteActive
                        )
                    }

                    if (it.contains(
                            "</i></b></blockquote><blockquote><b><i><br>" +
                                    "</i></b></blockquote><blockquote><b><i><br></i></b></blockquote>"
                        )
                    ) {
                        val newString =
                            it.replace(
                                "</i></b></blockquote><blockquote><b><i><br>" +
                                        "</i></b></blockquote><blockquote><b><i><br></i></b></blockquote>",
                                "</i></b></blockquote><br>"
                            )
                        editor.html = newString
                        editor.requestFocus(View.FOCUS_DOWN)
                        blockquoteActive = false
                        updateFormatButton(
                            this@EditorActivity,
                            bMBlockquote,
                            blockquoteActive
                        )
                    }

                    if (it.contains(
                            "</u></b></blockquote><blockquote><b><u><br>" +
                                    "</u></b></blockquote><blockquote><b><u><br></u></b></blockquote>"
                        )
                    ) {
                        val newString =
                            it.replace(
                                "</u></b></blockquote><blockquote><b><u><br>" +
                                        "</u></b></blockquote><blockquote><b><u><br></u></b></blockquote>",
                                "</u></b></blockquote><br>"
                            )
                        editor.html = newString
                        editor.requestFocus(View.FOCUS_DOWN)
                        blockquoteActive = false
                        updateFormatButton(
                            this@EditorActivity,
                            bMBlockquote,
                            blockquoteActive
                        )
                    }

                    if (it.contains(
                            "</strike></b></blockquote><blockquote><b><strike><br>" +
                                    "</strike></b></blockquote><blockquote><b><strike><br></strike></b></blockquote>"
                        )
                    ) {
                        val newString =
                            it.replace(
                                "</strike></b></blockquote><blockquote><b><strike><br>" +
                                        "</strike></b></blockquote><blockquote><b><strike><br></strike></b></blockquote>",
                                "</strike></b></blockquote><br>"
                            )
                        editor.html = newString
                        editor.requestFocus(View.FOCUS_DOWN)
                        blockquoteActive = false
                        updateFormatButton(
                            this@EditorActivity,
                            bMBlockquote,
                            blockquoteActive
                        )
                    }
                }

            }
        })

        // Fires with the list of decorations active at the caret. The seven main buttons are first
        // reset to grey and unchecked, and then only the reported types are highlighted again.
        editor.setOnDecorationChangeListener(object : RichEditor.OnDecorationStateListener {
            override fun onStateChangeListener(text: String?, types: MutableList<RichEditor.Type?>) {
                ivButtons.addAll(
                    listOf(
                        bMBold,
                        bMItalic,
                        bMUnderline,
                        bMStrikethrough,
                        bMBullets,
                        bMNumbering,
                        bMBlockquote
                    )
                )
                ivButtons.onEach { formatButton ->
                    formatButton.setColorFilter(
                        ContextCompat.getColor(
                            this@EditorActivity,
                            R.color.boulder
                        )
                    )
                    formatButton.checkedState = false
                }
                // Types that have no branch here, blockquote among them, stay grey and unchecked
                // after every callback.
                types.onEach { type ->
                    when (type) {
                        RichEditor.Type.BOLD -> {
                            bMBold.setColorFilter(
                                ContextCompat.getColor(
                                    this@EditorActivity,
                                    R.color.amaranth
                                )
                            )
                            if (bMBold.checkedState == false) {
                                bMBold.toggleChecked()
                            }
                            ivButtons.remove(bMBold)
                        }
                        RichEditor.Type.ITALIC -> {
                            bMItalic.setColorFilter(
                                ContextCompat.getColor(
                                    this@EditorActivity,
                                    R.color.amaranth
                                )
                            )
                            if (bMItalic.checkedState == false) {
                                bMItalic.toggleChecked()
                            }
                            ivButtons.remove(bMItalic)
                        }
                        RichEditor.Type.UNDERLINE -> {
                            bMUnderline.setColorFilter(
                                ContextCompat.getColor(
                                    this@EditorActivity,
                                    R.color.amaranth
                                )
                            )
                            if (bMUnderline.checkedState == false) {
                                bMUnderline.toggleChecked()
                            }
                            ivButtons.remove(bMUnderline)
                        }
                        RichEditor.Type.STRIKETHROUGH -> {
                            bMStrikethrough.setColorFilter(
                                ContextCompat.getColor(
                                    this@EditorActivity,
                                    R.color.amaranth
                                )
                            )
                            if (bMStrikethrough.checkedState == false) {
                                bMStrikethrough.toggleChecked()
                            }
                            ivButtons.remove(bMStrikethrough)
                        }
                        // An active unordered list also paints the numbering button boulder. Its
                        // checkedState is already false from the reset above.
                        RichEditor.Type.UNORDEREDLIST -> {
                            bMBullets.setColorFilter(
                                ContextCompat.getColor(
                                    this@EditorActivity,
                                    R.color.amaranth
                                )
                            )
                            bMNumbering.setColorFilter(
                                ContextCompat.getColor(
                                    this@EditorActivity,
                                    R.color.boulder
                                )
                            )
                            if (bMBullets.checkedState == false) {
                                bMBullets.toggleChecked()
                            }
                            ivButtons.remove(bMBullets)
                        }
                        RichEditor.Type.ORDEREDLIST -> {
                            bMNumbering.setColorFilter(
                                ContextCompat.getColor(
                                    this@EditorActivity,
                                    R.color.amaranth
                                )
                            )
                            if (bMNumbering.checkedState == false) {
                                bMNumbering.toggleChecked()
                            }
                            ivButtons.remove(bMNumbering)
                        }
                        else -> {}
                    }
                }
            }
        })

        etTopic.setTypeface(null, Typeface.BOLD)
        // Focusing the title, or losing focus from it, closes the balloons.
        etTitle.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                editorBalloonsDismiss()
            }
        }
        etTitle.setTypeface(null, Typeface.BOLD)
        // Editing the title hides its alert and marks a change. After each edit the counter shows
        // how many of the 70 characters remain.
        etTitle.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tvAlertTitle.gone()
                markChanged()
            }

            override fun afterTextChanged(s: Editable?) {
                // Example: 65 characters leave 5 remaining, which falls in the 1..10 band and
                // paints the counter yellow. 0 remaining paints it amaranth, and 11..69 paint it
                // the hint color. An empty title leaves 70, which matches no branch, so the
                // previous color stays.
                val charLeft = 70 - etTitle.length()
                // The title info icon shows only while the title is empty.
                toggleHintVisibility(ivTitleInfo, etTitle)
                when {
                    charLeft == 0 -> {
                        tvMaxTitle.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.colorAmaranth
                            )
                        )
                    }
                    1 <= charLeft && 10 >= charLeft -> {
                        tvMaxTitle.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.color_notif_yellow_title
                            )
                        )
                    }
                    11 <= charLeft && 70 > charLeft -> {
                        tvMaxTitle.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.colorTextHint
                            )
                        )
                    }
                }
                // The label is updated on every edit, even when no color branch matched.
                tvMaxTitle.text = "$charLeft Remaining"
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                editorBalloonsDismiss()
            }

        })

        etExcerpt.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                editorBalloonsDismiss()
            }
        }
        // Works like the title watcher, but with a 60-character budget. Here 0 remaining uses
        // colorAccent, and 11..59 remaining use the hint color.
        etExcerpt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tvAlertExcerpt.gone()
                markChanged()
            }

            override fun afterTextChanged(s: Editable?) {
                val charLeft = 60 - etExcerpt.length()
                toggleHintVisibility(ivInfoExcerpt, etExcerpt)
                when {
                    charLeft == 0 -> {
                        tvMaxExcerpt.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.colorAccent
                            )
                        )
                    }
                    1 <= charLeft && 10 >= charLeft -> {
                        tvMaxExcerpt.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.color_notif_yellow_title
                            )
                        )
                    }
                    11 <= charLeft && 60 > charLeft -> {
                        tvMaxExcerpt.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.colorTextHint
                            )
                        )
                    }
                }
                tvMaxExcerpt.text = "$charLeft Remaining"
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                editorBalloonsDismiss()
            }

        })
        // Publishing runs the full validation with code 1, which submitArticle later puts into the
        // payload and dialog bundle.
        bPublish.setOnClickListener {
            validateAndSubmit(1)
        }
    }

    /**
     * The view is dereferenced with !!. The section format numbers sent to the adapter here are 2
     * for italic, 3 for underline, 4 for strike, 5 for bullets, 6 for numbering and 7 for
     * blockquote. FormatClickListener uses the same numbers plus 1 for bold.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.bItalic -> {
                formatListener?.setItalic()
                sectionAdapter.applyFormat(2)
            }
            R.id.bUnderline -> {
                formatListener?.setUnderline()
                sectionAdapter.applyFormat(3)
            }
            R.id.bStrikethrough -> {
                formatListener?.setStrikethrough()
                sectionAdapter.applyFormat(4)
            }
            R.id.bBullets -> {
                formatListener?.setBullets()
                sectionAdapter.applyFormat(5)
            }
            R.id.bNumbering -> {
                formatListener?.setNumbering()
                sectionAdapter.applyFormat(6)
            }
            R.id.bBlockquote -> {
                formatListener?.setBlockquote()
                sectionAdapter.applyFormat(7)
            }
            // Undo and redo act only while the description editor or a section reports focus. Both
            // the section's formatter and the main editor receive the command.
            R.id.bRedo -> {
                if (editorFocused) {
                    formatListener?.redo()
                    editor.redo()
                }
            }
            R.id.bUndo -> {
                if (editorFocused) {
                    formatListener?.undo()
                    editor.undo()
                }
            }
            // The new section is added, and then a timer runs for 2000 ms with a tick every 20 ms,
            // scrolling the form to 1500 minus the remaining milliseconds. For example, 1500 ms
            // left scrolls to 0, and 100 ms left scrolls to 1400.
            R.id.bAddSection -> {
                sectionAdapter.addSection(0)
                object : CountDownTimer(2000, 20) {
                    override fun onTick(millisUntilFinished: Long) {
                        nScrollView.scrollTo(0, (1500 - millisUntilFinished).toInt())
                    }

                    override fun onFinish() {

                    }
                }.start()
                showAddSectionButton()
            }
            // Connectivity is checked first, and the result is read with !!. Online with changes,
            // a draft is saved in place (code 2). Offline, the retry dialog uses code 1, which
            // saves a draft with code 2 once the connection is back.
            R.id.bSaveDraf -> {
                ConnectionChecker(object : ConnectionChecker.Callback {
                    override fun onResult(isConnected: Boolean?) {
                        if (isConnected!!) {
                            if (hasChanges) {
                                saveDraftAndLeave(2)
                            }
                        } else {
                            showConfirmDialog(1)
                        }
                    }
                })
            }
            // Preview needs connectivity. When offline, the retry dialog uses code 3.
            R.id.bPreview -> {
                ConnectionChecker(object : ConnectionChecker.Callback {
                    override fun onResult(isConnected: Boolean?) {
                        if (isConnected!!) {
                            openPreview()
                        } else {
                            showConfirmDialog(3)
                        }
                    }
                })
            }
            // Each info icon shows or hides its own balloon below itself.
            R.id.ivTooltipsTopic -> {
                toggleBalloon(topicBalloon, ivTooltipsTopic)
            }
            R.id.ivTitleInfo -> {
                toggleBalloon(titleBalloon, ivTitleInfo)
            }
            R.id.ivInfoExcerpt -> {
                toggleBalloon(excerptBalloon, ivInfoExcerpt)
            }
            R.id.ivInfoCoverImage -> {
                toggleBalloon(coverBalloon, ivInfoCoverImage)
            }
            // The on-screen back control follows the same route as the system back press.
            R.id.ll_back -> {
                onBackPressed()
            }
            R.id.rlMoreCover -> {
                toggleMoreMenu()
            }
            // Puts the upload prompt back and hides the cover card. coverGallery is cleared as
            // well.
            R.id.llDelete -> {
                ivCover.setImageDrawable(null)
                coverGallery = MediaGallery()
                llUploadCover.visible()
                ivInfoCoverImage.visible()
                cvCover.gone()
                rlMoreCover.gone()
                toggleMoreMenu()
            }
            // Closes the cover menu before opening the gallery with the cover marker.
            R.id.llChange -> {
                toggleMoreMenu()
                openGallery("sampul")
            }
            // Closes the cover menu directly rather than through toggleMoreMenu, so the menu is
            // only closed here, never opened.
            R.id.clImage -> {
                openGallery("sampul")
                if (isMoreMenuOpen) {
                    isMoreMenuOpen = false
                    llMenuMoreCover.gone()
                }
            }
            R.id.cvCover -> {
                openGallery("sampul")
            }
        }
    }

    private fun editorBalloonsDismiss() {
        topicBalloon.dismiss()
        titleBalloon.dismiss()
        excerptBalloon.dismiss()
        coverBalloon.dismiss()
    }

    /**
     * Alternates between showing and dismissing the topic suggestions, based only on its own flag.
     */
    private fun toggleTopicDropdown() {
        if (topicDropdownOpen) {
            topicDropdownOpen = false
            etTopic.dismissDropDown()
        } else {
            topicDropdownOpen = true
            etTopic.showDropDown()
        }
    }

    /**
     * Shows or hides the cover options menu and keeps isMoreMenuOpen in step.
     */
    private fun toggleMoreMenu() {
        if (isMoreMenuOpen) {
            isMoreMenuOpen = false
            llMenuMoreCover.gone()
        } else {
            isMoreMenuOpen = true
            llMenuMoreCover.visible()
        }
    }

    /**
     * Dismisses the balloon if it is showing, and otherwise shows it aligned below the given icon.
     */
    fun toggleBalloon(balloon: Balloon, imageView: ImageView) {
        if (balloon.isShowing) {
            balloon.dismiss()
        } else {
            balloon.showAlignBottom(imageView)
        }
    }

    /**
     * Only SUCCESS is handled. data and topics are read with !!, so a success without topics
     * throws. Each success appends to topics and topicNames rather than replacing them.
     */
    fun observeTopics() {
        viewModelTopic.getTopics().observe(this, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    topics.addAll(it.data!!.topics!!)
                    topics.forEach {
                        topicNames.add(it.name.toString())
                    }
                    adaptersc.notifyDataSetChanged()
                }
                else -> {
                }
            }
        })
    }

    /**
     * Example: after the first character is typed, the info icon is hidden; once the field is
     * emptied again, it comes back.
     */
    fun toggleHintVisibility(view: View, editText: EditText) {
        view.visibility = if (editText.length() > 0) View.GONE else View.VISIBLE
    }

    /**
     * Lights the save-draft button and sets hasChanges. Every edit path in this class calls it,
     * including picking media in onActivityResult.
     */
    fun markChanged() {
        bSaveDraf.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.color_button_grey_white_active
            )
        )
        hasChanges = true
    }

    /**
     * Works like updateSectionButton, so it flips checkedState in both branches. When it unchecks
     * the main blockquote button, it also appends "<br>" to the end of the description html.
     */
    fun updateFormatButton(context: Context, view: NozImageButton, condition: Boolean) {
        if (condition) {
            view.setColorFilter(ContextCompat.getColor(context, R.color.amaranth))
            view.toggleChecked()
        } else {
            view.setColorFilter(ContextCompat.getColor(context, R.color.boulder))
            view.toggleChecked()
            if (view.id == R.id.bMBlockquote) {
                editor.html += "<br>"
            }
        }
    }

    /**
     * Shows the main formatting toolbar.
     */
    private fun showMainEditor() {
        clMainEditor.visible()
    }

    /**
     * Hides the main formatting toolbar.
     */
    private fun hideMainEditor() {
        clMainEditor.gone()
    }

    /**
     * Boulder marks undo/redo as usable and alto as idle. editorFocused, which onClick checks, is
     * updated at the same time.
     */
    fun setEditorFocused(hasFocus: Boolean) {
        if (hasFocus) {
            editorFocused = true
            bUndo.setColorFilter(ContextCompat.getColor(this, R.color.boulder))
            bRedo.setColorFilter(ContextCompat.getColor(this, R.color.boulder))
        } else {
            editorFocused = false
            bUndo.setColorFilter(ContextCompat.getColor(this, R.color.alto))
            bRedo.setColorFilter(ContextCompat.getColor(this, R.color.alto))
        }
    }

    /**
     * Every missing field shows its own alert before any decision is made, so the user sees all
     * problems at once. The cover alert appears when the url is null or empty. Example: all fields
     * are filled but one section has an empty embed. submitArticle still runs and builds the
     * payload, but it does not open the submit dialog, because sectionsValid is false.
     */
    fun validateAndSubmit(dataFor: Int) {
        if (etTopic?.text.isNullOrEmpty()) {
            tvTopicAlert.visible()
        }
        if (etTitle?.text.isNullOrEmpty()) {
            tvAlertTitle.visible()
        }
        if (etExcerpt?.text.isNullOrEmpty()) {
            tvAlertExcerpt.visible()
        }
        if (coverGallery.url != null) {
            if (coverGallery.url.isNullOrEmpty()) {
                tvAlertCover.visible()
            }
        } else {
            tvAlertCover.visible()
        }

        if (editor.html.isNullOrEmpty()) {
            tvAlertDescription.visible()
        }
        // Reset before each run so a true left over from an earlier check cannot carry over. With
        // no sections at all, it becomes true.
        sectionsValid = false
        if (sectionAdapter.getItems().size > 0) {
            sectionsOK(sectionAdapter.getItems())
        } else sectionsValid = true
        // sectionsValid is not part of this check; submitArticle checks it instead.
        if (etTopic?.text.isNullOrEmpty()
            || etTitle?.text.isNullOrEmpty()
            || etExcerpt?.text.isNullOrEmpty()
            || coverGallery.url.isNullOrEmpty()
            || editor.html.isNullOrEmpty()
        ) {
            // do nothing
        } else {
            submitArticle(dataFor)
        }
    }

    /**
     * sectionsValid is forced to true so that saving or leaving is never blocked by section
     * checks. Code 2 saves in place, and code 3 ends in the exit dialog.
     */
    fun saveDraftAndLeave(dataFor: Int) {
        sectionsValid = true
        submitDraft(dataFor)
    }

    // Marks sections without subtitle or embed source and stores whether none has an empty embed
    private fun sectionsOK(slist: List<EditorSection>) {
        // One flag per section, taken from isEmptyEmbeed. Example: flags of [false, true, false]
        // for three sections make sectionsValid false. The subtitle and embed-source errors are
        // shown but do not affect the result.
        val vholders = BooleanArray(slist.size)
        for (i in slist.indices) {
            if (slist[i].subTitle.isNullOrEmpty()) {
                sectionAdapter.showSubtitleError(i)
            }
            if (slist[i].embeedFrom.isNullOrEmpty()) {
                sectionAdapter.showEmbedError(i)
            }
            vholders[i] = slist[i].isEmptyEmbeed
            sectionAdapter.refresh()
        }

        sectionsValid = vholders.none { it }
    }

    fun removeSection(position: Int) {
        sectionAdapter.removeSection(position)
    }

    /**
     * The block array is built in a fixed order: title, excerpt, cover (or the empty-cover block
     * when the cover url is null or empty), description, and then each draft section. With two
     * sections, that makes six elements.
     */
    fun submitDraft(dataFor: Int) {
        val articleTitle = ArticleJsonBuilder.titleJson("${etTitle.text}")
        val articleExcerpt = ArticleJsonBuilder.excerptJson("${etExcerpt?.text}")
        val articleCover = ArticleJsonBuilder.coverJson(coverGallery)
        val articleEmptyCover = ArticleJsonBuilder.emptyCoverJson()
        // A null or empty description is sent as an empty description block, not left out.
        val descriptionToJSON = if (!editor.html.isNullOrEmpty()) {
            ArticleJsonBuilder.descriptionJson("${editor.html}")
        } else {
            ArticleJsonBuilder.descriptionJson("")
        }
        val articleJSONArray = JSONArray()
        articleJSONArray.put(articleTitle)
        articleJSONArray.put(articleExcerpt)
        if (coverGallery.url.isNullOrEmpty()) {
            articleJSONArray.put(articleEmptyCover)
        } else {
            articleJSONArray.put(articleCover)
        }
        articleJSONArray.put(descriptionToJSON)
        val articleSectionJSONArray =
            ArticleJsonBuilder.draftSectionsJson(sectionAdapter.getSectionData())
        if (articleSectionJSONArray.length() > 0) {
            for (i in 0 until articleSectionJSONArray.length()) {
                articleJSONArray.put(articleSectionJSONArray.get(i))
            }
        }
        // The wrapper adds the plain title, excerpt and topic text, the action code and the
        // current key. It is placed under "data" in the root object.
        val articleData = ArticleJsonBuilder.articleJson(
            etTitle.text.toString(),
            etExcerpt?.text.toString(),
            etTopic.text.toString(),
            dataFor,
            randomKey,
            articleJSONArray
        )
        val root = JSONObject()
        root.put("data", articleData)
        // The org.json tree is turned into text and parsed again as a Gson JsonObject, the type
        // that the view model calls and this code pass on. The cast holds because the root is
        // always a JSON object.
        val articleDraft = JsonParser().parse(
            root.toString()
        ) as JsonObject
        // The bundle carries the payload as text, the action code, and the key only when there is
        // one. Only the code 3 branch below uses it.
        val bundle = Bundle()
        bundle.putSerializable("data", articleDraft.toString())
        bundle.putInt("datafor", dataFor)
        if (randomKey.isNotEmpty()) {
            bundle.putString("randomKey", randomKey)
        }
        // Code 2 updates an existing article when a key is known and otherwise creates one. Code 3
        // opens the exit dialog only when sectionsValid is true. Any other code builds the payload
        // and goes no further.
        if (dataFor == 2) {
            if (randomKey.isNotEmpty()) {
                submitArticleEdit(articleDraft)
            } else {
                submitArticleView(articleDraft)
            }
        } else if (dataFor == 3 && sectionsValid) {
            // The transaction is only created to be passed to DialogFragment.show, which adds the
            // dialog and commits.
            supportFragmentManager.beginTransaction()
                .also { ft ->
                    ExitArticleDialog().apply { arguments = bundle }.show(ft, "DialogKeluarHalaman")
                }
        }
    }

    /**
     * The payload is built the same way as in submitDraft, except that the cover block is always
     * included and sections go through submitSectionsJson. Connectivity is checked only after the
     * payload is built. When offline, retry code 2 calls this method again directly, without
     * running validateAndSubmit, so the existing sectionsValid value is reused.
     */
    fun submitArticle(dataFor: Int) {
        val articleTitle = ArticleJsonBuilder.titleJson("${etTitle.text}")
        val articleExcerpt = ArticleJsonBuilder.excerptJson("${etExcerpt?.text}")
        val articleCover = ArticleJsonBuilder.coverJson(coverGallery)
        val descriptionToJSON = if (!editor.html.isNullOrEmpty()) {
            ArticleJsonBuilder.descriptionJson("${editor.html}")
        } else {
            ArticleJsonBuilder.descriptionJson("")
        }
        val articleJSONArray = JSONArray()
        articleJSONArray.put(articleTitle)
        articleJSONArray.put(articleExcerpt)
        articleJSONArray.put(articleCover)
        articleJSONArray.put(descriptionToJSON)
        val articleSectionJSONArray =
            ArticleJsonBuilder.submitSectionsJson(sectionAdapter.getSectionData())
        if (articleSectionJSONArray.length() > 0) {
            for (i in 0 until articleSectionJSONArray.length()) {
                articleJSONArray.put(articleSectionJSONArray.get(i))
            }
        }
        val articleData = ArticleJsonBuilder.articleJson(
            etTitle.text.toString(),
            etExcerpt?.text.toString(),
            etTopic.text.toString(),
            dataFor,
            randomKey,
            articleJSONArray
        )
        val root = JSONObject()
        root.put("data", articleData)
        val articleDraft =
            JsonParser().parse(root.toString()) as JsonObject
        val bundle = Bundle()
        bundle.putSerializable("data", articleDraft.toString())
        bundle.putInt("datafor", dataFor)
        if (randomKey.isNotEmpty()) {
            bundle.putString("randomKey", randomKey)
        }
        ConnectionChecker(object : ConnectionChecker.Callback {
            override fun onResult(isConnected: Boolean?) {
                if (isConnected!!) {
                    if (sectionsValid) {
                        supportFragmentManager.beginTransaction()
                            .also { ft ->
                                SubmitArticleDialog().apply { arguments = bundle }
                                    .show(ft, "DialogSubmitArticle")
                            }
                    }
                } else {
                    showConfirmDialog(2)
                }
            }
        })
    }

    /**
     * The save button is swapped for a progress bar until the result arrives. Success shows a
     * short toast, an error only restores the button, and any other status is ignored.
     */
    private fun submitArticleEdit(articleDraft: JsonObject) {
        showSaveProgress()
        viewModelArticle.updateArticle(articleDraft).observe(this, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    hideSaveProgress()
                    Toast.makeText(this, "Article berhasil diperbarui", Toast.LENGTH_SHORT).show()
                }
                Resource.Status.ERROR -> {
                    hideSaveProgress()
                }
                else -> {
                }
            }
        })
    }

    /**
     * Works like submitArticleEdit, but a success also stores the returned key and marks the draft
     * as saved. From then on, drafts are updated rather than created and preview is allowed.
     */
    private fun submitArticleView(articleDraft: JsonObject) {
        showSaveProgress()
        viewModelArticle.saveArticle(articleDraft).observe(this, Observer {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    hideSaveProgress()
                    isDraftSaved = true
                    randomKey = (it?.data?.article?.randomKey).toString()
                    if (isDraftSaved) {
                        bPreview.setColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.color_button_grey_white_active
                            )
                        )
                    } else {
                        bPreview.setColorFilter(
                            ContextCompat.getColor(
                                this,
                                R.color.color_button_grey_white
                            )
                        )
                    }
                    Toast.makeText(this, "Artikel berhasil disimpan", Toast.LENGTH_SHORT).show()
                }
                Resource.Status.ERROR -> {
                    hideSaveProgress()
                }
                else -> {
                }
            }
        })
    }

    /**
     * Opens the preview for the saved article's key. Before any successful save, a tap on preview
     * does nothing.
     */
    fun openPreview() {
        if (isDraftSaved) {
            startActivity(
                Intent(
                    this,
                    PreviewArticleActivity::class.java
                ).putExtra("randomKey", randomKey)
            )
        }
    }

    /**
     * Each call creates a new retry dialog. Retrying passes the same code to confirmAction.
     */
    private fun showConfirmDialog(position: Int) {
        val dialogCallback = object : RetryListener() {
            override fun onRetry() {
                confirmAction(position)
            }
        }
        ConnectionErrorDialog(supportFragmentManager, dialogCallback).showDialog()
    }

    /**
     * Retry codes: 1 saves a draft, 2 submits with dataFor 1, and 3 opens the preview. While still
     * offline the same dialog is shown again with the same code, so the user can keep retrying.
     */
    private fun confirmAction(position: Int) {
        // The connection is checked again at retry time, not taken from the earlier failure. The
        // result is read with !!.
        ConnectionChecker(object : ConnectionChecker.Callback {
            override fun onResult(isConnected: Boolean?) {
                if (isConnected!!) {
                    when (position) {
                        1 -> submitDraft(2)
                        2 -> submitArticle(1)
                        3 -> openPreview()
                    }
                } else {
                    showConfirmDialog(position)
                }
            }
        })
    }

    /**
     * Asks for confirmation before deleting a section that still holds content, and removes it at
     * that position only if the user confirms.
     */
    private fun showSectionDialog(position: Int) {
        DeleteSectionDialog(supportFragmentManager) {
            removeSection(position)
        }.showDialog()
    }

    /**
     * Replaces the save button with its progress bar while a save call runs.
     */
    private fun showSaveProgress() {
        bSaveDraf.gone()
        pbLoadingDraf.visible()
    }

    /**
     * Puts the save button back in place of the progress bar.
     */
    private fun hideSaveProgress() {
        pbLoadingDraf.gone()
        bSaveDraf.visible()
    }

    /**
     * Only request code 1 with RESULT_OK is handled. The result must carry a "media" MediaGallery
     * and a "mediaPosition" text. A missing media extra makes the cast throw, and a position that
     * is neither "sampul" nor digits makes toInt throw.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val media =
                            data?.extras?.getSerializable("media") as MediaGallery
                        val mePos = data!!.getStringExtra("mediaPosition")
                        // The cover path swaps the upload prompt for the cover card and loads the
                        // image center-cropped, showing a grey color if loading fails. It stores
                        // the media as coverGallery, which clears the cover alert for later
                        // validation.
                        if (mePos == "sampul") {
                            llUploadCover.gone()
                            ivInfoCoverImage.gone()
                            cvCover.visible()
                            val requestOptions = RequestOptions()
                                .centerCrop()
                                .error(R.color.md_grey_500)
                            Glide.with(this).load(media.url).apply(requestOptions).into(ivCover)
                            rlMoreCover.visible()
                            coverGallery = media
                            tvAlertCover.gone()
                        } else {
                            // Any other position is a section index; for example, "2" puts the
                            // media on the section at index 2.
                            val position = mePos!!.toInt()
                            sectionAdapter.setMedia(position, media)
                        }
                        markChanged()
                    }
                }
            }
        }
    }

    /**
     * Click handler for the main-toolbar buttons. The editor is focused first, so the command acts
     * on the description, and then the matching RichEditor command is run. The button's color and
     * checkedState are flipped from its own current state. When RichEditor later reports
     * decoration state, the listener in initViews repaints all seven buttons.
     */
    class FormatToolbarListener(
        private val editor: RichEditor,
        private val context: Context
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            if (view is NozImageButton) {
                editor.focusEditor()
                when (view.id) {
                    R.id.bMBlockquote -> editor.setBlockquote()
                    R.id.bMBold -> editor.setBold()
                    R.id.bMBullets -> editor.setBullets()
                    R.id.bMItalic -> editor.setItalic()
                    R.id.bMNumbering -> editor.setNumbers()
                    R.id.bMStrikethrough -> editor.setStrikeThrough()
                    R.id.bMUnderline -> editor.setUnderline()
                }
                if (view.checkedState) {
                    view.setColorFilter(ContextCompat.getColor(context, R.color.boulder))
                    view.toggleChecked()
                } else {
                    view.setColorFilter(ContextCompat.getColor(context, R.color.amaranth))
                    view.toggleChecked()
                }
            }
        }
    }

    /**
     * Click handler for the section toolbar, bound to the section formatter that was current when
     * it was created. It focuses that section, runs the matching command, and passes the adapter
     * the format number. Bullets is the one case that sends no number. The button then flips its
     * own color and checkedState, as in FormatToolbarListener.
     */
    class FormatClickListener(
        private val context: Context,
        private val listener: EditorFormatListener?,
        private val adapter: SectionAdapter
    ) : View.OnClickListener {

        override fun onClick(view: View?) {
            if (view is NozImageButton) {
                listener?.focus()
                when (view.id) {
                    R.id.bBlockquote -> {
                        listener?.setBlockquote()
                        adapter.applyFormat(7)
                    }
                    R.id.bBold -> {
                        listener?.setBold()
                        adapter.applyFormat(1)
                    }
                    R.id.bBullets -> {
                        listener?.setBullets()
                    }
                    R.id.bItalic -> {
                        listener?.setItalic()
                        adapter.applyFormat(2)
                    }
                    R.id.bNumbering -> {
                        listener?.setNumbering()
                        adapter.applyFormat(6)
                    }
                    R.id.bStrikethrough -> {
                        listener?.setStrikethrough()
                        adapter.applyFormat(4)
                    }
                    R.id.bUnderline -> {
                        listener?.setUnderline()
                        adapter.applyFormat(3)
                    }
                }
                if (view.checkedState) {
                    view.setColorFilter(ContextCompat.getColor(context, R.color.boulder))
                    view.toggleChecked()
                } else {
                    view.setColorFilter(ContextCompat.getColor(context, R.color.amaranth))
                    view.toggleChecked()
                }
            }
        }
    }

}
