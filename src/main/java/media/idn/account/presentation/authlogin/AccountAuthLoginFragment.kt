package media.idn.account.presentation.authlogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlinx.coroutines.delay
import media.idn.account.databinding.FragmentAuthBinding
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.domain.model.Result
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Logs in with the tokens the sign-in page handed back (the "token" and "access_token"
 * arguments), greets the user by name and closes with RESULT_OK, handing the caller's bundle back.
 */
class AccountAuthLoginFragment : Fragment() {

    val viewModel: AccountAuthLoginViewModel by viewModel()

    var binding: FragmentAuthBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAuthBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.effect.observe(viewLifecycleOwner) { AccountAuthLoginEventHandler(this, 0).invoke(it) }
        viewModel.viewState.observe(viewLifecycleOwner) { AccountAuthLoginEventHandler(this, 4).invoke(it) }
        if (savedInstanceState == null) retryLogin()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Saves the tokens again, which starts the login over. */
    fun retryLogin() {
        val args = requireArguments()
        viewModel.processIntent(
            AccountAuthLoginIntent.SaveToken(
                token = args.getString(ARG_TOKEN).orEmpty(),
                accessToken = args.getString(ARG_ACCESS_TOKEN).orEmpty(),
            )
        )
    }

    /** Leaves the greeting up for a moment, then returns to the caller. */
    suspend fun finishLogin() {
        delay(GREETING_MILLIS)
        val activity = activity ?: return
        val result = Intent().putExtras(arguments?.getBundle(ARG_BUNDLE) ?: Bundle())
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }

    /** A connection failure and a server failure get the same sheet with their own buttons. */
    suspend fun showLoginSsoError(error: Result.Error) {
        val setup = if (error.status == null) 3 else 2
        ServerErrorBottomSheet.show(childFragmentManager) { AccountAuthLoginEventHandler(this, setup).invoke(it) }
    }

    companion object {
        const val ARG_TOKEN = "token"
        const val ARG_ACCESS_TOKEN = "access_token"
        const val ARG_BUNDLE = "bundle"
        private const val GREETING_MILLIS = 1500L

        fun newInstance(token: String, accessToken: String?, bundle: Bundle?) = AccountAuthLoginFragment().apply {
            arguments = bundleOf(ARG_TOKEN to token, ARG_ACCESS_TOKEN to accessToken, ARG_BUNDLE to bundle)
        }
    }
}
