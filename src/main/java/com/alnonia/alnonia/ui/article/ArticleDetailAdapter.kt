/*
 * Renders an article detail screen as a RecyclerView list of typed parts. getItemViewType maps
 * each ArticleDetailPart subclass to an integer code. onCreateViewHolder maps that code to a
 * nested view holder built from the matching layout. onBindViewHolder then casts the part to the
 * type that holder expects and passes it to the holder's bind method. The answers and choices maps
 * are shared by every quiz choice holder, so picks made in one question survive rebinding and
 * recycling.
 */
package com.alnonia.alnonia.ui.article

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.flexbox.FlexboxLayoutManager
import com.alnonia.alnonia.R
import com.alnonia.alnonia.databinding.PartArticledetailCommentBinding
import com.alnonia.alnonia.databinding.PartArticledetailEditorialBinding
import com.alnonia.alnonia.databinding.PartArticledetailEditorpickBinding
import com.alnonia.alnonia.databinding.PartArticledetailHeaderBinding
import com.alnonia.alnonia.databinding.PartArticledetailLinkBinding
import com.alnonia.alnonia.databinding.PartArticledetailParagraphBinding
import com.alnonia.alnonia.databinding.PartArticledetailPhotoBinding
import com.alnonia.alnonia.databinding.PartArticledetailQuizchoicesBinding
import com.alnonia.alnonia.databinding.PartArticledetailQuizresultbuttonsBinding
import com.alnonia.alnonia.databinding.PartArticledetailQuoteBinding
import com.alnonia.alnonia.databinding.PartArticledetailRelatedBinding
import com.alnonia.alnonia.databinding.PartArticledetailStartquizBinding
import com.alnonia.alnonia.databinding.PartArticledetailTagsBinding
import com.alnonia.alnonia.databinding.PartArticledetailTitleBinding
import com.alnonia.alnonia.databinding.PartArticledetailWebviewBinding
import com.alnonia.alnonia.databinding.PartArticledetailYoutubeBinding
import com.alnonia.alnonia.ui.URLSpanListener
import com.alnonia.alnonia.util.component.GridSpacingItemDecoration
import com.alnonia.alnonia.util.dpToPx
import com.alnonia.alnonia.util.formatDate
import com.alnonia.alnonia.util.formatOrderedList
import com.alnonia.alnonia.util.formatUnorderedList
import com.alnonia.alnonia.util.hide
import com.alnonia.alnonia.util.inflate
import com.alnonia.alnonia.util.parseHtml
import com.alnonia.alnonia.util.show
import com.alnonia.alnonia.util.showLoading
import com.alnonia.alnonia.util.toSpannable
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import java.net.URLEncoder
import media.idn.core.framework.wrapper.AccountWrapper
import org.apache.commons.text.StringEscapeUtils

/**
 * The listener is shared by the holders that report link, editorial, comment, login and
 * related-article actions, and the lifecycle goes only to YouTube holders. answers and choices
 * default to new empty maps keyed by question number. QuizImageChooserViewHolder changes them in
 * place, so a caller that passes its own maps sees the picks the user made.
 */
