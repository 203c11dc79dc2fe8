/*
 * Binds one listicle section of the news editor to its row view. It sets the warning icons and
 * picks one of four embed layouts from the media, URL and edit-text flags. It styles and fills the
 * title and description editors, and wires the controls to send NewsEditorIntent values that carry
 * holder.adapterPosition to onIntent. A TextWatcher checks a typed embed link against the chosen
 * platform before it sends UpdateEmbedUrl. The render functions build the HTML that the URL branch
 * loads into wvEmbed.
 */
package media.idn.news.presentation.editor.view

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import java.net.URLEncoder
import media.idn.core.extension.hide
import media.idn.core.extension.show
import media.idn.editor.IDNEditor
import media.idn.news.R
import media.idn.news.databinding.ViewNewsEditorListicleBinding
import media.idn.news.presentation.editor.NewsEditorIntent

/**
 * Platform keys compared with data.embedFrom; the same strings are searched for inside typed links
 * to check that a link belongs to that platform.
 */
private const val EDITOR_EMBED_FACEBOOK = "facebook"
private const val EDITOR_EMBED_INSTAGRAM = "instagram"
private const val EDITOR_EMBED_TWITTER = "twitter"
private const val EDITOR_EMBED_YOUTUBE = "youtube"
private const val EDITOR_FONT_SIZE = 16
private const val EDITOR_HEIGHT = 45
private const val EDITOR_PADDING_LEFT = 0
private const val EDITOR_PADDING_RIGHT = 0
private const val EDITOR_PADDING_TOP = 0
private const val EDITOR_PADDING_BOTTOM = 0
/**
 * HTML entity that is swapped for a plain space in title text before the title is reported.
 */
private const val VAL_NBSP = "&nbsp;"
private const val VAL_ONE = 1
private const val VAL_ZERO = 0
/**
 * A typed link is only checked once it is longer than this; a 10-character text is ignored and an
 * 11-character one goes on to the URL check.
 */
private const val MIN_EMBED_LENGTH = 10
/**
 * Height in dp of the empty embed area; bind turns it into pixels with the screen density.
 */
private const val EDITOR_EMBED_HEIGHT_DEFAULT = 200

/**
 * Runs on every bind of a row, so each listener set here replaces the one from the last bind.
 * Click handlers read holder.adapterPosition when they fire, not when they are bound, so they
 * report the row's current position after moves.
 */
