/*
 * Shows a read-only preview of an article fetched by the "randomKey" intent extra, turning its
 * HTML body into typed items for a RecyclerView adapter. onCreate gets two view models, wires
 * views and two bottom sheets in setupViews, then observes the article. On success, bindArticle
 * fills the author views and appends header, cover and parsed body items to the list the adapter
 * shares. A "preview-type" extra of "preview-rejected" or "preview-revision" decides the sheet
 * texts, the reason shown in a web view, and where the revision button leads. A second sheet
 * confirms deletion and finishes the activity when deletion succeeds.
 */
package com.alnonia.alnonia.ui.editor.previewarticle

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.alnonia.alnonia.IDNApp
import com.alnonia.alnonia.R
import com.alnonia.alnonia.data.local.ProfileSaver
import com.alnonia.alnonia.data.remote.ArticleResponse2
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.util.ViewUtils
import com.alnonia.alnonia.models.obj.User
import com.alnonia.alnonia.ui.article.ArticleHeaderItem
import com.alnonia.alnonia.ui.article.ArticleLinkItem
import com.alnonia.alnonia.ui.article.DeleteArticleViewModel
import com.alnonia.alnonia.ui.article.EditorsPickItem
import com.alnonia.alnonia.ui.article.EmbedItem
import com.alnonia.alnonia.ui.article.HeadingItem
import com.alnonia.alnonia.ui.article.HtmlItem
import com.alnonia.alnonia.ui.article.ImageItem
import com.alnonia.alnonia.ui.article.PreviewItem
import com.alnonia.alnonia.ui.article.TextItem
import com.alnonia.alnonia.ui.article.YoutubeItem
import com.alnonia.alnonia.ui.editor.EditorActivity
import com.alnonia.alnonia.ui.editor.editarticle.EditArticleActivity
import com.alnonia.alnonia.ui.article.ArticleDetailAdapter as PreviewAdapter
import com.alnonia.alnonia.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_preview_article.*
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * Registers itself as the click listener for the back row and the revision button; the other
 * controls use the small listener classes at the end.
 */
class PreviewArticleActivity : BaseActivity(), View.OnClickListener {

    private lateinit var viewModel: ArticleViewModel
    private lateinit var viewModelDelArticle: DeleteArticleViewModel

