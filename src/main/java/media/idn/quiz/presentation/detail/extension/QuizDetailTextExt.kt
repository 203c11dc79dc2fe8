package media.idn.quiz.presentation.detail.extension

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import media.idn.core.extension.number.formatPrettyNumber
import media.idn.quiz.R

/** The quiz description, from its HTML. */
fun Context.buildDescriptionSpannable(description: String): CharSequence = buildSpannable(this, description)

/** [text] from HTML, without the blank lines paragraphs leave at its end. */
fun buildSpannable(context: Context, text: String): CharSequence =
    HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).trimEnd()

/** "1,5rb kali dimainkan" and the like. */
fun Context.playCountText(playCount: Int): Spanned =
    HtmlCompat.fromHtml(getString(R.string.quiz_home_play_count, playCount.formatPrettyNumber()), HtmlCompat.FROM_HTML_MODE_LEGACY)

fun Context.formatPlayCount(playCount: Int): Spanned = playCountText(playCount)

/** "Pertanyaan 2 dari 5". */
fun Context.sectionText(current: Int, total: Int): String = getString(R.string.quiz_section, current, total)
