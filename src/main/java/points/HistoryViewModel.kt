package points

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.models.obj.HistoryPoint

/** The point history page's request: one month of the user's point changes ("is_current"). */
class HistoryViewModel : ViewModel() {

    data class HistoryResponse(val point: HistoryPoint? = null)

    fun getHistory(query: Map<String, String>): LiveData<Resource<HistoryResponse>> =
        viewmodel.qnaRequest(HistoryResponse::class.java) { pointService().history(query.toMap()) }
}
