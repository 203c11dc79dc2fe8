/*
 * Builds callbacks for the underage dialog outcomes: each returns a lambda that ignores its String
 * argument and shows a success IDNSnackBar on the view's root. The message is read when the lambda
 * runs, so the fragment must still be attached then. The two differ only in message and
 * ViewStateReducer argument.
 */
package media.idn.live.presentation.create

import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.explore.presentation.exploredetail.ViewStateReducer
import media.idn.live.R
import media.idn.live.presentation.widget.entity.LiveEntityView

@Suppress("MagicNumber")
private fun sayHello(
    view: LiveEntityView,
    fragment: LiveCreateFragment
) = { _: String ->
    IDNSnackBar.makeSuccessWithDefaults(
        view.rootView,
        fragment.getString(R.string.dialog_underage_success_body),
        ViewStateReducer(19)
    ).show()
}

@Suppress("MagicNumber")
private fun bikinSyantik(
    view: LiveEntityView,
    fragment: LiveCreateFragment
) = { _: String ->
    IDNSnackBar.makeSuccessWithDefaults(
        view.rootView,
        fragment.getString(R.string.dialog_underage_already_body),
        ViewStateReducer(20)
    ).show()
}
