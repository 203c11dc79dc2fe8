// Stands in for androidx.emoji2:emoji2-views' EmojiEditText (that artifact is not served here).
// AppCompat's edit text already renders emoji through EmojiCompat (androidx.emoji2:emoji2).
package androidx.emoji2.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class EmojiEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    // An edit text always holds an Editable once created.
    override fun getText(): Editable = super.getText()!!
}
