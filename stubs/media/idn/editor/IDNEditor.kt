// Stand-in for the rich-text editor view of the maker's editor library (media.idn.editor; not part
// of this source and not served), which the news editor's layouts place. Here it is a plain
// editable text field.
package media.idn.editor

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class IDNEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs)
