package common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.alnonia.alnonia.models.obj.User

/** The users a mention being typed can name. */
data class MentionUsersData(
    @Expose
    @SerializedName("users")
    var users: ArrayList<User>? = null
)
