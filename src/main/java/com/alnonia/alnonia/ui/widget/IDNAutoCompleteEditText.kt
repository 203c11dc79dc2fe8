/*
 * A multi-line autocomplete field for @mentions. Text given to setText is scanned for '@' followed
 * by a JSON user object. Each parsed mention is shown as a coloured "@name" and the user is
 * remembered, and getParsedString turns the visible "@name" back into JSON. As the cursor moves,
 * onSelectionChanged looks for an uncoloured '@' before it and reports the typed query to the
 * OnLoadDataListener. Results passed to updateMentionSuggestions then fill the adapter. Picking an
 * item calls applyMention, which swaps the query for a coloured "@name" while suppressSelection
 * keeps its own edits from starting a new query.
 */
package com.alnonia.alnonia.ui.widget

import ad.MentionAdapter
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.MultiAutoCompleteTextView
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.User
import java.util.regex.Pattern

class IDNAutoCompleteEditText  constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatMultiAutoCompleteTextView(context, attrs) {

    companion object {
        private const val delimiter = '@'
    }

    /**
     * Every user parsed from set text or picked from the list. Entries are never removed here, so
     * getMentionedUsers filters them against the current text.
     */
    private val mentionedUsers = ArrayList<User>()
    private val mentionWatcher = MentionWatcher(this)
    private var spanStart: Int = 0
    private var spanEnd: Int = 0
    private var lastSpanEnd: Int = 0
    private var inMentionSpan: Boolean = false
    private var mentionPending: Boolean = false
    private var queryActive: Boolean = false
    private var suppressSelection: Boolean = false
    private var cursorAnchor: Int = 0
    /**
     * Set by onSelectionChanged to the cursor position, and paired with mentionStartIndex (the '@'
     * index); applyMention uses both to edit the text, then resets them to 0.
     */
    private var mentionCursor: Int = 0
    private var mentionStartIndex: Int = 0

    private var loadDataListener: OnLoadDataListener? = null

    private fun clearMentionSuggestions() {
        mentionAdapter?.clear()
        mentionAdapter?.notifyDataSetChanged()
        queryActive = false
    }

    private fun parseUser(s: String): User? {
        var user: User? = null
        try {
            user = Gson().fromJson(s, User::class.java)
        } catch (ignored: JsonSyntaxException) {
        }

        return user
    }

    // Replaces each @{json} mention with "@name" and colours it
    private fun highlightMentions(text: CharSequence): Spannable {
        // The lazy match ends the JSON at the first '}', so "@{\"name\":\"Ann\"}" yields the group
        // {"name":"Ann"}.
        val pattern = Pattern.compile("""$delimiter(\{.*?\})""")
        val matcher = pattern.matcher(text)
        val sb = StringBuffer()
        val ssb = SpannableStringBuilder()

        while (matcher.find()) {
            sb.setLength(0)

            val s = matcher.group(1)
            val _user = parseUser(s)
            if (_user != null) {
                mentionedUsers.add(_user)
            }
            // If the JSON does not parse, the original "@{...}" text is kept unchanged and left
            // uncoloured.
            val replace = _user?.let { "$delimiter${it.name}" } ?: matcher.group(0)
            // quoteReplacement stops a '$' or '\' in a name from being read as a group reference.
            matcher.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(replace))
            ssb.append(sb.toString())
            if (_user != null) {
                // appendReplacement put the text between matches before the name, so both
                // positions mark where "@name" starts. For example, ssb "hi @Ann" (7 chars) with
                // replace "@Ann" gives a span over 3..7.
                val endPos = ssb.length - replace.length
                val startPos = endPos
                val endSpan = ssb.length
                val foregroundSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent))
                ssb.setSpan(foregroundSpan, startPos, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        sb.setLength(0)
        // After the loop, appendTail adds the text that follows the last match.
        matcher.appendTail(sb)
        ssb.append(sb.toString())

        return ssb
    }

    /**
     * Keeps users whose name still appears anywhere in the text, and drops users with a null name.
     * A user remembered twice is returned twice.
     */
    fun getMentionedUsers(): ArrayList<User> {

        val users = ArrayList<User>()
        mentionedUsers.forEach { user ->
            user.name?.let {
                if (text.contains(it)) {
                    users.add(user)
                }
            }
        }

        return users
    }

    fun getParsedString(): String {
        var tempString = text.toString()
        getMentionedUsers().forEach { user ->
            user.name?.let {
                tempString = tempString.replace(
                    "@${it}",
                    "@{\"username\":\"${user.username}\", \"name\":${Gson().toJson(it)}}",
                    false
                )
            }
        }

        return tempString
    }

    // Returns the index of the '@' that starts the mention typed before the cursor, or -1
    fun findMentionStart(chars: CharSequence, cursor: Int): Int {
        var last = cursor
        // Walks back to just after the nearest '@'. For example, "hi @bo" with cursor 6 stops at
        // last = 4.
        while (last > 0 && chars[last - 1] != '@') {
            last--
        }
        // last only reaches 0 when there is no '@' before the cursor.
        if (last == 0) {
            return -1
        }
        // Skip whitespace if any between the @ and the cursor
        while (last < cursor && chars[last] == ' ') {
            last++
        }

        // The '@' at last-1 must follow whitespace, or be the first character (next branch), and
        // the query may be at most 50 characters. In the example, chars[2] is ' ' and 6-4 = 2, so
        // the result is 3.
        if (last > 1 && chars[last - 2].isWhitespace() && cursor - last <= 50) {
            // An '@' already covered by a colour span is a finished mention, so no new query
            // starts there.
            val spans = text.getSpans(last - 1, last, ForegroundColorSpan::class.java)

            if (spans.isNotEmpty()) {
                return -1
            }
            return last - 1
        } else if (last == 1 && cursor - last <= 50) {
            val spans = text.getSpans(0, 1, ForegroundColorSpan::class.java)

            if (spans.isNotEmpty()) {
                return -1
            }
            return 0
        }

        return -1
    }

