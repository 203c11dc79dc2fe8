package media.idn.core.presentation.widget.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import media.idn.core.R

/**
 * Tells that the page asked for does not exist (the server answered 404). Its button closes the
 * sheet and the screen behind it.
 */
class PageNotFoundBottomSheet(
    fragmentManager: FragmentManager,
    initializer: ((PageNotFoundBottomSheet) -> Unit)? = null,
) : IDNBottomSheet(fragmentManager, { initializer?.invoke(it as PageNotFoundBottomSheet) }) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.bs_page_not_found_title)
        setMessage(R.string.bs_page_not_found_message)
        setupSingleButton(SingleButtonStyle.FILL) {
            setButton(R.string.bs_page_not_found_back) {
                dismiss()
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
