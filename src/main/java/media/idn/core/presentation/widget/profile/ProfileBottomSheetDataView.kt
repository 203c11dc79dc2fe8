/*
 * Holds a profile's username, display name and avatar string for the bottom sheet. Equality,
 * hashing and text output cover all three values, so the instance can be compared by content
 * inside view states.
 */
package media.idn.core.presentation.widget.profile

import media.idn.core.base.IDataView

class ProfileBottomSheetDataView(
    val username: String,
    val name: String,
    val avatar: String
) : IDataView {
    /**
     * Two profiles are equal only when username, name and avatar all match as strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileBottomSheetDataView) return false

        if (this.username != other.username) return false
        if (this.name != other.name) return false
        if (this.avatar != other.avatar) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.username.hashCode()
        result = 31 * result + this.name.hashCode()
        result = 31 * result + this.avatar.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileBottomSheetDataView(username=$username, name=$name, avatar=$avatar)"
    }
}
