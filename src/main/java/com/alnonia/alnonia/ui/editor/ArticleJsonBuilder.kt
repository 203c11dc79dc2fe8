package com.alnonia.alnonia.ui.editor

import com.alnonia.alnonia.models.obj.EditorSection
import com.alnonia.alnonia.models.obj.MediaGallery
import org.json.JSONArray
import org.json.JSONObject

/**
 * The article editor's payload: the entries of the article (title, excerpt, cover, description
 * and the sections) and the article itself as the community articles API takes it (title, excerpt,
 * category, post_status_slug, cover and the body's HTML, made from the entries).
 */
object ArticleJsonBuilder {

    fun titleJson(title: String): JSONObject = entry("title").put("value", title)

    fun excerptJson(excerpt: String): JSONObject = entry("excerpt").put("value", excerpt)

    fun coverJson(cover: MediaGallery): JSONObject = entry("cover")
        .put("media_id", cover.mediaId ?: JSONObject.NULL)
        .put("url", cover.url ?: "")
        .put("caption", cover.caption ?: "")

    fun emptyCoverJson(): JSONObject = entry("cover").put("media_id", JSONObject.NULL).put("url", "")

    fun descriptionJson(html: String): JSONObject = entry("description").put("value", html)

    /** Every section as it stands, empty ones too (a draft keeps the writer's work). */
    fun draftSectionsJson(sections: List<EditorSection>?): JSONArray =
        JSONArray().apply { sections.orEmpty().forEach { put(sectionJson(it)) } }

    /** The sections that hold something; a section left blank is not published. */
    fun submitSectionsJson(sections: List<EditorSection>?): JSONArray =
        JSONArray().apply {
            sections.orEmpty()
                .filter { !it.subTitle.isNullOrEmpty() || !it.description.isNullOrEmpty() || !it.urlEmbeedorImage.isNullOrEmpty() }
                .forEach { put(sectionJson(it)) }
        }

    /**
     * The article: [dataFor] 1 sends it to review ("pending"), anything else keeps it a draft. The
     * body's HTML is the description followed by each section (its subtitle as a heading, its
     * picture or embed, its text).
     */
    fun articleJson(
        title: String,
        excerpt: String,
        topic: String,
        dataFor: Int,
        randomKey: String,
        contents: JSONArray
    ): JSONObject {
        val article = JSONObject()
            .put("title", title)
            .put("excerpt", excerpt)
            .put("category", topic)
            .put("post_status_slug", if (dataFor == 1) "pending" else "draft")
            .put("contents", contents)
        if (randomKey.isNotEmpty()) article.put("random_key", randomKey)
        val html = StringBuilder()
        for (i in 0 until contents.length()) {
            val item = contents.getJSONObject(i)
            when (item.optString("type")) {
                "cover" -> if (!item.isNull("media_id")) {
                    article.put("cover", JSONObject().put("media_id", item.get("media_id")).put("url", item.optString("url")))
                }
                "description" -> html.append(item.optString("value"))
                "section" -> {
                    item.optString("subtitle").takeIf { it.isNotEmpty() }?.let { html.append("<h2>").append(it).append("</h2>") }
                    val media = item.optString("url")
                    if (media.isNotEmpty()) {
                        if (item.optBoolean("is_media")) {
                            html.append("<div class=\"embed-image\"><img src=\"").append(media).append("\"/>")
                            item.optString("caption").takeIf { it.isNotEmpty() }?.let { html.append("<span>").append(it).append("</span>") }
                            html.append("</div>")
                        } else {
                            html.append("<div class=\"embed-image\"><embed src=\"").append(media).append("\"/></div>")
                        }
                    }
                    html.append(item.optString("description"))
                }
            }
        }
        return article.put("content", html.toString())
    }

    private fun sectionJson(section: EditorSection): JSONObject = entry("section")
        .put("subtitle", section.subTitle ?: "")
        .put("url", section.mediaGal?.url ?: section.urlEmbeedorImage ?: "")
        .put("is_media", section.isMedia)
        .put("media_id", section.mediaGal?.mediaId ?: JSONObject.NULL)
        .put("caption", section.mediaGal?.caption ?: "")
        .put("embed_from", section.embeedFrom ?: "")
        .put("description", section.description ?: "")

    private fun entry(type: String): JSONObject = JSONObject().put("type", type)
}
