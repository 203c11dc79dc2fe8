// Stands in for androidx.emoji2:emoji2-views' EmojiTextView (that artifact is not served here).
// AppCompat's text view already renders emoji through EmojiCompat (androidx.emoji2:emoji2).
package androidx.emoji2.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class EmojiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
