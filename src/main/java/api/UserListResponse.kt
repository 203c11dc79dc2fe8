package api

import com.alnonia.alnonia.models.obj.User
import com.google.gson.annotations.SerializedName

/** A page of a user's followers or of the users they follow (each answer fills its own list). */
data class UserListResponse(
    @SerializedName("followers")
    var followers: List<User>? = null,
    @SerializedName("following")
    var following: List<User>? = null
)