fun ViewNewsEditorListicleBinding.bind(
    data: EditorListicleDataView,
    itemCount: Int,
    holder: ListicleAdapter.ListicleViewHolder,
    onIntent: (NewsEditorIntent) -> Unit
) {
    // Title changes are only reported while the title editor has focus
    var edtTitleCon = false
    var listicleHeightDefault = 0
    val displayMetrics = root.context.resources.displayMetrics
    val dpHeight = displayMetrics.density
    // Converts dp to pixels and truncates, e.g. density 2.75 gives 200 * 2.75 = 550 px, and
    // density 1.5 gives 300 px.
    listicleHeightDefault = (EDITOR_EMBED_HEIGHT_DEFAULT * dpHeight).toInt()

    if (data.isEmptyTitle) {
        ivWarningTitle.show()
    } else {
        ivWarningTitle.hide()
    }

    if (data.isEmptyEmbed) {
        ivWarningEmbed.show()
    } else {
        ivWarningEmbed.hide()
    }

    // Media branch, taken only when isMediaEmbed is the sole flag set: the image card shows and
    // the link input is emptied and hidden.
    if (data.isMediaEmbed && !data.isUrlEmbed && !data.isEditTextEmbed) {
        etEmbed.hide()
        btnDeleteEmbed.show()
        cardImageEmbed.show()
        llEmbed.hide()
        etEmbed.setHint("")
        etEmbed.setText("")
        wvEmbed.hide()
        clEmbed.setBackgroundResource(R.drawable.bg_news_editor_listicle)
        // WRAP_CONTENT lets the content set the height, undoing the fixed height that the empty
        // branch may have left on a recycled view.
        val layoutEmbedParams = clEmbed.layoutParams
        layoutEmbedParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        clEmbed.layoutParams = layoutEmbedParams

        // Loads the media URL into the card with Coil; no request is made when media or its url is
        // null.
        data.media?.let { mediaGallery ->
            mediaGallery.url?.let {
                val imageLoader = Coil.imageLoader(ivImageEmbed.context)
                val request = ImageRequest.Builder(ivImageEmbed.context)
                    .data(it)
                    .target(ivImageEmbed)
                    .placeholder(media.idn.core.R.drawable.img_empty_avatar)
                    .error(media.idn.core.R.drawable.img_empty_avatar)
                    .build()
                imageLoader.enqueue(request)
            }
        }
    } else if (!data.isMediaEmbed && data.isUrlEmbed && !data.isEditTextEmbed) {
        etEmbed.hide()
        btnDeleteEmbed.show()
        cardImageEmbed.hide()
        llEmbed.hide()
        etEmbed.setHint("")
        etEmbed.setText(data.urlEmbed)
        wvEmbed.show()
        // Stays empty when embedFrom matches none of the four keys, so wvEmbed is given an empty
        // string.
        var html: Any = ""


        // Transparent background so the web embed sits without the card frame.
        clEmbed.setBackgroundResource(R.drawable.bg_news_editor_listicle_transparent)
        when (data.embedFrom) {
            EDITOR_EMBED_TWITTER -> {
                html = renderTwitterPost(data.urlEmbed)
            }
            EDITOR_EMBED_YOUTUBE -> {
                html = renderYoutubePost(data.urlEmbed)
            }
            EDITOR_EMBED_INSTAGRAM -> {
                html = renderInstagramPost(data.urlEmbed)
            }
            EDITOR_EMBED_FACEBOOK -> {
                html = renderFacebookPost(data.urlEmbed)
            }
        }
        val layoutEmbedParams = clEmbed.layoutParams
        layoutEmbedParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        clEmbed.layoutParams = layoutEmbedParams


        // html is typed Any, so it is turned into a String before loading.
        wvEmbed.loadHtml(html.toString())

    } else if (!data.isMediaEmbed && !data.isUrlEmbed && data.isEditTextEmbed) {
        etEmbed.show()
        etEmbed.setText("")
        btnDeleteEmbed.show()
        cardImageEmbed.hide()
        llEmbed.hide()
        wvEmbed.hide()
        val layoutEmbedParams = clEmbed.layoutParams
        layoutEmbedParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        clEmbed.layoutParams = layoutEmbedParams
        clEmbed.setBackgroundResource(R.drawable.bg_news_editor_listicle)
        // The hint names the platform, e.g. embedFrom "youtube" gives "Masukkan link youtube kamu
        // disini".
        etEmbed.setHint("Masukkan link ${data.embedFrom} kamu disini")
    } else {
        // Reached when no flag is set or more than one is. It shows the platform picker in llEmbed
        // and gives the area the fixed pixel height from listicleHeightDefault.
        etEmbed.hide()
        etEmbed.setText("")
        etEmbed.setHint("")
        btnDeleteEmbed.hide()
        cardImageEmbed.hide()
        llEmbed.show()
        wvEmbed.hide()
        clEmbed.setBackgroundResource(R.drawable.bg_news_editor_listicle)
        val layoutEmbedParams = clEmbed.layoutParams
        layoutEmbedParams.height = listicleHeightDefault
        clEmbed.layoutParams = layoutEmbedParams
    }


    // Index of the last row, e.g. itemCount 5 gives 4; it decides below whether move down is
    // enabled.
    val maxPosition = itemCount - VAL_ONE

    edTitle.setEditorFontColor(
        ContextCompat.getColor(
            root.context,
            media.idn.core.R.color.common_on_primary
        )
    )
    edTitle.setBackgroundColor(
        ContextCompat.getColor(
            root.context,
            media.idn.core.R.color.common_primary_variant
        )
    )
    edTitle.setFontSize(EDITOR_FONT_SIZE)
    edTitle.setEditorHeight(EDITOR_HEIGHT)
    edTitle.setPadding(
        EDITOR_PADDING_LEFT,
        EDITOR_PADDING_TOP,
        EDITOR_PADDING_RIGHT,
        EDITOR_PADDING_BOTTOM
    )

    // Text set with setHtml while the flag is still false is not reported, because the flag only
    // turns true when the title gains focus.
    edTitle.setOnTextChangeListener(object : IDNEditor.OnTextChangeListener {
        override fun onTextChange(text: String?) {
            text?.let {
                if (edtTitleCon) {
                    // Non-breaking space entities are turned into plain spaces before the title is
                    // reported. For example, "a&nbsp;b" becomes "a b".
                    if (it.contains(VAL_NBSP)) {
                        onIntent(
                            NewsEditorIntent
                                .OnTitleTextChanged(
                                    holder.adapterPosition,
                                    it.replace(VAL_NBSP, " ")
                                )
                        )
                    } else {
                        onIntent(NewsEditorIntent.OnTitleTextChanged(holder.adapterPosition, it))
                    }
                    // Typing in a focused title clears the empty-title warning right away, without
                    // waiting for a rebind.
                    ivWarningTitle.hide()
                }
            }
        }
    })

    // Keeps the flag in step with focus and tells the screen which editor undo and redo should act
    // on.
    edTitle.setOnFocusChangeListener { _, hasFocus ->
        edtTitleCon = hasFocus
        onIntent(NewsEditorIntent.OnActiveEditorRedoUndo(edTitle, hasFocus))
    }

    // The placeholder holds the 1-based section number, e.g. position 0 gives placeholder_1 + "1"
    // + " " + placeholder_2.
    if (data.title.isEmpty()) {
        edTitle.setPlaceholder(
            root.context.getString(R.string.news_editor_listicle_title_placeholder_1) +
                (holder.adapterPosition + VAL_ONE) +
                " " +
                root.context.getString(R.string.news_editor_listicle_title_placeholder_2)
        )
    }

    edTitle.setHtml(data.title)


    if (data.description.isEmpty()) {
        edtDesc.setPlaceholder(
            root.context.getString(R.string.news_editor_listicle_desc_placeholder_1) +
                (holder.adapterPosition + VAL_ONE) +
                " " +
                root.context.getString(R.string.news_editor_listicle_desc_placeholder_2)
        )
    }

    edtDesc.setEditorFontColor(
        ContextCompat.getColor(
            root.context,
            media.idn.core.R.color.common_on_primary
        )
    )
    edtDesc.setBackgroundColor(
        ContextCompat.getColor(
            root.context,
            media.idn.core.R.color.common_primary_variant
        )
    )
    edtDesc.setFontSize(EDITOR_FONT_SIZE)
    edtDesc.setEditorHeight(EDITOR_HEIGHT)
    edtDesc.setPadding(
        EDITOR_PADDING_LEFT,
        EDITOR_PADDING_TOP,
        EDITOR_PADDING_RIGHT,
        EDITOR_PADDING_BOTTOM
    )

    // The description listener set below has no focus check, unlike the title listener.
    edtDesc.setHtml(data.description)

    btnAddSection.setOnClickListener {
        onIntent(NewsEditorIntent.OnAddSectionClick(holder.adapterPosition))
    }

    ivCLose.setOnClickListener {
        onIntent(NewsEditorIntent.OnRemoveSectionClick(holder.adapterPosition))
    }

    // Description focus sends two intents, one for focus tracking and one for undo/redo targeting;
    // the title sends only the second.
    edtDesc.setOnFocusChangeListener { _, hasFocus ->
        onIntent(NewsEditorIntent.OnEditorFocusChanged(edtDesc, hasFocus))
        onIntent(NewsEditorIntent.OnActiveEditorRedoUndo(edtDesc, hasFocus))
    }



    // Every description change is reported with the row's current position.
    edtDesc.setOnTextChangeListener(object : IDNEditor.OnTextChangeListener {
        override fun onTextChange(text: String?) {
            onIntent(NewsEditorIntent.OnDescTextChanged(holder.adapterPosition, text.toString()))
        }
    })

    // Each picker button clears focus from both editors before its intent is sent.
    ivGallery.setOnClickListener {
        clearEditorInputFocus()
        onIntent(
            NewsEditorIntent.ListicleEmbedImage(
                holder.adapterPosition
            )
        )
    }

    ivFacebook.setOnClickListener {
        clearEditorInputFocus()
        onIntent(
            NewsEditorIntent.EmbedSelected(
                holder.adapterPosition,
                EDITOR_EMBED_FACEBOOK
            )
        )
    }

    ivInstagram.setOnClickListener {
        clearEditorInputFocus()
        onIntent(
            NewsEditorIntent.EmbedSelected(
                holder.adapterPosition,
                EDITOR_EMBED_INSTAGRAM
            )
        )
    }

    ivTwitter.setOnClickListener {
        clearEditorInputFocus()
        onIntent(
            NewsEditorIntent.EmbedSelected(
                holder.adapterPosition,
                EDITOR_EMBED_TWITTER
            )
        )
    }

    ivYoutube.setOnClickListener {
        clearEditorInputFocus()
        onIntent(
            NewsEditorIntent.EmbedSelected(
                holder.adapterPosition,
                EDITOR_EMBED_YOUTUBE
            )
        )
    }


    // Tapping an embedded image sends the same intent as the gallery button, so the image can be
    // replaced.
    cardImageEmbed.setOnClickListener {
        onIntent(
            NewsEditorIntent.ListicleEmbedImage(
                holder.adapterPosition
            )
        )
    }

    // Sent from any filled embed state, since btnDeleteEmbed is shown in the media, URL and
    // edit-text branches.
    btnDeleteEmbed.setOnClickListener {
        onIntent(
            NewsEditorIntent.DeleteEmbed(
                holder.adapterPosition
            )
        )
    }

    (etEmbed.tag as? TextWatcher)?.let { etEmbed.removeTextChangedListener(it) }
    // The watcher captures this bind's data, so the earlier removal of the tagged watcher stops an
    // older one from checking links against a stale embedFrom.
    val embedWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Any edit hides the error text left from an earlier failed check.
            tvEmbedAlert.hide()

        }

        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(text: Editable?) {
            // Only text typed while the input has focus is checked, so text set while it is
            // unfocused is never submitted.
            val isActive = etEmbed.isFocused
            // Three checks in turn: longer than MIN_EMBED_LENGTH, input focused, and a valid URL
            // per URLUtil.
            if (text?.length!! > MIN_EMBED_LENGTH && isActive && URLUtil.isValidUrl(text.toString())) {
                // Each platform follows the same pattern. A link holding the platform key clears
                // focus, sends UpdateEmbedUrl and restores the normal background. Any other link
                // shows the error text with the platform name and a red background.
                if (data.embedFrom == EDITOR_EMBED_FACEBOOK) {

                    if (text.toString().contains(EDITOR_EMBED_FACEBOOK)) {
                        // Focus is cleared before the intent is sent, so later changes fail the
                        // isFocused check and the link is not sent again.
                        etEmbed.clearFocus()
                        onIntent(
                            NewsEditorIntent
                                .UpdateEmbedUrl(
                                    holder.adapterPosition,
                                    text.toString()
                                )
                        )
                        clEmbed.setBackgroundResource(R.drawable.bg_news_editor_listicle)
                    } else {
                        tvEmbedAlert.text =
                            root.context.getString(R.string.news_editor_embed_error) + " " + data.embedFrom
                        tvEmbedAlert.show()
                        clEmbed.setBackgroundResource(R.drawable.bg_news_editor_listicle_error)
                    }

                } else if (data.embedFrom == EDITOR_EMBED_INSTAGRAM) {
                    if (text.toString().contains(EDITOR_EMBED_INSTAGRAM)) {
                        etEmbed.clearFocus()
                        onIntent(
                            NewsEditorIntent
                                .UpdateEmbedUrl(
                                    holder.adapterPosition,
                                    text.toString()
                                )
                        )
                        clEmbed.setBackgroundResource(R.drawable.bg_news_editor_listicle)
                    } else {
                        tvEmbedAlert.text =
                            root.context.getString(R.string.news_editor_embed_error) + " " + data.embedFrom
                        tvEmbedAlert.show()
                        clEmbed.setBackgroundResource(R.drawable.bg_news_editor_listicle_error)
                    }
                } else if (data.embedFrom == EDITOR_EMBED_YOUTUBE) {
                    // Short youtu.be links pass as well as links that contain "youtube".
                    if (text.toString().contains(EDITOR_EMBED_YOUTUBE) || text.toString()
                            .contains("youtu.be")
                    ) {
                        etEmbed.clearFocus()
                        var newUrl = ""
                        if (text.toString().contains("&feature=youtu.be")) {
                            newUrl = text.toString().replace("&feature=youtu.be", "")
                        } else {
                            newUrl = text.toString()
                        }
                        onIntent(
                            NewsEditorIntent
                                .UpdateEmbedUrl(
                                    holder.adapterPosition,
                                    newUrl
                                )
                        )
                        clEmbed.setBackgroundResource(R.drawable.bg_news_editor_listicle)
                    } else {
                        tvEmbedAlert.text =
                            root.context.getString(R.string.news_editor_embed_error) + " " + data.embedFrom
                        tvEmbedAlert.show()
                        clEmbed.setBackgroundResource(R.drawable.bg_news_editor_listicle_error)
                    }
                } else if (data.embedFrom == EDITOR_EMBED_TWITTER) {
                    if (text.toString().contains(EDITOR_EMBED_TWITTER)) {
                        etEmbed.clearFocus()
                        onIntent(
                            NewsEditorIntent
                                .UpdateEmbedUrl(
                                    holder.adapterPosition,
                                    text.toString()
                                )
                        )
                        clEmbed.setBackgroundResource(R.drawable.bg_news_editor_listicle)
                    } else {
                        tvEmbedAlert.text =
                            root.context.getString(R.string.news_editor_embed_error) + " " + data.embedFrom
                        tvEmbedAlert.show()
                        clEmbed.setBackgroundResource(R.drawable.bg_news_editor_listicle_error)
                    }
                }
            }
        }
    }
    etEmbed.addTextChangedListener(embedWatcher)
    // The tag holds this watcher so the next bind of this view can find and remove it before
    // adding a new one.
    etEmbed.tag = embedWatcher


    // On the last row the down button gets an empty listener, which replaces one left from an
    // earlier bind at another position, plus a disabled tint and icon.
    if (maxPosition == holder.adapterPosition) {
        btnMoveDown.setOnClickListener {}
        btnMoveDown.background.setTint(
            ContextCompat.getColor(
                btnMoveDown.context,
                media.idn.core.R.color.common_button_disabled
            )
        )
        ivArrowDown.setImageDrawable(
            ContextCompat.getDrawable(
                ivArrowDown.context,
                R.drawable.ic_arrow_down_disable
            )
        )
    } else {
        // On other rows the button sends ListicleMoveDown with the position read at click time.
        btnMoveDown.setOnClickListener {
            onIntent(
                NewsEditorIntent
                    .ListicleMoveDown(
                        holder.adapterPosition
                    )
            )
        }
        btnMoveDown.background.setTint(
            ContextCompat.getColor(
                btnMoveDown.context,
                media.idn.core.R.color.common_secondary
            )
        )
        ivArrowDown.setImageDrawable(
            ContextCompat.getDrawable(
                ivArrowDown.context,
                R.drawable.ic_arrow_down_white
            )
        )
    }

    // The first row cannot move up; it gets the same disabled treatment as the last row's down
    // button.
    if (holder.adapterPosition == VAL_ZERO) {
        btnMoveUp.setOnClickListener {}
        btnMoveUp.background.setTint(
            ContextCompat.getColor(
                btnMoveUp.context,
                media.idn.core.R.color.common_button_disabled
            )
        )
        ivArrowUp.setImageDrawable(
            ContextCompat.getDrawable(
                ivArrowUp.context,
                R.drawable.ic_arrow_up_disable
            )
        )
    } else {
        btnMoveUp.setOnClickListener {
            onIntent(
                NewsEditorIntent
                    .ListicleMoveUp(
                        holder.adapterPosition
                    )
            )
        }
        btnMoveUp.background.setTint(
            ContextCompat.getColor(
                btnMoveUp.context,
                media.idn.core.R.color.common_secondary
            )
        )
        ivArrowUp.setImageDrawable(
            ContextCompat.getDrawable(
                ivArrowUp.context,
                R.drawable.ic_arrow_up_white
            )
        )
    }
}