    /**
     * The same list instance is handed to the adapter, so bindArticle only appends to it and then
     * notifies the adapter.
     */
    private lateinit var items: ArrayList<PreviewItem>
    private lateinit var adapter: PreviewAdapter
    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_article)

        // ViewModelProvider(this) scopes both view models to this activity, so they outlive
        // configuration changes.
        viewModel = ViewModelProvider(this).get(ArticleViewModel::class.java)
        viewModelDelArticle = ViewModelProvider(this).get(DeleteArticleViewModel::class.java)

        // setupViews must run first: bindArticle uses the lateinit items and adapter, which would
        // throw UninitializedPropertyAccessException if still unset.
        setupViews()

        observeArticle()
    }

    /**
     * Observe article data when the activity loaded
     */
    fun observeArticle() {
        // Emissions map to three states: LOADING goes to an empty placeholder, ERROR to a toast,
        // and SUCCESS to bindArticle with possibly null data.
        viewModel.loadArticle(intent.getStringExtra("randomKey")).observe(this,
            Observer { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> showLoadingPlaceholder()
                    Resource.Status.ERROR -> showPreviewError()
                    Resource.Status.SUCCESS -> bindArticle(resource.data)
                }
            }
        )
    }

    private fun setupViews() {

        // Passing a null typeface with BOLD keeps the default family and only changes the style.
        findViewById<TextView>(R.id.tvHeaderTitle).setTypeface(null, Typeface.BOLD)
        findViewById<TextView>(R.id.tvTittleBottomSheet).setTypeface(null, Typeface.BOLD)
        findViewById<TextView>(R.id.tvAuthor).setTypeface(null, Typeface.BOLD)

        // sheetBehavior drives the main bottom sheet; sheetBehaviorDelete drives the delete
        // confirmation sheet.
        val bottomSheet = findViewById<View>(R.id.bottom_sheet)
        val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
        val sheetBehaviorDelete = BottomSheetBehavior.from(findViewById<View>(R.id.bsDeleteArticle))

        // setupPreviewState may finish the activity if reading the extras throws, but setup still
        // continues afterward.
        setupPreviewState(bottomSheet)

        items = ArrayList()
        adapter = PreviewAdapter(items, lifecycle, null)

        layoutManager = LinearLayoutManager(this)
        recyclerView.run {
            layoutManager = this@PreviewArticleActivity.layoutManager
            adapter = this@PreviewArticleActivity.adapter
            // Keeps up to 20 off-screen item views attached so scrolling back to them avoids
            // rebinding, which matters for heavy embed and video rows.
            setItemViewCacheSize(20)
            addOnScrollListener(CollapseOnScrollListener(sheetBehavior))
        }

        ll_back.setOnClickListener(this)

        bRevisi.setOnClickListener(this)

        // Opens the delete sheet only when the main sheet is expanded, collapsing the main sheet
        // at the same time.
        rlDeleteArticle.setOnClickListener(ToggleSheetClickListener(sheetBehavior, sheetBehaviorDelete))

        rlCancel.setOnClickListener(CollapseSheetClickListener(sheetBehaviorDelete))
        rlCloseDelete.setOnClickListener(CollapseDeleteSheetClickListener(sheetBehaviorDelete))
        rlToggle.setOnClickListener(ToggleSheetOnClickListener(sheetBehavior))

        // Hides the confirm button behind a spinner, then observes the delete call for the same
        // key. SUCCESS closes the preview, ERROR restores the button and toasts, and LOADING is
        // ignored. Each tap starts a new observation.
        bYesDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showDeleteProgress()
                viewModelDelArticle.deleteArticle(intent.getStringExtra("randomKey")).observe(this@PreviewArticleActivity,
                    Observer { resource ->
                        when (resource.status) {
                            Resource.Status.SUCCESS -> {
                                hideDeleteProgress()
                                finish()
                            }
                            Resource.Status.ERROR -> {
                                hideDeleteProgress()
                                ViewUtils.toast(this@PreviewArticleActivity, "Try Again!")
                            }
                            else -> {
                            }
                        }
                    }
                )
            }

        })

        // Swaps the arrow icon to match the sheet; dragging, settling and hidden states leave the
        // icon as it was.
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback(){
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when(newState){
                    BottomSheetBehavior.STATE_EXPANDED -> findViewById<ImageView>(R.id.ivToggle).setImageResource(R.drawable.ic_arrow_down_doublecolor)
                    BottomSheetBehavior.STATE_COLLAPSED -> findViewById<ImageView>(R.id.ivToggle).setImageResource(R.drawable.ic_arrow_up_double_color)
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        sheetBehaviorDelete.addBottomSheetCallback(EmptySheetCallback())
    }


    /**
     * Handle UI when error message has been received
     */
    private fun showPreviewError() {
        Toast.makeText(this, "Preview Error!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Handle UI when article has been loaded
     */
    private fun bindArticle(data: ArticleResponse2?) {
        // When data or any field is null, the header falls back to empty strings and a release
        // date of 0, and the cover to an empty URL.
        val article = data?.article

        bindAuthor(article?.author)

        items.add(
            ArticleHeaderItem(
                article?.title ?: "",
                article?.category?.categorySlug ?: "",
                article?.excerpt ?: "",
                article?.releaseDate ?: 0
            )
        )
        items.add(
            ImageItem(
                article?.cover?.imageUrl ?: "",
                article?.cover?.sourceName
            )
        )

        // The body is parsed after the header and cover are added, so the list order is header,
        // cover, then body blocks.
        parseBody(article?.description ?: "", items)

        adapter.notifyDataSetChanged()
    }

    /**
     * Swaps the confirm control for the spinner while the delete request runs; hideDeleteProgress
     * reverses the swap.
     */
    private fun showDeleteProgress() {
        val pb = findViewById<ProgressBar>(R.id.pbDeleteLoading)
        ViewUtils.show(pb)
        val rl_del = findViewById<RelativeLayout>(R.id.bYesDelete)
        ViewUtils.hide(rl_del)
    }

    private fun hideDeleteProgress(){
        val pb = findViewById<ProgressBar>(R.id.pbDeleteLoading)
        ViewUtils.hide(pb)
        val rl_del = findViewById<RelativeLayout>(R.id.bYesDelete)
        ViewUtils.show(rl_del)
    }

    /**
     * Nothing is shown while the article is loading
     */
    private fun showLoadingPlaceholder() {
    }

    /**
     * Parse article body to recyclerview items
     */
    private fun parseBody(body: String, items: ArrayList<PreviewItem>) {
        // Each child of the list is expected to hold a link as its first element; a child with no
        // elements makes the !! throw.
        fun addEditorsPick(element: Element) {
            val listTitle = ArrayList<String>()
            val listLink = ArrayList<String>()
            for (child in element.children()) {
                val link = child.children().first()!!
                listLink.add(link.attr("href"))
                listTitle.add(link.html().replace("&nbsp;", " ").trim())
            }

            // Both lists grow together, so this only skips an empty list, which then adds no item.
            if (listTitle.size != 0 && listLink.size != 0) {
                items.add(EditorsPickItem(listTitle, listLink))
            }
        }
        fun addArticleLink(element: Element) {
            // An element without href gives an empty link.
            val link = element.attr("href").trim()

            // Strips bare tags such as <strong> or </b> but not tags with attributes; "&nbsp;"
            // becomes a space. Example: "<strong>Baca juga:</strong>&nbsp;Judul" gives "Baca juga:
            // Judul".
            val title = Regex("</*\\w+>")
                .replace(element.html(), "")
                .replace("&nbsp;", " ")
                .trim()

            items.add(ArticleLinkItem(title = title, link = link))
        }

        // Only top-level body elements are walked. Tags not matched below, such as h3 or table,
        // are dropped, and nested content is handled only inside the branch for its parent.
        for (el in Jsoup.parse(body).body().children()) {
            when (el.tagName()) {
                "p" -> {
                    // A paragraph becomes a link item only when its first child element is an <a>
                    // whose inner HTML contains "Baca juga:" (capital or small B and J), or when
                    // it starts <em><strong><a>. The em path does not check the text. Text nodes
                    // are not children here, so "<p>See <a href='x'>Baca juga: Foo</a> now</p>"
                    // yields only ArticleLinkItem("Baca juga: Foo", "x"), and the words around the
                    // link are dropped. Every other paragraph becomes a TextItem of its inner
                    // HTML.
                    val el_children = el.children()
                    if (el_children.size > 0 ){
                        if(el_children.first()!!.tagName() == "a"){
                            val pattern = "[bB]aca [jJ]uga:"
                            val valuesToCheck = el_children.first()!!.html()
                            if(Regex(pattern).containsMatchIn(valuesToCheck) == true){
                                addArticleLink(el_children.first()!!)
                            } else {
                                items.add(TextItem(msg = el.html()))
                            }
                        }else if (el_children.first()!!.tagName() == "em"){
                            if(el_children.first()!!.children().size > 0 && el_children.first()!!.children().first()!!.tagName() == "strong"){
                                if (el_children.first()!!.children().first()!!.children().size > 0 && el_children.first()!!.children().first()!!.children().first()!!.tagName() == "a"){
                                    addArticleLink(el_children.first()!!.children().first()!!.children().first()!!)
                                }else{
                                    items.add(TextItem(msg = el.html()))
                                }
                            }else{
                                items.add(TextItem(msg = el.html()))
                            }
                        }else{
                            items.add(TextItem(msg = el.html()))
                        }
                    }else{
                        items.add(TextItem(msg = el.html()))
                    }
                }
                "h2" -> {
                    // Headings keep their inner HTML, so inline tags such as <b> reach the
                    // adapter.
                    items.add(HeadingItem(msg = el.html()))
                }
                "ol" -> {
                    // Lists keep their outer HTML, including the <ol> or <ul> tag itself, so the
                    // list markup survives, unlike paragraphs.
                    items.add(TextItem(msg = el.toString()))
                }
                "ul" -> {
                    items.add(TextItem(msg = el.toString()))
                }
                "div" -> {
                    // An embed-image div must have at least one child element, or first()!!
                    // throws. For an img, the caption is the second child's HTML only when that
                    // child is a span.
                    if (el.hasClass("embed-image")) {
                        when (el.children().first()!!.tagName()) {
                            "img" -> {
                                items.add(
                                    ImageItem(
                                        url = el.children().first()!!.attr("src"),
                                        caption = if (el.children().size > 1 && el.children()[1].tagName() == "span")
                                            el.children()[1].html()
                                        else null
                                    )
                                )
                            }
                            "embed" -> {
                                // Only sources containing "youtube" are kept, and only the last
                                // path segment is passed on: ".../embed/abc123" gives "abc123". A
                                // query string stays attached to that segment.
                                val youtubeUrl = el.children().first()!!.attr("src")
                                if (youtubeUrl.contains("youtube"))
                                    items.add(YoutubeItem(url = youtubeUrl.split("/").last()))
                            }
                        }
                    } else if (el.hasClass("editors-pick")) {
                        // select searches all descendants for the first ul; a div without one
                        // makes the !! throw.
                        addEditorsPick(el.select("ul").first()!!)
                    } else if (el.hasClass("fb-post")) {
                        // Facebook posts take the URL from the div's own data-href. A div without
                        // any of the three classes adds nothing.
                        items.add(EmbedItem(url = el.attr("data-href"), embedType = "facebook"))
                    }
                }
                "blockquote" -> {
                    // Instagram and Twitter embeds take the href of the blockquote's first child
                    // element. Any other blockquote is kept as raw inner HTML.
                    if (el.hasClass("instagram-media")) {
                        items.add(
                            EmbedItem(
                                url = el.children().first()!!.attr("href"),
                                embedType = "instagram"
                            )
                        )
                    } else if (el.hasClass("twitter-tweet")) {
                        items.add(
                            EmbedItem(
                                url = el.children().first()!!.attr("href"),
                                embedType = "twitter"
                            )
                        )
                    } else {
                        items.add(HtmlItem(msg = el.html()))
                    }
                }
            }
        }
    }


    /**
     * Bind article author data to views
     */
    private fun bindAuthor(author: User?) {
        // A null author leaves the name empty. The avatar URL comes from ProfileSaver rather than
        // from author, shown as a circle with the default avatar as placeholder.
        findViewById<TextView>(R.id.tvAuthor).text = author?.username
        Glide.with(this).load(ProfileSaver(IDNApp.getContext()).getAvatarUrl()).placeholder(R.drawable.img_avatar_default).circleCrop().into(ivPicProfile)

        // Comparing with true counts a null author or a null flag as a community writer.
        if (author?.isVerified == true) {
            tvAuthorStatus.text = getString(R.string.verified_writer)
        } else {
            tvAuthorStatus.text = getString(R.string.community_writer)
        }
    }

    /**
     * Everything here runs inside one try, so an exception from any step, including the analytics
     * call, shows a toast and finishes the activity.
     */
    private fun setupPreviewState(bsBotom: View) {
        try {
            if (intent.getStringExtra("preview-type") != null) {
                if (intent.getStringExtra("preview-type") == "preview-rejected" || intent.getStringExtra("preview-type") == "preview-revision" ){
                    ViewUtils.show(bsBotom)
                    applyPreviewTypeHeader()
                }
            }

            // The reason text loads only when "article-title" is present. A rejected preview shows
            // a fixed string resource instead of intent text.
            if (intent.getStringExtra("article-title") != null){
                if (intent.getStringExtra("preview-type") == "preview-revision"){
                    loadRevisionReason()
                }else if (intent.getStringExtra("preview-type") == "preview-rejected"){
                    webview.loadData(getString(R.string.text_explain_article_rejected), "text/html; charset=utf-8", "utf-8")
                }
            }

            // Records this screen's name with Firebase Analytics as the current screen.
            FirebaseAnalytics.getInstance(application)
            .setCurrentScreen(this@PreviewArticleActivity, "PreviewArticleActivity", null)

        }catch (e: Exception){
            ViewUtils.toast(applicationContext,"Terjadi error dalam parsing data")
            finish()
        }
    }

    /**
     * Prefers the "revision-reason" HTML and falls back to the article title. The fallback's !!
     * holds because setupPreviewState calls this only after checking "article-title" is non-null.
     */
    private fun loadRevisionReason(){
        if (intent.getStringExtra("revision-reason") != null){
            webview.loadData(intent.getStringExtra("revision-reason")!!, "text/html; charset=utf-8", "utf-8" )
        }else {
            webview.loadData(intent.getStringExtra("article-title")!!, "text/html; charset=utf-8", "utf-8" )
        }
    }

    /**
     * Any other preview type leaves the layout's default texts unchanged.
     */
    private fun applyPreviewTypeHeader() {
        val type = intent.getStringExtra("preview-type")
        if(type == "preview-rejected"){
            tvRevisi.text = getString(R.string.text_create_new)
            tvTittleBottomSheet.text = getString(R.string.text_wah_your_article_rejected)
        }else if( type == "preview-revision"){
            tvRevisi.text = getString(R.string.text_revision)
            tvTittleBottomSheet.text = getString(R.string.text_point_revision)
        }
    }

    /**
     * For a rejected preview, the button starts a blank EditorActivity. For a revision, it opens
     * EditArticleActivity with the key under "random_key", not the incoming "randomKey". Any other
     * type does nothing. This activity stays open in all cases.
     */
    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.bRevisi -> {
                if (intent.getStringExtra("preview-type") == "preview-rejected") {
                    startActivity(Intent(this, EditorActivity::class.java))
                } else if (intent.getStringExtra("preview-type") == "preview-revision") {
                    startActivity(Intent(this, EditArticleActivity::class.java).putExtra("random_key", intent.getStringExtra("randomKey")))
                }
            }
            R.id.ll_back -> onBackPressed()
        }
    }

    /**
     * Any scroll state change, including the end of a scroll, collapses the main sheet if it is
     * expanded.
     */
    private class CollapseOnScrollListener(private val behavior: BottomSheetBehavior<*>) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED)
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * A no-op callback registered on the delete sheet.
     */
    private class EmptySheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {

        }

    }

    /**
     * Collapses the sheet only from the expanded state; any other state is left alone.
     */
    private class CollapseSheetClickListener(private val behavior: BottomSheetBehavior<*>): View.OnClickListener{
        override fun onClick(view: View?) {
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED){
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Same rule as CollapseSheetClickListener, attached to the delete sheet's close control.
     */
    private class CollapseDeleteSheetClickListener(private val behavior: BottomSheetBehavior<*>): View.OnClickListener{
        override fun onClick(view: View?) {
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED){
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Flips between expanded and collapsed; taps while dragging, settling or hidden are ignored.
     */
    private class ToggleSheetOnClickListener(private val behavior: BottomSheetBehavior<*>):View.OnClickListener{
        override fun onClick(view: View?) {
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else if ( behavior.state == BottomSheetBehavior.STATE_COLLAPSED ) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * clicking rlDeleteArticle, as toggleclicklistener
     * to open bsDeleteArticle
     * when open bsDeleteArticle, close bsBottom
     */
    private class ToggleSheetClickListener(private val behavior: BottomSheetBehavior<*>, private val behavior2: BottomSheetBehavior<*>): View.OnClickListener{
        /**
         * If the main sheet is not expanded, the tap does nothing, so the delete sheet cannot open
         * from a collapsed main sheet.
         */
        override fun onClick(view: View?) {
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                behavior2.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }


}
