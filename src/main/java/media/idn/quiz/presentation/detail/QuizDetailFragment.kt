/*
 * Hosts the quiz detail screen: builds its view model from the fragment arguments, forwards view
 * state and effects to two callback objects, and draws questions when asked. Trivia and
 * frequency-of-personality quizzes share drawQuestion and differ only in which listener they
 * attach to the back and next controls. Picked choices go back to the view model as intents, and
 * pull-to-refresh goes back as a retry. The binding lives from onCreateView to onDestroyView, and
 * any use of it outside that span throws.
 */
package media.idn.quiz.presentation.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import media.idn.quiz.databinding.FragmentQuizDetailBinding
import media.idn.quiz.databinding.ViewQuizDetailTriviaBinding
import media.idn.quiz.presentation.detail.QuizDetailMainDataView.Question
import media.idn.quiz.presentation.detail.QuizDetailMainDataView.QuizType
import media.idn.quiz.presentation.detail.extension.quizdetail.items.TextChoicesAdapter
import media.idn.quiz.presentation.detail.extension.sectionText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import quiz.detail.listeners.QuizPersonalityNavClickListener
import quiz.detail.listeners.QuizTriviaNavClickListener

/**
 * Plays a quiz: its header and article part, then its questions one at a time and the result.
 * State and effects are rendered by [QuizDetailCallback] (cases 5 and 6).
 */
class QuizDetailFragment : Fragment() {

    companion object {
        /**
         * makeBundle writes these keys; the view model factory reads slug, source and position.
         */
        private const val ARG_SLUG = "slug"
        private const val ARG_SOURCE = "source"
        private const val ARG_SHARE_SOURCE = "share_source"
        private const val ARG_POSITION = "position"

        /** [slug] is the quiz's key or slug; [position] its place in the reading session. */
        fun makeBundle(slug: String, source: String?, shareSource: String?, position: Int?): Bundle = bundleOf(
            ARG_SLUG to slug,
            ARG_SOURCE to source,
            ARG_SHARE_SOURCE to shareSource,
            ARG_POSITION to position,
        )
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws through checkNotNull while
     * this is null.
     */
    private var _binding: FragmentQuizDetailBinding? = null

    val binding: FragmentQuizDetailBinding
        get() = checkNotNull(_binding)

    /** The first load sends the view events; a reload after a retry does not. */
    var isFirstLoad: Boolean = true

    /**
     * Created lazily on first access, once arguments are set. A missing slug or source becomes an
     * empty string, and position stays null unless its key was stored.
     */
    private val quizViewModel: QuizDetailViewModel by viewModel {
        val arguments = requireArguments()
        parametersOf(
            arguments.getString(ARG_SLUG).orEmpty(),
            arguments.getString(ARG_SOURCE).orEmpty(),
            if (arguments.containsKey(ARG_POSITION)) arguments.get(ARG_POSITION) as Int? else null,
        )
    }

    /**
     * Handed to the click listeners below.
     */
    fun viewModel(): QuizDetailViewModel = quizViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQuizDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rootView.setOnRefreshListener {
            // The pull spinner is hidden at once; the gesture only triggers a retry.
            binding.rootView.isRefreshing = false
            viewModel().retry()
        }
        val renderState = QuizDetailCallback(this, 5)
        val renderEffect = QuizDetailCallback(this, 6)
        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed and binding
        // is null.
        viewModel().viewState.observe(viewLifecycleOwner) { renderState(it) }
        viewModel().effect.observe(viewLifecycleOwner) { renderEffect(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The skeleton and the content are never shown together.
     */
    fun showLoading(show: Boolean) {
        binding.skeletonLayout.isVisible = show
        binding.layoutContainer.root.isVisible = !show
    }

    fun drawTrivia(quizType: QuizType.Trivia, animate: Boolean) {
        // Listeners are bound for each drawn question. Going by drawQuestion's visibility rules,
        // the third separator acts as back and the fourth as next.
        drawQuestion(quizType.questions, animate) { binding ->
            binding.thirdSeparator.setOnClickListener(QuizTriviaNavClickListener(viewModel(), quizType, 0))
            binding.fourthSeparator.setOnClickListener(QuizTriviaNavClickListener(viewModel(), quizType, 1))
        }
    }

    fun drawFrequencyOfPersonality(quizType: QuizType.FrequencyOfPersonality, animate: Boolean) {
        // Same question layout as trivia; only the listener type differs.
        drawQuestion(quizType.questions, animate) { binding ->
            binding.thirdSeparator.setOnClickListener(QuizPersonalityNavClickListener(viewModel(), quizType, 0))
            binding.fourthSeparator.setOnClickListener(QuizPersonalityNavClickListener(viewModel(), quizType, 1))
        }
    }

    /**
     * Shows the current question in place of the one before: its progress, picture, text and
     * choices (the chosen one marked). Moving back is offered from the second question, moving on
     * once the question is answered.
     */
    private fun drawQuestion(
        questions: List<Question>,
        animate: Boolean,
        bindNavigation: (ViewQuizDetailTriviaBinding) -> Unit,
    ) {
        // Reads the view model's current state directly, so the question shown follows its index,
        // not the quizType passed in.
        val state = viewModel().currentState
        // Nothing is drawn, and the old question stays, when no index is set or the index falls
        // outside the list.
        val index = state.currentQuestionIndex ?: return
        val question = questions.getOrNull(index) ?: return
        // Negative entries mean unanswered. For selectedAnswers [2, -1], question 0 marks choice 2
        // and question 1 marks none; a list shorter than the index also marks none.
        val selected = state.selectedAnswers?.getOrNull(index)?.takeIf { it >= 0 }
        val container = binding.layoutContainer.llQuizContainer
        // Only one question view is in the container at a time.
        container.removeAllViews()

        val questionBinding = ViewQuizDetailTriviaBinding.inflate(layoutInflater)
        // Progress counts questions from 1: the third of five shows 3 of 5.
        questionBinding.progressBar.max = questions.size
        questionBinding.progressBar.progress = index + 1
        questionBinding.imageView.isVisible = question.image != null
        question.image?.let { questionBinding.imageView.load(it) }
        questionBinding.triviaText.text = getString(
            media.idn.quiz.R.string.quiz_question,
            requireContext().sectionText(index + 1, questions.size),
            question.content,
        )
        questionBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Only the choice texts are passed; a tap sends the picked choice's index back as a
        // SubmitChoice intent.
        questionBinding.recyclerView.adapter = TextChoicesAdapter(selected, question.choices.map { it.first }) { choice ->
            viewModel().handleIntent(QuizDetailIntent.SubmitChoice(choice))
        }
        // Listeners are bound before visibility is set; a separator hidden below cannot be tapped.
        bindNavigation(questionBinding)
        questionBinding.thirdSeparator.isVisible = index > 0
        // Next stays hidden on the last question even when it is answered; with 5 questions, index
        // 4 never shows it.
        questionBinding.fourthSeparator.isVisible = selected != null && index < questions.size - 1
        // Fades in from transparent; without animate, the view appears at full opacity at once.
        if (animate) {
            questionBinding.root.alpha = 0f
            questionBinding.root.animate().alpha(1f).start()
        }
        // Full width, with the height of its content.
        container.addView(questionBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