/**
 * Called before an embed or image is picked, so neither text editor keeps focus.
 */
private fun ViewNewsEditorListicleBinding.clearEditorInputFocus() {
    edTitle.clearFocus()
    edtDesc.clearFocus()
}

fun renderFacebookPost(url: String): Any {
    val urlPart = URLEncoder.encode(url, "UTF-8")
    return if (url.contains("/videos/")) {
        "<iframe src=\"https://www.facebook.com/plugins/post.php?href=" +
            urlPart +
            "&width=1100&show_text=true&height=680&appId\" width=\"100%\" height=\"550\" style=\"border:none;overflow:hidden\" scrolling=\"no\" frameborder=\"0\" allowTransparency=\"true\" allow=\"encrypted-media\"></iframe>"
    } else {
        "<iframe src=\"https://www.facebook.com/plugins/post.php?href=" +
            urlPart +
            "&width=1100&show_text=true&height=680&appId\" width=\"100%\" height=\"550\" style=\"border:none;overflow:hidden\" scrolling=\"no\" frameborder=\"0\" allowTransparency=\"true\" allow=\"encrypted-media\"></iframe>"
    }
}

/**
 * Builds Instagram blockquote markup with the HTML-escaped link in an anchor. Instagram's
 * embed.js, loaded at the end, is the script expected to turn it into a post. The result is typed
 * Any, and the caller turns it into a String.
 */
