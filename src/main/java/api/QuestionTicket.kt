package api

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** What the backend said to a question sent: its message and the question as sent back ("data"). */
data class QuestionTicket(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: JsonElement? = null
)
