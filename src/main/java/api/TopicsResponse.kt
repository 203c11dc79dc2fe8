package api

import com.alnonia.alnonia.models.obj.Topic
import com.google.gson.annotations.SerializedName

/** The "data" of the topics a question can be filed under. */
data class TopicsResponse(
    @SerializedName("items")
    var items: ArrayList<Topic>? = null
)
