/*
 * Shows the topic sheet, with its list coming from a view model built with the preselected slug.
 * The state's status picks what is drawn: a spinner while loading, the list once loaded, and a
 * toast on an error. Tapping a topic reports its slug if there is a callback and closes the sheet.
 */
package media.idn.live.presentation.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.extension.showToast
import media.idn.live.databinding.BottomsheetLiveCategoriesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Lists the live topics; choosing one hands its slug to onTopicSelected and closes the sheet.
 */
class LiveCategoriesBottomSheet(
    val selectedCategorySlug: String? = null,
    private val onTopicSelected: ((String) -> Unit)? = null,
) : BottomSheetDialogFragment() {

    private var binding: BottomsheetLiveCategoriesBinding? = null

    private val viewModel: LiveCategoriesViewModel by viewModel { parametersOf(selectedCategorySlug) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = BottomsheetLiveCategoriesBinding.inflate(inflater).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is taken once into a local. The observer below stops with the view's
        // lifecycle.
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.btnCancel.setOnClickListener { dismiss() }

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.progressBar.isVisible = state.status == LiveCategoriesViewState.Status.Loading
            // An Error with a null message shows nothing.
            when (val status = state.status) {
                LiveCategoriesViewState.Status.Idle -> {
                    // Each Idle state gets a new adapter, so the list is redrawn from that state's
                    // rows and their selections.
                    binding.recyclerView.adapter = BottomSheetCategoriesAdapter(state.categories) { category ->
                        onTopicSelected?.invoke(category.slug)
                        // The sheet closes even when onTopicSelected is null.
                        dismiss()
                    }
                }
                is LiveCategoriesViewState.Status.Error -> status.message?.let { showToast(requireContext(), it) }
                // Loading needs nothing more, because the spinner was set above.
                LiveCategoriesViewState.Status.Loading -> Unit
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