fun renderInstagramPost(url: String): Any {
    val safeUrl = TextUtils.htmlEncode(url)
    return "<blockquote class=\"instagram-media\" data-instgrm-captioned=\"\" data-instgrm-version=\"8\" " +
        "style=\" background:#FFF; border:0; border-radius:3px; box-shadow:0 0 1px 0 rgba(0,0,0,0.5),0 1px 10px 0 " +
        "rgba(0,0,0,0.15); margin: 1px; max-height:720px; max-width:658px; padding:0; width:99.375%; width:-webkit-calc(100% - " +
        "2px); width:calc(100% - 2px);\"><div style=\"padding:8px;\"> <div style\" " +
        "background:#F8F8F8; height: 100%; line-height:0; margin-top:40px; padding:62.4537037037% " +
        "0; text-align:center; width:100%;\"> <div style=\" background:url(data:image/png;base64,iVBORw0KGgo" +
        "AAAANSUhEUgAAACwAAAAsCAMAAAApWqozAAAABGdBTUEAALGPC/xhBQAAAAFzUkdCAK7OHOkAAAAMUExUR" +
        "czMzPf399fX1+bm5mzY9AMAAADiSURBVDjLvZXbEsMgCES5/P8/t9FuRVCRmU73JWlzosgSIIZURCjo/ad+EQJ" +
        "JB4Hv8BFt+IDpQoCx1wjOSBFhh2XssxEIYn3ulI/6MNReE07UIWJEv8UEOWDS88LY97kqyTliJKKtuYBbruAyV" +
        "h5wOHiXmpi5we58Ek028czwyuQdLKPG1Bkb4NnM+VeAnfHqn1k4+GPT6uGQcvu2h2OVuIf/gWUFyy8OWEpdZ" +
        "Sa3aVCqpVoVvzZZ2VTnn2wU8qzVjDDetO90GSy9mVLqtgYSy231MxrY6I2gGqjrTY0L8fxCxfCBbhWrsYYAAA" +
        "AAElFTkSuQmCC); display:block; height:44px; margin:0 auto -44px; position:relative; top:-22px; width:44px;\"></div>" +
        "</div> <p style=\" margin:8px 0 0 0; padding:0 4px;\"> " +
        "<a href='$safeUrl' ></a></p> </div>" +
        "</blockquote><script async=\"\" defer=\"\" src=\"https://www.instagram.com/embed.js\"></script>"
}