    /**
     * A null list leaves the current suggestions untouched.
     */
    fun updateMentionSuggestions(users: ArrayList<User>?) {
        users?.let {
            mentionAdapter?.clear()
            mentionAdapter?.addAll(users)
            mentionAdapter?.notifyDataSetChanged()
        }
    }

    var mentionAdapter: ArrayAdapter<User>? = null

    init {
        mentionAdapter = MentionAdapter(getContext())

        onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> applyMention(position) }
        addTextChangedListener(mentionWatcher)
        setTokenizer(MentionTokenizer())
        // With threshold 1 and the '@' tokenizer, filtering can start after a single character
        // following the '@'.
        setThreshold(1)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // While applyMention edits the text, query lookup and clearing are skipped, but the span
        // scan below still runs.
        if (!suppressSelection) {
            if (findMentionStart(text, selEnd) > -1) {
                mentionStartIndex = findMentionStart(text, selEnd)
                mentionCursor = selEnd
                // The query is the text between the '@' and the cursor, for example "bo" in "hi
                // @bo".
                val query = text.subSequence(findMentionStart(text, selEnd) + 1, selEnd).toString()
                loadDataListener?.onKeywordChanged(query)
            } else {
                clearMentionSuggestions()
            }
        }

        val span =
            text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        // Records the first colour span that contains the whole selection; spanEnd is stored one
        // less than the span's end.
        inMentionSpan = false
        for (foregroundColorSpan in span) {

            val sS = text.getSpanStart(foregroundColorSpan)
            val sE = text.getSpanEnd(foregroundColorSpan)
            if (selStart >= sS && selEnd <= sE) {
                if (!inMentionSpan) {
                    inMentionSpan = true
                    spanStart = sS
                    spanEnd = sE - 1
                }
            }
        }

        super.onSelectionChanged(selStart, selEnd)
    }

    // Replaces the typed "@query" with the selected user's highlighted "@name"
    fun applyMention(position: Int) {
        val r = mentionAdapter?.getItem(position)?.name
        val m = "@$r"
        mentionAdapter?.getItem(position)?.let { mentionedUsers.add(it) }

        // The delete and insert below move the cursor, and this flag keeps those moves from
        // reporting a query or clearing the suggestions.
        suppressSelection = true
        text.delete(mentionStartIndex, mentionCursor - 1)

        val wordToSpan =
            SpannableString(m)

        // Colouring the inserted name makes findMentionStart treat this '@' as a finished mention.
        wordToSpan.setSpan(
            ForegroundColorSpan(Color.RED),
            0,
            m.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text.insert(mentionStartIndex, wordToSpan)

        clearMentionSuggestions()

        suppressSelection = false
        mentionStartIndex = 0
        mentionCursor = 0
    }


    fun setOnLoadDataListener(l: OnLoadDataListener) {
        this.loadDataListener = l
    }

    private inner class MentionTokenizer : MultiAutoCompleteTextView.Tokenizer {
        private var mTriggers = mutableListOf<Char>('@')

        override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
            val len = text.length
            var i = cursor

            // A token ends at the next '@' after the cursor, or at the end of the text.
            while (i < len) {
                if (mTriggers.contains(text[i])) {
                    return i
                } else {
                    i++
                }
            }

            return len
        }

        override fun findTokenStart(text: CharSequence, cursor: Int): Int {
            var i = cursor

            // Backs up to just after the nearest '@' and skips spaces, like findMentionStart, but
            // without its whitespace, length or span checks.
            while (i > 0 && !mTriggers.contains(text[i - 1])) {
                i--
            }
            while (i < cursor && text[i] == ' ') {
                i++
            }

            // Reaching 0 means no '@' precedes the cursor, so any open dropdown is closed.
            if (i == 0 && isPopupShowing) {
                dismissDropDown()
            }

            return i
        }

        override fun terminateToken(text: CharSequence): CharSequence {
            var i = text.length

            while (i > 0 && text[i - 1] == ' ') {
                i--
            }

            // Text that already ends in '@' (ignoring trailing spaces) is returned as is.
            // Otherwise a space is appended and any spans are copied over.
            if (i > 0 && mTriggers.contains(text[i - 1])) {
                return text
            } else {
                return if (text is Spanned) {
                    val sp = SpannableString("$text ")

                    TextUtils.copySpansFrom(
                        text, 0, text.length,
                        Any::class.java, sp, 0
                    )
                    sp
                } else {
                    "$text "
                }
            }
        }
    }

    interface OnLoadDataListener {
        fun onKeywordChanged(keyword: String)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Every setText call passes through highlightMentions, which also adds parsed users to
        // mentionedUsers.
        super.setText(text?.let { highlightMentions(it) }, type)
    }
}
