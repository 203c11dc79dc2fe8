package media.idn.explore.presentation.eventcommunitydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailRuleDataView

/**
 * Lists the rule categories of a writing competition; picking one hands it to [onCategoryClick]
 * and closes the sheet.
 */
class EventCommunityDetailCategoriesBottomSheet(
    private val categories: List<EventCommunityDetailRuleDataView> = emptyList(),
    private val onCategoryClick: (EventCommunityDetailRuleDataView) -> Unit = {}
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet restored by the system has no categories to list.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = BottomSheetCategoriesAdapter(categories) { rule ->
                onCategoryClick(rule)
                dismiss()
            }
        }
}