/**
 * Builds a twitter-tweet blockquote holding the HTML-escaped link, followed by the platform
 * widgets.js script that renders the tweet.
 */
fun renderTwitterPost(url: String): Any {
    val safeUrl = TextUtils.htmlEncode(url)
    return "<blockquote class=\"twitter-tweet\" data-lang=\"en\" width:50%; height:50%;>" +
        "<div\n    style=\" background:#F8F8F8; height: 50%; width:50%;\"><a href='$safeUrl'></a></div></blockquote>\n    " +
        "<script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"\n    " +
        "charset=\"utf-8\"></script>"
}

private fun renderYoutubePost(url: String?): Any {
    val listOfPattern = listOf<String>(
        "https://www.youtube.com/watch?v=",
        "https://youtu.be/watch?v=",
        "https://youtu.be/",
        "https://www.youtube.com/embed/",
        "https://m.youtube.com/watch?v="
    )
    // Stays empty for a null url or a link that matches no prefix, which leaves the embed src with
    // no id.
    var youtubeUrl = ""
    listOfPattern.forEach {
        url?.let { linkUrl ->
            if (youtubeUrl.isEmpty() && linkUrl.contains(it)) {
                youtubeUrl = linkUrl.replace(it, "", true).substringBefore('&').substringBefore('?')
            }
        }
    }
    // The id is HTML-escaped before it goes into the iframe src attribute.
    val safeVideoId = TextUtils.htmlEncode(youtubeUrl)

    return "<iframe class=\"youtube-player\" type=\"text/html\" style=\"width:100%;height:56.25vw\" src=\"https://www.youtube.com/embed/$safeVideoId\" frameborder=\"0\">"
}
