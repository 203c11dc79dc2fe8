package media.idn.core.base

/** A page of the main screen's bottom navigation, told when the user selects it. */
interface IMainFragment {
    fun onFragmentSelected()
}
