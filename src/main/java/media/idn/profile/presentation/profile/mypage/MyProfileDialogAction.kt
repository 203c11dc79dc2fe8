/*
 * Acts as a function object passed as a callback: type 0 notifies the fragment's callbackListener,
 * and any other type prepares login and navigates there, unless the fragment has no context.
 */
package media.idn.profile.presentation.profile.mypage

class MyProfileDialogAction(
    private val fragment: MyProfileFragment,
    // Selects which action this instance runs when invoked
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                fragment.callbackListener.onResult()
            }

            else -> {
                val accountRouter = fragment.accountRouter
                accountRouter.prepareLogin()
                val context = fragment.context ?: return
                accountRouter.navigate(context)
            }
        }
    }
}
