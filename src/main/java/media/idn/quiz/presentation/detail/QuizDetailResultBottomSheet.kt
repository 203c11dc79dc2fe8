package media.idn.quiz.presentation.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import coil.load
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.util.IDNShareHelper
import media.idn.quiz.R
import media.idn.quiz.databinding.BottomsheetQuizDetailResultBinding
import media.idn.quiz.presentation.detail.extension.buildSpannable
import media.idn.quiz.presentation.detail.view.bindAd
import media.idn.quiz.util.QuizResultShareHelper

/**
 * The result of an answer or of the whole quiz. A trivia answer offers the next question
 * ([onPrimaryClick]) or, after the last one, the final result ([onSecondaryClick]); the final
 * result offers another quiz ([onActionClick]), the quiz home ([onHome]) and sharing the result,
 * with the result's picture.
 */
class QuizDetailResultBottomSheet(
    val hostFragmentManager: FragmentManager,
    private val data: QuizDetailMainDataView?,
    private val title: String,
    private val subtitle: String,
    private val description: String,
    private val isCorrect: Boolean,
    private val isTrivia: Boolean,
    @JvmField var onPrimaryClick: ((QuizDetailResultBottomSheet) -> Unit)?,
    @JvmField var onSecondaryClick: ((QuizDetailResultBottomSheet) -> Unit)?,
    @JvmField var onActionClick: ((QuizDetailResultBottomSheet) -> Unit)?,
) : BottomSheetDialogFragment() {

    var onHome: ((QuizDetailResultBottomSheet) -> Unit)? = null

    var binding: BottomsheetQuizDetailResultBinding? = null

    /** A sheet of fixed height is left as it is laid out; otherwise it is capped when shown. */
    var isHeightFixed: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomsheetQuizDetailResultBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = checkNotNull(binding)
        (dialog as? BottomSheetDialog)?.setOnShowListener(ResultSheetShowListener(this))

        binding.title.text = title
        binding.title1.text = buildSpannable(
            requireContext(),
            if (subtitle.isBlank()) description else "<b>$subtitle</b><br/>$description"
        )
        binding.header.setBackgroundResource(if (isCorrect) R.color.quiz_result_correct else R.color.quiz_result_wrong)
        binding.adBinding.bindAd(null)
        isCancelable = !isTrivia

        if (isTrivia) {
            // One button goes on: to the next question, or after the last one to the final
            // result; each callback acts only where it applies.
            binding.image.isVisible = false
            binding.shareLayout.isVisible = false
            binding.button1.isVisible = false
            binding.button2.isVisible = false
            binding.button.setOnClickListener {
                onPrimaryClick?.invoke(this)
                ResultSheetClickListener(this, 1).onClick(it)
            }
            return
        }

        // The final result: its picture, another quiz, the quiz home and sharing the result.
        val result = data?.quizType?.finalResults?.firstOrNull { it.description == description }
        val image = result?.image ?: data?.coverUrl
        binding.image.load(image) {
            placeholder(R.drawable.bg_title_quiz_error)
            error(R.drawable.bg_title_quiz_error)
        }
        binding.button.isVisible = false
        binding.button2.setOnClickListener(ResultSheetClickListener(this, 0))
        binding.button1.setOnClickListener {
            onHome?.invoke(this)
            dismiss()
        }
        if (data != null) {
            binding.shareLayout.setup(
                QuizResultShareHelper(IDNShareHelper.Type.QUIZ, requireContext(), description, image.orEmpty(), data)
            )
        } else {
            binding.shareLayout.isVisible = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
