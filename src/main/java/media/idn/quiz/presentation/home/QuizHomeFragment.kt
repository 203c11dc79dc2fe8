/*
 * Shows the quiz home list. The view model loads on creation, and the fragment renders each state
 * into a swipe-refresh and a recycler. Pulling down sends Refresh, and Loading spins the refresh
 * indicator. Success hands the items, quizzes and ad slots, to the adapter; Error shows a toast.
 * The binding exists only between onCreateView and onDestroyView.
 */
package media.idn.quiz.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import media.idn.core.extension.showToast
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.quiz.R
import media.idn.quiz.databinding.FragmentQuizHomeBinding
import media.idn.quiz.eventTracker.QuizHomeTracker
import media.idn.quiz.presentation.home.view.QuizHomeAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The Quiz tab of the home: the newest quizzes; pull to load them again. */
class QuizHomeFragment : Fragment() {

    private var binding: FragmentQuizHomeBinding? = null

    private val viewModel: QuizHomeViewModel by viewModel()

    /**
     * Created on first use and kept with the fragment, so it outlives a recreated view; each quiz
     * impression is logged to Firebase.
     */
    private val adapter by lazy {
        QuizHomeAdapter { IDNFirebaseAnalytics.trackEvent(QuizHomeTracker.QuizImpression(it)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentQuizHomeBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = checkNotNull(binding)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.handleIntent(QuizHomeIntent.Refresh) }
        // Observed with the view's lifecycle, so updates stop once the view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun render(state: QuizHomeViewState) {
        // A state that arrives without a view is dropped.
        val binding = binding ?: return
        // Any status other than Loading stops the spinner.
        binding.swipeRefresh.isRefreshing = state.status == QuizHomeViewState.Status.Loading
        when (val status = state.status) {
            QuizHomeViewState.Status.Success -> adapter.submitList(state.items)
            is QuizHomeViewState.Status.Error -> showToast(requireContext(), status.message ?: getString(R.string.quiz_home_error))
            else -> Unit
        }
    }
}
