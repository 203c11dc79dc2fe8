package dialog

import androidx.fragment.app.FragmentManager
import com.alnonia.alnonia.R
import com.alnonia.alnonia.ui.widget.dialog.IDNDialog

/**
 * The QnA feed's sort sheet: newest first (recent, desc) or most answered first (popular, desc).
 * The order currently chosen ([sortBy], [sortOrder]) is shown as the title.
 */
class SortBottomSheet(
    private var sortBy: String,
    private var sortOrder: String,
    fragmentManager: FragmentManager,
    private val listener: SortListener
) : IDNDialog(fragmentManager) {

    override fun onViewReady() {
        setTitle(if (sortBy == "popular") R.string.qna_sort_popular else R.string.qna_sort_recent)
        setPositiveButton(R.string.qna_sort_recent) { choose("recent", "desc") }
        setNegativeButton(R.string.qna_sort_popular) { choose("popular", "desc") }
        super.onViewReady()
    }

    private fun choose(by: String, order: String) {
        sortBy = by
        sortOrder = order
        listener.onSortChanged(by, order)
    }

    fun showSheet() = showDialog()
}
