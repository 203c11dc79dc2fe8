package media.idn.profile.presentation.profile.follow

import android.widget.EditText

/**
 * The search field's keyword action, handed to the touch and editor listeners of the search bar:
 * it runs [action] with the keyword and the field.
 */
class ProfileFollowSearchAction(
    private val action: (String, EditText) -> Unit,
) : (String, EditText) -> Unit {

    override fun invoke(keyword: String, editText: EditText) = action(keyword, editText)
}