class ArticleDetailAdapter (
        private val items: ArrayList<ArticleDetailPart>,
        private val lifecycle: Lifecycle,
        private val listener: ArticleDetailListener?,
        private val answers: HashMap<Int, Int> = HashMap(),
        private val choices: HashMap<Int, Int> = HashMap()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    override fun getItemCount(): Int = items.size

    /**
     * Any part not matched here, TitlePart included, falls to code 0x0, which onCreateViewHolder
     * turns into a TitleViewHolder. The codes must stay in step with the when in
     * onCreateViewHolder, one code per holder type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PhotoPart -> 0x1
            is ParagraphPart -> 0x2
            is HeaderPart -> 0x3
            is LinkPart -> 0x4
            is EditorPickPart -> 0x5
            is SeparatorPart -> 0x6
            is TagsPart -> 0x7
            is EditorialPart -> 0x8
            is RelatedPart -> 0x9
            is QuotePart -> 0xA
            is YoutubePart -> 0xB
            is WebviewPart -> 0xC
            is CommentPart -> 0xD
            is QuizChoicesPart -> 0xE
            is QuizResultButtonsPart -> 0xF
            is QuizStartButtonPart -> 0x10
            is LoadingPart -> 0x11
            else -> 0x0
        }
    }

    /**
     * The casts rely on the pairing between getItemViewType and onCreateViewHolder: a holder
     * receives only the part type whose code produced it, so every part that reaches code 0x0 must
     * be a TitlePart for its cast to hold. Separator and loading holders are not listed here and
     * get no binding at all.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val part = items[position]
        when (holder) {
            is TitleViewHolder -> holder.bindTitle(part as TitlePart)
            is PhotoViewHolder -> holder.bindPhoto(part as PhotoPart)
            is ParagraphViewHolder -> holder.bindParagraph(part as ParagraphPart)
            is HeaderViewHolder -> holder.bindHeader(part as HeaderPart)
            is LinkViewHolder -> holder.bindLink(part as LinkPart)
            is EditorPickViewHolder -> holder.bindLinks(part as EditorPickPart)
            is TagsViewHolder -> holder.bindTags(part as TagsPart)
            is EditorialViewHolder -> holder.bindAvatars(part as EditorialPart)
            is ArticleRelatedViewHolder -> holder.bindRelated(part as RelatedPart)
            is QuoteViewHolder -> holder.bindQuote(part as QuotePart)
            is YoutubeViewHolder -> holder.bindVideo(part as YoutubePart)
            is WebviewViewHolder -> holder.bindWebview(part as WebviewPart)
            is CommentViewHolder -> holder.bindComment(part as CommentPart)
            is QuizImageChooserViewHolder -> holder.bindChoices(part as QuizChoicesPart)
            is QuizResultButtonsViewHolder -> holder.bindButtons(part as QuizResultButtonsPart)
            is QuizStartButtonViewHolder -> holder.bindStartButton(part as QuizStartButtonPart)
        }
    }

    /**
     * Codes outside the table fall back to the title layout, the same as code 0x0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0x0 -> TitleViewHolder(parent.inflate(R.layout.part_articledetail_title, false))
            0x1 -> PhotoViewHolder(parent.inflate(R.layout.part_articledetail_photo, false))
            0x2 -> ParagraphViewHolder(parent.inflate(R.layout.part_articledetail_paragraph, false), listener)
            0x3 -> HeaderViewHolder(parent.inflate(R.layout.part_articledetail_header, false))
            0x4 -> LinkViewHolder(parent.inflate(R.layout.part_articledetail_link, false), listener)
            0x5 -> EditorPickViewHolder(parent.inflate(R.layout.part_articledetail_editorpick, false), listener)
            0x6 -> SeparatorViewHolder(parent.inflate(R.layout.part_articledetail_separator, false))
            0x7 -> TagsViewHolder(parent.inflate(R.layout.part_articledetail_tags, false))
            0x8 -> EditorialViewHolder(parent.inflate(R.layout.part_articledetail_editorial, false), listener)
            0x9 -> ArticleRelatedViewHolder(parent.inflate(R.layout.part_articledetail_related, false), listener)
            0xA -> QuoteViewHolder(parent.inflate(R.layout.part_articledetail_quote, false))
            // Only the YouTube holder takes the lifecycle, which it registers its player view with
            // in its init block.
            0xB -> YoutubeViewHolder(parent.inflate(R.layout.part_articledetail_youtube, false), lifecycle)
            0xC -> WebviewViewHolder(parent.inflate(R.layout.part_articledetail_webview, false))
            0xD -> CommentViewHolder(parent.inflate(R.layout.part_articledetail_comment, false), listener)
            // Every quiz choice holder gets the same two map instances, so all questions write
            // into one pair of maps.
            0xE -> QuizImageChooserViewHolder(parent.inflate(R.layout.part_articledetail_quizchoices, false), answers, choices)
            0xF -> QuizResultButtonsViewHolder(parent.inflate(R.layout.part_articledetail_quizresultbuttons, false))
            0x10 -> QuizStartButtonViewHolder(parent.inflate(R.layout.part_articledetail_startquiz, false))
            0x11 -> LoadingViewHolder(parent.inflate(R.layout.section_holder_progress_bar, false))
            else -> TitleViewHolder(parent.inflate(R.layout.part_articledetail_title, false))
        }

    }

    class TitleViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        private val binding = PartArticledetailTitleBinding.bind(view)

        fun bindTitle(item: TitlePart) {
            binding.apply {
                title.text = item.title
                category.text = item.category
                excerpt.text = item.excerpt
                date.text = formatDate(item.date)
            }
            // When showDate is false, the whole row holding the date and the subcategory is
            // hidden, not only the date text.
            if (!item.showDate) {
                binding.dateAndSubCategory.hide()
            }
        }


    }

    class HeaderViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailHeaderBinding.bind(view)

        fun bindHeader(item: HeaderPart) {
            // toString flattens the parsed HTML to plain characters, so any span styling from the
            // markup is dropped before trimming.
            binding.text.text = item.text.parseHtml().toString().trim()
        }

    }

    class ParagraphViewHolder(val view: View, val listener: ArticleDetailListener?) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailParagraphBinding.bind(view)

        /**
         * Picks a renderer by the text's prefix. A paragraph that begins exactly with <ul> or <ol>
         * goes to the list formatters, and anything else becomes a spannable whose links go
         * through the URLSpanListener below. The check is case sensitive and needs the tag at
         * position 0, so a list with leading whitespace takes the generic branch.
         */
        fun bindParagraph(item: ParagraphPart) {
            when {
                item.text.startsWith("<ul>") -> binding.text.text = formatUnorderedList(item.text, view.context).trim()
                item.text.startsWith("<ol>") -> binding.text.text = formatOrderedList(item.text, view.context).trim()
                else -> {
                    binding.run {
                        text.text = item.text.toSpannable(object : URLSpanListener {
                            // Links to the site host tested below whose path splits into more than
                            // four pieces go to the listener, and everything else opens through an
                            // ACTION_VIEW intent. Splitting keeps the leading empty piece and any
                            // trailing one. So /a/b/c gives four pieces and leaves the app, while
                            // /a/b/c/ and /a/b/c/d give five and are handled in the app.
                            override fun onUrlClick(url: String) {
                                val uri = Uri.parse(url)
                                when {
                                    // Article links on the site itself open inside the app
                                    uri.host.equals("www.newsportal.example") && uri.path!!.split("/").size > 4 -> listener?.onLinkClick(url)
                                    else -> view.context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                                        data = Uri.parse(url)
                                    })
                                }
                            }

                            // Link spans take the accent color and drop the default underline.
                            override fun styleSpan(ds: TextPaint) {
                                ds.color = ContextCompat.getColor(view.context, R.color.IDNColorAccent)
                                ds.isUnderlineText = false
                            }
                        }).trim()
                        // Without LinkMovementMethod the TextView would not pass taps to the URL
                        // spans, so onUrlClick would never run.
                        text.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }

    }

    class LinkViewHolder(private val view: View, private val listener: ArticleDetailListener?) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailLinkBinding.bind(view)

        /**
         * The whole text view is the click target, and it reports the part's url rather than any
         * link inside the HTML text.
         */
        fun bindLink(item: LinkPart) {
            binding.text.text = item.text.parseHtml().toString().trim()
            binding.text.setOnClickListener {
                listener?.onLinkClick(item.url)
            }

        }
    }

    class EditorPickViewHolder(private val view: View, private val listener: ArticleDetailListener?) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailEditorpickBinding.bind(view)

        /**
         * Expects at least three titles and three urls, paired by index: title i with url i. Each
         * click lambda captures this item, so a recycled holder reports the urls of the part bound
         * last.
         */
        fun bindLinks(item: EditorPickPart) {
            binding.run {
                firstLink.text = item.titles[0].parseHtml().toString().trim()
                secondLink.text = item.titles[1].parseHtml().toString().trim()
                thirdLink.text = item.titles[2].parseHtml().toString().trim()
                firstLink.setOnClickListener {
                    listener?.onLinkClick(item.urls[0])
                }
                secondLink.setOnClickListener {
                    listener?.onLinkClick(item.urls[1])
                }
                thirdLink.setOnClickListener {
                    listener?.onLinkClick(item.urls[2])
                }
            }
        }
    }

    class EditorialViewHolder(private val view: View, private val listener: ArticleDetailListener?) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailEditorialBinding.bind(view)


        /**
         * Used whenever there are three editors or fewer, where no overflow count is needed.
         */
        private fun hideCounter() {
            binding.more.visibility = View.GONE
            binding.counter.visibility = View.GONE
        }

        private fun loadAvatar(url: String, image: ImageView) {
            image.load(url)
        }

        /**
         * Shows up to three avatars, plus a +N counter for the rest. Sizes one to three hide the
         * unused avatar slots and the counter. Four or more fill all three slots and set the
         * counter to size minus three, so seven editors show three avatars and "+4".
         */
        fun bindAvatars(item: EditorialPart) {
            // The index order decides placement: editor 0 goes into avatar1, editor 1 into avatar2
            // and editor 2 into avatar3.
            val images = arrayOf(binding.avatar1, binding.avatar2, binding.avatar3).toList()

            // An empty list hides the whole editorial block, along with its click target.
            if (item.editors.isEmpty()) {
                binding.editorialContent.hide()
            } else {
                // The full editor list is passed on click, not only the three whose avatars are
                // shown.
                binding.editorialContent.setOnClickListener { listener?.onEditorialClick(item.editors) }
                when (item.editors.size) {
                    0x1 -> {
                        // Indexes 1 and 2 are avatar2 and avatar3, leaving only the first slot
                        // visible.
                        for (i in 1..2) {
                            images[i].visibility = View.GONE
                        }
                        hideCounter()
                        loadAvatar(item.editors[0].avatar ?: "", binding.avatar1)
                    }
                    0x2 -> {
                        binding.avatar3.visibility = View.GONE
                        hideCounter()
                        for (i in 0..1) {
                            val avatar = item.editors[i].avatar ?: ""
                            loadAvatar(avatar, images[i])
                        }
                    }
                    0x3 -> {
                        hideCounter()
                        for (i in 0..2) {
                            val avatar = item.editors[i].avatar ?: ""
                            loadAvatar(avatar, images[i])
                        }
                    }
                    else -> {
                        for (i in 0..2) {
                            val avatar = item.editors[i].avatar ?: ""
                            loadAvatar(avatar, images[i])
                        }
                        binding.counter.text = "+" + ((item.editors.size) - 3).toString()

                    }
                }
            }
        }
    }

    class SeparatorViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {}

    /**
     * Builds an HTML embed for a social post from the part's type and url and hands it to the web
     * view's loadHtml.
     */
    class WebviewViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailWebviewBinding.bind(view)

        /**
         * escapeHtml4 leaves the apostrophe as is, and the embeds put the URL inside single-quoted
         * href attributes, so it is turned into &#39; to keep the value from closing the attribute
         * early.
         */
        private fun escapeAttribute(value: String): String =
                StringEscapeUtils.escapeHtml4(value).replace("'", "&#39;")

        /**
         * The url is placed unchanged inside a single-quoted href, so the caller passes it through
         * escapeAttribute first.
         */
        private fun buildInstagramEmbed(url: String): String {
            return "<blockquote class=\"instagram-media\" data-instgrm-captioned=\"\" data-instgrm-version=\"8\" style=\" background:#FFF; border:0; border-radius:3px; box-shadow:0 0 1px 0 rgba(0,0,0,0.5),0 1px 10px 0 rgba(0,0,0,0.15); margin: 1px; max-height:700px; max-width:658px; padding:0; width:99.375%; width:-webkit-calc(100% - 2px); width:calc(100% - 2px);\"><div style=\"padding:8px;\"> <div style\" background:#F8F8F8; height: 100%; line-height:0; margin-top:40px; padding:62.4537037037% 0; text-align:center; width:100%;\"> <div style=\" background:url(data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACwAAAAsCAMAAAApWqozAAAABGdBTUEAALGPC/xhBQAAAAFzUkdCAK7OHOkAAAAMUExURczMzPf399fX1+bm5mzY9AMAAADiSURBVDjLvZXbEsMgCES5/P8/t9FuRVCRmU73JWlzosgSIIZURCjo/ad+EQJJB4Hv8BFt+IDpQoCx1wjOSBFhh2XssxEIYn3ulI/6MNReE07UIWJEv8UEOWDS88LY97kqyTliJKKtuYBbruAyVh5wOHiXmpi5we58Ek028czwyuQdLKPG1Bkb4NnM+VeAnfHqn1k4+GPT6uGQcvu2h2OVuIf/gWUFyy8OWEpdyZSa3aVCqpVoVvzZZ2VTnn2wU8qzVjDDetO90GSy9mVLqtgYSy231MxrY6I2gGqjrTY0L8fxCxfCBbhWrsYYAAAAAElFTkSuQmCC); display:block; height:44px; margin:0 auto -44px; position:relative; top:-22px; width:44px;\"></div></div> <p style=\" margin:8px 0 0 0; padding:0 4px;\"> <a href='$url' ></a></p> </div></blockquote><script async=\"\" defer=\"\" src=\"https://www.instagram.com/embed.js\"></script>"
        }

        /**
         * Here the url sits in a query parameter of the iframe src, so it is percent-encoded as
         * UTF-8 instead of HTML-escaped. For example, an & in the post url becomes %26 and cannot
         * start a new parameter.
         */
        private fun buildFacebookEmbed(url: String): String {
            return "<iframe src=\"https://www.facebook.com/plugins/post.php?href=${URLEncoder.encode(url, "UTF-8")}&width=550&show_text=true&height=340&appId\" width=\"100%\" height=\"500\" style=\"border:none;overflow:hidden\" scrolling=\"no\" frameborder=\"0\" allowTransparency=\"true\" allow=\"encrypted-media\"></iframe>"
        }

        /**
         * As with the Instagram embed, the url goes unchanged into a single-quoted href, and the
         * caller escapes it with escapeAttribute beforehand.
         */
        private fun buildTwitterEmbed(url: String): String {
            return "<blockquote class='twitter-tweet' data-lang='en' style=\" background:#FFF; border:0; border-radius:3px; box-shadow:0 0 1px 0 rgba(0,0,0,0.5),0 1px 10px 0 rgba(0,0,0,0.15); margin: 1px; max-height:600px; max-width:658px; padding:0; width:100%;\"> <div style=\" background:#F8F8F8; height: 100%; width:100%;\"><a href='$url' ></a></div></blockquote><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>"
        }

        /**
         * Types are compared exactly and case sensitively, and any other type gets no embed
         * markup.
         */
        fun bindWebview(item: WebviewPart) {
            binding.webView.loadHtml(
                    when (item.type) {
                        "instagram" -> buildInstagramEmbed(escapeAttribute(item.url))
                        "facebook" -> buildFacebookEmbed(item.url)
                        "twitter" -> buildTwitterEmbed(escapeAttribute(item.url))
                        else -> ""
                    }
            )
        }
    }

    /**
     * Cues the bound video on a player that becomes available later. The init block registers the
     * player view with the lifecycle and waits for onReady. bindVideo stores the id and cues it at
     * once if the player already exists; otherwise onReady cues whatever id was stored last.
     */
    class YoutubeViewHolder(private val view: View, lifecycle: Lifecycle) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailYoutubeBinding.bind(view)
        /**
         * Set by bindVideo and read in onReady. It must be assigned before the player reports
         * ready, or the lateinit read throws UninitializedPropertyAccessException.
         */
        private lateinit var currentId: String
        /**
         * Null until onReady. While it is null, bindVideo only records the id.
         */
        private var player: YouTubePlayer? = null


        init {
            // The observer and the ready listener are added once per holder, in init, not on each
            // bind.
            lifecycle.addObserver(binding.youtubePlayer)
            binding.youtubePlayer.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(
                        youTubePlayer: YouTubePlayer
                ) {
                    player = youTubePlayer
                    // Cueing rather than loading prepares the video at 0 seconds without starting
                    // playback.
                    youTubePlayer.cueVideo(currentId, 0F)
                }
            })
        }

        fun bindVideo(item: YoutubePart) {
            currentId = item.videoId
            player?.cueVideo(currentId, 0F)

        }
    }


    class QuoteViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailQuoteBinding.bind(view)

        fun bindQuote(item: QuotePart) {
            // The parsed result is not passed through toString, so any spans parseHtml produced
            // can reach the view, unlike in the header.
            binding.quoteText.text = item.text.parseHtml().trim()
        }
    }

    class ArticleRelatedViewHolder(private val view: View, private val listener: ArticleDetailListener?) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailRelatedBinding.bind(view)

        fun bindRelated(item: RelatedPart) {
            // A new adapter and layout manager are created on every bind, so a recycled holder
            // drops the previous part's list state.
            val adapter = ArticleRelatedAdapter(item.articles, listener)
            binding.recyclerViewRelated.apply {
                layoutManager = LinearLayoutManager(view.context)
                this.adapter = adapter
            }
        }
    }

    class TagsViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailTagsBinding.bind(view)

        /**
         * As in the related list, the layout manager and adapter are rebuilt on every bind.
         */
        fun bindTags(item: TagsPart) {
            val layoutManager = FlexboxLayoutManager(view.context).apply {
                flexDirection = 0
                flexWrap = 1
                justifyContent = 0
            }
            binding.recyclerViewTags.layoutManager = layoutManager
            val adapter = ArticleTagsAdapter(item.tags)
            binding.recyclerViewTags.adapter = adapter
        }
    }


    /**
     * Switches one layout between three states: a login prompt for guests, an empty-comments
     * message, and the comment list. bindComment picks the state from AccountWrapper. showNoLogin
     * and showComments each show one block and hide the other two, so a recycled holder never
     * keeps a stale state.
     */
    class CommentViewHolder(private val view: View, private val listener: ArticleDetailListener?) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailCommentBinding.bind(view)


        private fun showNoLogin() {
            binding.noLoginLayout.show()
            binding.noCommentLayout.hide()
            binding.recyclerView.hide()

            binding.buttonLogin.setOnClickListener {
                listener?.onLoginClick()
            }
        }

        private fun showComments(item: CommentPart) {
            when {
                item.comments.isEmpty() -> {
                    binding.noCommentLayout.show()
                    binding.noLoginLayout.hide()
                    binding.recyclerView.hide()
                }
                else -> {
                    binding.recyclerView.show()
                    binding.noCommentLayout.hide()
                    binding.noLoginLayout.hide()
                    val adapter = ArticleCommentAdapter(item.comments)
                    binding.recyclerView.apply {
                        layoutManager = LinearLayoutManager(view.context)
                        this.adapter = adapter
                    }
                }
            }
        }


        fun bindComment(item: CommentPart) {
            // The avatar load runs for guests too; with no account it receives null.
            binding.avatar.load(AccountWrapper.getAccount()?.avatar)

            when {
                // Guests get the login prompt and no input field, and their comments are not
                // shown.
                AccountWrapper.isGuest() -> {
                    showNoLogin()
                    binding.inputCommentLayout.hide()
                }

                else -> {
                    binding.sendAction.setOnClickListener {
                        // The trimmed input is escaped with Java string rules before it reaches
                        // the listener, so a quote or a line break arrives as a backslash
                        // sequence, such as \n for a newline.
                        listener?.onSendComment(StringEscapeUtils.escapeJava(binding.inputComment.text.toString().trim()))
                        // The field is cleared right after sending and left enabled for the next
                        // comment.
                        binding.inputComment.run {
                            text.clear()
                            isEnabled = true
                        }
                    }
                    binding.inputCommentLayout.show()
                    showComments(item)
                }
            }


        }
    }

    /**
     * Shows the options of one question in a nested list that reads and writes the shared answers
     * and choices maps.
     */
    class QuizImageChooserViewHolder(private val view: View, private val answers: HashMap<Int, Int>, private val choices: HashMap<Int, Int>) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailQuizchoicesBinding.bind(view)
        private lateinit var adapter: QuizChooserAdapter

        fun bindChoices(item: QuizChoicesPart) {
            // The callback reaches adapter through the property, which this same statement assigns
            // before any tap can arrive. A pick stores the answer and the choice under the
            // question number, then redraws the whole nested list from the updated maps.
            adapter = QuizChooserAdapter(item.options, item.questionNumber, answers, choices, item.type, object : QuizChooserAdapter.QuizChooserListener {
                override fun onChoose(questionNumber: Int, answer: Int, choice: Int) {
                    answers[questionNumber] = answer
                    choices[questionNumber] = choice
                    adapter.notifyDataSetChanged()
                }
            })
            // Image questions use a two-column grid, and every other type uses a single-column
            // list.
            val layoutManager = if (item.type == "image") GridLayoutManager(view.context, 2)
            else LinearLayoutManager(view.context)

            // Decorations stay on the RecyclerView across binds, so all are removed first.
            // Otherwise a recycled holder would pile up one spacing decoration per image bind, and
            // a text question reusing an image holder would keep the grid spacing.
            while (binding.recyclerViewImageChoicer.itemDecorationCount > 0) binding.recyclerViewImageChoicer.removeItemDecorationAt(0)
            // The spacing is 16 dp converted to pixels for the current display, across the same
            // two columns as the grid.
            if (item.type == "image") binding.recyclerViewImageChoicer.addItemDecoration(GridSpacingItemDecoration(2, 16.dpToPx(view.context), true))
            binding.recyclerViewImageChoicer.apply {
                this.layoutManager = layoutManager
                this.adapter = this@QuizImageChooserViewHolder.adapter
            }

        }

    }

    class QuizResultButtonsViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailQuizresultbuttonsBinding.bind(view)

        /**
         * The listener comes from the part, not from the adapter's listener, so each result row
         * routes to the handler its part carries.
         */
        fun bindButtons(item: QuizResultButtonsPart) {
            binding.quizShareButton.setOnClickListener {
                item.listener?.onShare()
            }
            binding.quizAgainButton.setOnClickListener {
                item.listener?.onAgain()
            }
        }

        interface Listener {
            fun onShare()
            fun onAgain()
        }
    }

    class QuizStartButtonViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailStartquizBinding.bind(view)

        /**
         * As with the result buttons, the start callback comes from the part itself and is skipped
         * when the part's listener is null.
         */
        fun bindStartButton(item: QuizStartButtonPart) {
            binding.quizStartButton.setOnClickListener {
                item.listener?.onStart()
            }
        }

        interface Listener {
            fun onStart()
        }
    }

    class LoadingViewHolder(private val view: View) : RecyclerView.ViewHolder(view)

    class PhotoViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val binding = PartArticledetailPhotoBinding.bind(view)

        fun bindPhoto(item: PhotoPart) {
            // In the file name, every underscore followed by two or more word characters is cut out
            // along with them, so "photo_large.jpg" becomes "photo.jpg" and folders keep theirs;
            // then each literal backslash-quote pair is removed.
            val url = item.url.replace(Regex("_\\w+\\w+(?=[^/]*$)"), "").replace("\\\"", "")
            binding.photo.run {
                showLoading()
                load(url)
            }
            // The scale type is set on every bind, so the whole photo fits inside the view
            // regardless of what a recycled view held.
            binding.photo.scaleType = ImageView.ScaleType.FIT_CENTER
            // The source caption is shown or hidden on each bind, so a recycled holder never keeps
            // the previous photo's credit.
            if (item.source != null) { binding.sourceName.text = item.source; binding.sourceName.show() }
            else { binding.sourceName.hide() }
        }
    }
}
