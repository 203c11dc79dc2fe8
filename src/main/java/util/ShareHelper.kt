/*
 * Turns a question, optionally with one of its answers, into a QnaShare with its fields, link and
 * share type filled in. Missing slugs and usernames become empty strings.
 */
package util

import com.alnonia.alnonia.models.obj.QnaAnswer
import com.alnonia.alnonia.models.obj.QnaQuestion
import com.alnonia.alnonia.models.obj.QnaShare

/** What sharing a question, or one of its answers, gives: its link on the QnA site and its texts. */
object ShareHelper {

    fun createShare(question: QnaQuestion, answer: QnaAnswer? = null): QnaShare {
        val share = QnaShare()
        val slug = question.slug ?: ""
        // With an answer, the author, slug, text and image are the answer's. The image falls back
        // to the question's when the answer has none, and the link points at the answer under the
        // question's slug.
        if (answer != null) {
            val username = answer.author?.username ?: ""
            share.setShare(
                "answer", username, slug, answer.slug, question.question, answer.answer,
                answer.author?.name, answer.imageUrl ?: question.imageUrl
            )
            share.url = share.generateLinkAnswer(slug, answer.slug ?: "", username)
            share.linkShareType = "answer"
        } else {
            // Without an answer, the answer fields stay null and the link names only the question
            // and its author.
            val username = question.author?.username ?: ""
            share.setShare("question", username, slug, null, question.question, null, question.author?.name, question.imageUrl)
            share.url = share.generateLinkQuestion(slug, username)
            share.linkShareType = "question"
        }
        return share
    }
}
