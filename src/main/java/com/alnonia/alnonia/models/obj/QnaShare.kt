/*
 * Holds a question or answer prepared for sharing, with each field mapped to a JSON key through
 * Gson annotations. setShare fills the fields in one call and renders the answer's HTML into
 * trimmed plain text. The two generate methods build link strings from a username and slugs.
 */
package com.alnonia.alnonia.models.obj

import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QnaShare(
    @Expose
    @SerializedName("answer")
    var answer: String? = null,
    @Expose
    @SerializedName("answer_slug")
    var answerSlug: String? = null,
    @Expose
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("question")
    var question: String? = null,
    @Expose
    @SerializedName("slug")
    var slug: String? = null,
    @Expose
    @SerializedName("url")
    var url: String? = null,
    @Expose
    @SerializedName("username")
    var username: String? = null,
    @Expose
    @SerializedName("type")
    var type: String? = null
) {
    /**
     * No code here assigns this, so reading it first throws UninitializedPropertyAccessException.
     * Because it is declared in the class body, it is left out of equals, hashCode, copy and
     * toString.
     */
    lateinit var linkShareType: String

    // Adds a line break after each paragraph, then renders the HTML to plain text.
    private fun getParsedAnswer(stringAnswer: String?): String {
        var spanned: Spanned? = null
        if (stringAnswer != null) {
            spanned = HtmlCompat.fromHtml(
                stringAnswer.replace("</p>", "</p>" + "<br>"),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
        // A null input leaves spanned null, so the result is an empty string, never null. Trimming
        // removes outer whitespace, such as newlines left by the added breaks.
        return (spanned?.toString() ?: "").trim()
    }


    /**
     * Joins the base address, username, slug and answerSlug with slashes and no encoding. For
     * example, "ana", "q1" and "a2" give the base followed by "ana/q1/a2".
     */
    fun generateLinkAnswer(slug: String, answerSlug: String, username: String): String {
        return "https://qna.example/" + username + "/" + slug + "/" + answerSlug
    }

    fun generateLinkQuestion(slug: String, username: String): String {
        return "https://qna.example/" + username + "/" + slug
    }

    /**
     * Overwrites every field except url and linkShareType.
     */
    fun setShare(
        shareType: String,
        username: String,
        slug: String,
        answerSlug: String? = null,
        question: String? = null,
        answer: String? = null,
        name: String? = null,
        imageUrl: String? = null
    ) {
        this.type = shareType
        this.username = username
        this.question = question
        // Unlike question or name, answer becomes an empty string rather than null when no answer
        // is passed.
        this.answer = getParsedAnswer(answer)
        this.name = name
        this.imageUrl = imageUrl
        this.slug = slug
        this.answerSlug = answerSlug
    }

}
