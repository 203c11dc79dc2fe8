/*
 * Keeps the article editor's draft in memory and turns dispatcher results into view states. reduce
 * maps each NewsEditorResult to a NewsEditorViewState. Where a result carries new values, it first
 * stores the title, excerpt, cover, content, topic or random key, so the send-button flag computed
 * afterwards sees them. Sections (listicles) live in the caller's list: convertContentsToListicle
 * rebuilds them from a loaded article body, and sendSaveRequest or sendSubmitRequest serialize
 * them with the stored fields into a JSON request and dispatch it as an intent. The random key
 * decides whether a save or submit targets a new or an existing article; a successful draft save
 * fills it and loading a rejected article clears it.
 */
package media.idn.news.presentation.editor

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import media.idn.core.base.BaseViewModel
import media.idn.domain.model.gallery.MediaGallery
import media.idn.navigation.EditorType
import media.idn.news.framework.dispatcher.NewsEditorDispatcher
import media.idn.news.presentation.editor.view.EditorListicleDataView
import media.idn.news.presentation.editor.view.EditorTopicDataView

/**
 * Holds the editor's field values and decides when the send button is enabled. Each text field is
 * stored after HTML tags and `&nbsp;` are stripped.
 */
@Suppress("LongParameterList")
class NewsEditorViewModel(
    var editorType: EditorType,
    var randomKey: String? = null,
    dispatcher: NewsEditorDispatcher,
) : BaseViewModel<NewsEditorViewState, NewsEditorIntent, NewsEditorResult>(
    dispatcher,
    NewsEditorViewState.Loading
) {

    /**
     * Title and excerpt hold text already passed through clearDefaultFormatting; content is stored
     * exactly as received.
     */
    var title: String? = null
    var excerpt: String? = null
    /**
     * Holds the cover as a MediaGallery JSON string rather than a URL; convertToCoverMedia parses
     * it back when the request is built.
     */
    var cover: String? = null
    var content: String? = null
    var slug: String? = null
    var selectedTopic: EditorTopicDataView? = null
    /**
     * The title as it was when an article was loaded, stripped the same way as title;
     * isTitleChanged compares against it.
     */
    private var oldTitle: String? = null

    /**
     * Caller-supplied tag from the latest sendSaveRequest, echoed back as the type of
     * SuccessSaveDraft and ErrorSaveDraft so the screen can tell which action started the save; it
     * stays 1 until the first save.
     */
    private var drafFrom: Int = 1

    companion object {
        /**
         * Inclusive upper bounds used by buttonEnabled, so a 71-character title or a 61-character
         * excerpt keeps the button off.
         */
        private const val MAX_TITLE = 70
        private const val MAX_EXCERPT = 60
        /**
         * Matches from a '<' to the nearest following '>', so a tag with attributes is removed
         * whole; a lone '<' with no '>' after it stays in the text.
         */
        private const val VAL_HTML_TAG_REGEX_STRING = "<[^>]*>"
        private const val VAL_NBSP = "&nbsp;"

        /** Parameters */
        private const val PARAM_MEDIA = "media"
        private const val PARAM_ANDROID = "android"

        /**
         * Type name written for a non-empty description; it has the same value as
         * CONTENT_TYPE_CONTENT, the name matched when an article is loaded back.
         */
        private const val VAL_CONTENT = "content"
        private const val CONTENT_TYPE_TITLE = "title"
        private const val CONTENT_TYPE_CONTENT = "content"
        private const val CONTENT_TYPE_IMAGE = "image"
        private const val CONTENT_TYPE_FACEBOOK = "facebook"
        private const val CONTENT_TYPE_INSTAGRAM = "instagram"
        private const val CONTENT_TYPE_TWITTER = "twitter"
        private const val CONTENT_TYPE_YOUTUBE = "youtube"

        /**
         * Type name written for an empty description; convertContentsToListicle has no branch for
         * it, so a loaded empty description keeps the listicle's initial value.
         */
        private const val VAL_OPT_CONTENT = "opt-content"
        /**
         * A section whose title or description has 21 or more characters asks for confirmation
         * before it is removed.
         */
        private const val LIMIT_CHARACTER_CONFIRM = 20

        private const val VAL_ZERO = 0
        private const val MIN_SEND_LENGTH = 1
    }

    /**
     * The username check is dispatched as soon as the view model is built, while the state is
     * still the initial Loading.
     */
    init {
        processIntent(NewsEditorIntent.CheckUsername)
    }

    override fun reduce(
        currentState: NewsEditorViewState,
        result: NewsEditorResult
    ): NewsEditorViewState {
        // One branch per result type; most copy the result's values into the matching state, and
        // those that touch editor fields also recompute the send-button flag.
        return when (result) {

            is NewsEditorResult.Loading -> {
                NewsEditorViewState.Loading
            }
            is NewsEditorResult.Error -> {
                NewsEditorViewState.Error(
                    type = result.type,
                    message = result.message
                )
            }
            is NewsEditorResult.SuccessCheckUsername -> {
                NewsEditorViewState.SuccessCheckUsername
            }
            is NewsEditorResult.SuccessLoadTopics -> {
                NewsEditorViewState.SuccessLoadTopics(
                    data = result.data,
                    editorType = editorType,
                    randomKey = randomKey
                )
            }
            is NewsEditorResult.TitleChanged -> {
                // Named arguments are evaluated in the order written, so updateTitle stores the
                // stripped title before buttonEnabled reads it; swapping the two would compute the
                // flag from the previous title.
                NewsEditorViewState.TitleChanged(
                    title = updateTitle(result.title),
                    buttonEnabled = buttonEnabled()
                )
            }
            is NewsEditorResult.ExcerptChanged -> {
                NewsEditorViewState.ExcerptChanged(
                    excerpt = updateExcerpt(result.excerpt),
                    buttonEnabled = buttonEnabled()
                )
            }
            is NewsEditorResult.LoadCover -> {
                // Stored before buttonEnabled runs so the flag sees the new cover; the state
                // receives the parsed MediaGallery while the field keeps the JSON text.
                updateCover(result.media)

                NewsEditorViewState.LoadCover(
                    media = convertToCoverMedia(result.media),
                    buttonEnabled = buttonEnabled()
                )
            }
            is NewsEditorResult.ShowEditorToolbar -> {
                NewsEditorViewState.ShowEditorToolbar(
                    editor = result.editor
                )
            }
            is NewsEditorResult.HideEditorToolbar -> {
                NewsEditorViewState.HideEditorToolbar(
                    editor = result.editor
                )
            }
            is NewsEditorResult.ShowRedoUndoEditor -> {
                NewsEditorViewState.ShowRedoUndoEditor(
                    editor = result.editor
                )
            }
            is NewsEditorResult.HideRedoUndoEditor -> {
                NewsEditorViewState.HideRedoUndoEditor(
                    editor = result.editor
                )
            }
            is NewsEditorResult.AddSection -> {
                NewsEditorViewState.AddSection(
                    orderNumber = result.orderNumber,
                    buttonEnabled = buttonEnabled()
                )
            }
            is NewsEditorResult.TryRemoveSection -> {
                NewsEditorViewState.TryRemoveSection(
                    position = result.position
                )
            }
            is NewsEditorResult.DirectRemoveSection -> {
                NewsEditorViewState.RemoveSection(
                    position = result.position,
                    buttonEnabled = buttonEnabled()
                )
            }
            is NewsEditorResult.RemoveCheckSection -> {
                // The flag is evaluated here and passed in; chekRemoveSection only uses it when it
                // removes the section without asking.
                chekRemoveSection(
                    position = result.position,
                    listicleList = result.listicleList,
                    buttonEnabled = buttonEnabled()
                )
            }
            is NewsEditorResult.CheckSendSection -> {
                checkSendSection(
                    listicleList = result.listicleList
                )
            }
            is NewsEditorResult.UpdateTitleText -> {
                NewsEditorViewState.UpdateTitleText(
                    position = result.position,
                    text = result.text,
                    buttonEnabled = buttonEnabled()
                )
            }
            is NewsEditorResult.UpdateDescText -> {
                NewsEditorViewState.UpdateDescText(
                    position = result.position,
                    text = result.text,
                    buttonEnabled = buttonEnabled()
                )
            }
            is NewsEditorResult.ListicleMoveUp -> {
                NewsEditorViewState.ListicleMoveUp(
                    position = result.position
                )
            }
            is NewsEditorResult.ListicleMoveDown -> {
                NewsEditorViewState.ListicleMoveDown(
                    position = result.position
                )
            }
            is NewsEditorResult.ListicleEmbedImage -> {
                NewsEditorViewState.ListicleEmbedImage(
                    position = result.position
                )
            }
            is NewsEditorResult.UpdateEmbedImage -> {
                NewsEditorViewState.UpdateEmbedImage(
                    position = result.position,
                    media = convertToCoverMedia(result.media),
                    buttonEnabled = buttonEnabled(),
                )
            }
            is NewsEditorResult.DeleteEmbed -> {
                NewsEditorViewState.DeleteEmbed(
                    position = result.position
                )
            }
            is NewsEditorResult.EmbedSelected -> {
                NewsEditorViewState.EmbedSelected(
                    position = result.position,
                    embedFrom = result.embedFrom
                )
            }
            is NewsEditorResult.UpdateEmbedUrl -> {
                NewsEditorViewState.UpdateEmbedUrl(
                    position = result.position,
                    urlEmbed = result.urlEmbed,
                    buttonEnabled = buttonEnabled()
                )
            }

            is NewsEditorResult.TopicChanged -> {
                // The topic is stored, but buttonEnabled does not check it, so the flag reflects
                // only the other fields.
                updateSelectedTopic(result.topic)

                NewsEditorViewState.TopicChanged(
                    topic = result.topic,
                    buttonEnabled = buttonEnabled()
                )
            }
            is NewsEditorResult.ContentChanged -> {
                // Unlike title and excerpt, content is stored without stripping tags or &nbsp;.
                updateContent(result.content)

                NewsEditorViewState.ContentChanged(
                    content = result.content,
                    buttonEnabled = buttonEnabled()
                )
            }
            is NewsEditorResult.SuccessSaveDraft -> {
                // Keeping the returned key makes the next sendSaveRequest or sendSubmitRequest
                // target this draft through the Existing intents instead of creating another; a
                // null key leaves the current one in place.
                result.data.randomKey?.let { updateRandomKey(it) }

                NewsEditorViewState.SuccessSaveDraft(
                    data = result.data,
                    type = drafFrom
                )
            }
            is NewsEditorResult.ErrorSaveDraft -> {
                NewsEditorViewState.ErrorSaveDraft(
                    type = result.type,
                    message = result.message,
                    drafFrom
                )
            }
            is NewsEditorResult.SuccessSubmitArticle -> {
                NewsEditorViewState.SuccessSubmitArticle(
                    data = result.data,
                )
            }
            is NewsEditorResult.ErrorSubmitArticle -> {
                NewsEditorViewState.ErrorSubmitArticle(
                    type = result.type,
                    message = result.message
                )
            }

            is NewsEditorResult.OnFocusRedoUndoChanged -> {
                NewsEditorViewState.OnFocusRedoUndoChanged(
                    editor = result.editor
                )
            }
            is NewsEditorResult.ErrorLoadEditorArticle -> {
                NewsEditorViewState.ErrorLoadEditorArticle(
                    type = result.type,
                    message = result.message
                )
            }

            is NewsEditorResult.SuccessLoadEditorArticleDraft -> {
                updateAllEditorArticle(result.data)

                NewsEditorViewState.SuccessLoadEditorArticleDraft(
                    data = result.data,
                    buttonEnabled = buttonEnabled()
                )
            }
            is NewsEditorResult.SuccessLoadEditorArticlePending -> {
                updateAllEditorArticle(result.data)

                NewsEditorViewState.SuccessLoadEditorArticlePending(
                    data = result.data,
                    buttonEnabled = buttonEnabled()
                )
            }
            is NewsEditorResult.SuccessLoadEditorArticlePublished -> {
                updateAllEditorArticle(result.data)

                NewsEditorViewState.SuccessLoadEditorArticlePublished(
                    data = result.data,
                    buttonEnabled = buttonEnabled()
                )
            }
            is NewsEditorResult.SuccessLoadEditorArticleReject -> {
                // Cleared before the fields are copied, so a later save or submit of a rejected
                // article goes out through SaveDraft or SubmitArticle with no key.
                randomKey = null
                updateAllEditorArticle(result.data)

                NewsEditorViewState.SuccessLoadEditorArticleReject(
                    data = result.data,
                    buttonEnabled = buttonEnabled()
                )

            }
            is NewsEditorResult.SuccessLoadEditorArticleRevision -> {
                updateAllEditorArticle(result.data)

                NewsEditorViewState.SuccessLoadEditorArticleRevision(
                    data = result.data,
                    buttonEnabled = buttonEnabled()
                )
            }
        }
    }

    /**
     * True only when title has 1 to 70 characters, excerpt 1 to 60, and cover and content are
     * non-empty; a null title or excerpt fails its range check. Example: title "Hi", a cover and
     * content set, and a 61-character excerpt give false.
     */
    private fun buttonEnabled(): Boolean =
        title?.length in 1..MAX_TITLE &&
            excerpt?.length in 1..MAX_EXCERPT &&
            cover.isNullOrEmpty().not() &&
            content.isNullOrEmpty().not()

    /**
     * Requires position to be a valid index into listicleList. Example: a 21-character title gives
     * ShowDialogRemove; a 20-character title, a 5-character description and an empty embedFrom
     * give RemoveSection at once.
     */
    private fun chekRemoveSection(
        position: Int,
        listicleList: MutableList<EditorListicleDataView>,
        buttonEnabled: Boolean
    ): NewsEditorViewState {
        return if (listicleList[position].title.length > LIMIT_CHARACTER_CONFIRM
            || listicleList[position].description.length > LIMIT_CHARACTER_CONFIRM
            || listicleList[position].embedFrom.length > VAL_ZERO
        ) {
            NewsEditorViewState.ShowDialogRemove(position)
        } else {
            NewsEditorViewState.RemoveSection(
                position = position,
                buttonEnabled = buttonEnabled
            )
        }
    }

    /**
     * Compares case-sensitively, and two nulls count as equal, so with no article loaded and no
     * title typed this returns false; right after a load both fields hold the same stripped text.
     */
    fun isTitleChanged(): Boolean = oldTitle.equals(title, ignoreCase = false).not()

    /**
     * Sets the empty flags on the caller's list items in place and counts each miss separately.
     * Example: three sections, one without a title and two without an embed, give a count of 3 and
     * ShowNotifEmpty; a section lacking both adds 2; zero misses give ShowDialogSend. Flags are
     * only set to true here.
     */
    private fun checkSendSection(listicleList: MutableList<EditorListicleDataView>): NewsEditorViewState {
        var countNotifMedia = 0
        var countNotifTitle = 0
        for (i in 0 until listicleList.size) {
            if (listicleList[i].title.isEmpty()) {
                countNotifTitle += 1
                listicleList[i].isEmptyTitle = true
            }
            if (listicleList[i].embedFrom.isEmpty()) {
                countNotifMedia += 1
                listicleList[i].isEmptyEmbed = true
            }
        }

        return if (countNotifTitle == 0 && countNotifMedia == 0) {
            NewsEditorViewState.ShowDialogSend(listicleList = listicleList)
        } else {
            NewsEditorViewState.ShowNotifEmpty(
                listicleList = listicleList,
                countNotifEmpty = (countNotifTitle + countNotifMedia)
            )
        }
    }

    /**
     * `&nbsp;` is replaced before tags are removed. For example, `<b>Hi&nbsp;there</b>` becomes
     * `Hi there`.
     */
    private fun clearDefaultFormatting(text: String): String =
        text.replace(VAL_NBSP, " ").replace(Regex(VAL_HTML_TAG_REGEX_STRING), "")

    /**
     * Each section becomes one Contents holding three items in a fixed order: subtitle, embed,
     * description. An empty list yields an empty body.
     */
    private fun convertListicleToContents(
        listicles: MutableList<EditorListicleDataView>
    ): MutableList<NewsEditorDataView.Contents> {
        val converted = mutableListOf<NewsEditorDataView.Contents>()

        listicles.forEach {
            val contentList = mutableListOf<NewsEditorDataView.ListicleContent>()

            contentList.add(convertToSubtitle(listicle = it))
            contentList.add(convertToEmbed(listicle = it))
            contentList.add(convertToDescription(listicle = it))

            converted.add(
                NewsEditorDataView.Contents(
                    content = contentList
                )
            )
        }

        return converted
    }

    /**
     * Items are matched by type, not position, so their order inside a Contents does not matter;
     * if a type appears twice the later item wins, and unknown types are ignored.
     */
    fun convertContentsToListicle(
        editorDataView: NewsEditorDataView
    ): MutableList<EditorListicleDataView> {
        val listicleList = mutableListOf<EditorListicleDataView>()

        // A null body yields an empty list.
        editorDataView.body?.forEach { contents ->
            if (contents.content != null) {
                val listicle = EditorListicleDataView()
                // orderNumber is the count of sections already built, so kept sections are
                // numbered 0, 1, 2 and onward in body order.
                listicle.orderNumber = listicleList.size

                contents.content.forEach { item ->
                    when (item.type) {
                        CONTENT_TYPE_TITLE -> {
                            listicle.title = item.content.orEmpty()
                        }
                        CONTENT_TYPE_CONTENT -> {
                            listicle.description = item.content.orEmpty()
                        }
                        CONTENT_TYPE_IMAGE -> {
                            // An image item with empty content is the deleted-embed marker written
                            // by convertToEmbed; such a section is left without a media embed.
                            if (item.content.isNullOrEmpty().not()) {
                                listicle.isMediaEmbed = true
                                listicle.embedFrom = PARAM_MEDIA
                                // The item's content carries the media id as text and is parsed to
                                // an integer here.
                                listicle.media = MediaGallery(
                                    height = item.height,
                                    url = item.url,
                                    width = item.width,
                                    mediaId = item.content?.toInt()
                                )
                            } else {
                                NewsEditorViewState.DeleteEmbed(
                                    position = contents.content.indexOf(item)
                                )
                            }
                        }
                        // URL embeds keep their type name in embedFrom, so convertToEmbed writes
                        // it back unchanged as the item type.
                        CONTENT_TYPE_INSTAGRAM -> {
                            listicle.isUrlEmbed = true
                            listicle.embedFrom = CONTENT_TYPE_INSTAGRAM
                            listicle.urlEmbed = item.content.orEmpty()
                        }
                        CONTENT_TYPE_FACEBOOK -> {
                            listicle.isUrlEmbed = true
                            listicle.embedFrom = CONTENT_TYPE_FACEBOOK
                            listicle.urlEmbed = item.content.orEmpty()
                        }
                        CONTENT_TYPE_TWITTER -> {
                            listicle.isUrlEmbed = true
                            listicle.embedFrom = CONTENT_TYPE_TWITTER
                            listicle.urlEmbed = item.content.orEmpty()
                        }
                        CONTENT_TYPE_YOUTUBE -> {
                            listicle.isUrlEmbed = true
                            listicle.embedFrom = CONTENT_TYPE_YOUTUBE
                            listicle.urlEmbed = item.content.orEmpty()
                        }
                    }
                }

                listicleList.add(listicle)
            }
        }

        return listicleList
    }

    /**
     * Parses the MediaGallery JSON string kept in cover or sent with a media result; it reads the
     * same form that updateAllEditorArticle writes with Gson().toJson.
     */
    private fun convertToCoverMedia(s: String) =
        Gson().fromJson(s, MediaGallery::class.java)

    /**
     * An empty description is still sent, under the opt-content type instead of content.
     */
    private fun convertToDescription(listicle: EditorListicleDataView): NewsEditorDataView.ListicleContent {
        return if (listicle.description.isEmpty().not()) {
            NewsEditorDataView.ListicleContent(
                content = listicle.description,
                type = VAL_CONTENT
            )
        } else {
            NewsEditorDataView.ListicleContent(
                content = listicle.description,
                type = VAL_OPT_CONTENT
            )
        }
    }

    /**
     * isMediaEmbed takes precedence over embedFrom, which for media holds PARAM_MEDIA; otherwise a
     * non-empty embedFrom becomes the item type, with the URL as content.
     */
    private fun convertToEmbed(listicle: EditorListicleDataView): NewsEditorDataView.ListicleContent {
        val contentType = NewsEditorDataView.ListicleContent()

        if (listicle.isMediaEmbed) {
            contentType.type = CONTENT_TYPE_IMAGE
            contentType.content = listicle.media?.mediaId.toString()
        } else {
            if (listicle.embedFrom.isNullOrEmpty().not()) {
                contentType.type = listicle.embedFrom
                contentType.content = listicle.urlEmbed
            } else {
                // image type with an empty value marks a deleted embed
                contentType.type = CONTENT_TYPE_IMAGE
                contentType.content = ""
            }
        }

        return contentType
    }

    /**
     * The section title always goes out as an h2 title item, even when it is empty.
     */
    private fun convertToSubtitle(listicle: EditorListicleDataView): NewsEditorDataView.ListicleContent =
        NewsEditorDataView.ListicleContent(
            content = listicle.title,
            type = CONTENT_TYPE_TITLE,
            tag = "h2"
        )

    /**
     * Builds the full article payload from the stored fields and the caller's sections. The naming
     * policy turns camelCase field names into snake case, so categorySlug is sent as category_slug
     * and randomKey as random_key. The cover is reduced to its media id, parsed from the stored
     * JSON string and turned into text; with no cover the Cover wraps null.
     */
    private fun createRequest(
        listicles: MutableList<EditorListicleDataView>,
        postStatusSlug: String
    ): String {
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        val request = NewsEditorDataView(
            title = title,
            excerpt = excerpt,
            cover = NewsEditorDataView.Cover(this.cover?.let {
                convertToCoverMedia(
                    it
                )?.mediaId.toString()
            }),
            content = content,
            category = selectedTopic?.name,
            categorySlug = selectedTopic?.slug,
            postStatusSlug = postStatusSlug,
            body = convertListicleToContents(listicles),
            randomKey = randomKey,
            deviceType = PARAM_ANDROID
        )

        return gson.toJson(request)
    }

    private fun saveDrafFrom(from: Int) {
        drafFrom = from
    }

    /**
     * Null title, excerpt, content, slug or cover leave the previous value in place, while the
     * topic is always replaced, with empty strings for a missing category name or slug.
     */
    private fun updateAllEditorArticle(data: NewsEditorDataView) {
        val categoryName = data.categoryName.orEmpty()
        val categorySlug = data.categorySlug.orEmpty()
        updateSelectedTopic(EditorTopicDataView(categoryName, categorySlug, ""))

        data.title?.let {
            updateTitle(it)
            // The loaded title also becomes oldTitle, so isTitleChanged starts out false after a
            // load.
            updateOldTitle(it)
        }
        data.excerpt?.let { updateExcerpt(it) }
        data.content?.let { updateContent(it) }
        data.slug?.let { updateSlug(it) }

        data.cover?.let {
            // Re-encoded to the same MediaGallery JSON form that the LoadCover path stores, so
            // convertToCoverMedia can read the cover from either source.
            val coverGallery = Gson().toJson(
                MediaGallery(
                    height = it.height,
                    url = it.url,
                    width = it.width,
                    mediaId = it.mediaId
                )
            )

            updateCover(coverGallery)
        }
    }

    private fun updateContent(content: String) {
        this.content = content
    }

    private fun updateCover(cover: String) {
        this.cover = cover
    }

    /**
     * Returns the stripped text after storing it, so the emitted state and the field hold the same
     * value.
     */
    private fun updateExcerpt(excerpt: String) = clearDefaultFormatting(excerpt).apply {
        this@NewsEditorViewModel.excerpt = this
    }

    private fun updateOldTitle(title: String) {
        this.oldTitle = clearDefaultFormatting(title)
    }

    private fun updateRandomKey(randomKey: String) {
        this.randomKey = randomKey
    }

    private fun updateSelectedTopic(topic: EditorTopicDataView) {
        selectedTopic = topic
    }

    private fun updateSlug(slug: String) {
        this.slug = slug
    }

    /**
     * Same pattern as updateExcerpt: the stripped title is stored and also returned for the
     * TitleChanged state.
     */
    private fun updateTitle(title: String) =
        clearDefaultFormatting(title).apply {
            this@NewsEditorViewModel.title = this
        }

    /**
     * Records from for the save's result state, then builds a draft request and picks the intent
     * by randomKey: null sends SaveDraft for a new draft, otherwise SaveExistingDraft carries the
     * key. Both branches build the same request; only the intent differs.
     */
    fun sendSaveRequest(listicles: MutableList<EditorListicleDataView>, from: Int) {
        saveDrafFrom(from)

        if (randomKey == null) {
            val request = createRequest(listicles, "draft")
            processIntent(NewsEditorIntent.SaveDraft(request))
        } else {
            val request = createRequest(listicles, "draft")
            processIntent(
                NewsEditorIntent.SaveExistingDraft(
                    randomKey!!,
                    request
                )
            )
        }
    }

    /**
     * Same branching as sendSaveRequest but with the on-hold status; it leaves drafFrom unchanged,
     * so submit results do not carry a caller tag.
     */
    fun sendSubmitRequest(listicles: MutableList<EditorListicleDataView>) {
        if (randomKey == null) {
            val request = createRequest(listicles, "on-hold")
            processIntent(NewsEditorIntent.SubmitArticle(request = request))
        } else {
            val request = createRequest(listicles, "on-hold")
            processIntent(
                NewsEditorIntent.SubmitExistingArticle(
                    randomKey!!,
                    request
                )
            )
        }
    }
}
