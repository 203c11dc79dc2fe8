/*
 * Shows the how-to-play rules: on view creation it draws the loading state, then collects the
 * interactor's flow and renders each result as Success. A Result.Success is mapped to a title and
 * rule items. Any other result, or a thrown error that catch turns into Result.Error, maps to null
 * content, which hides the loader and shows the still-empty list. render does nothing once the
 * view is gone, since binding is null then.
 */
package media.idn.profile.presentation.widget.bottomsheet.tierhowtoplay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import media.idn.domain.interactor.common.TierHowToPlayInteractor
import media.idn.domain.model.Result
import media.idn.profile.R
import media.idn.profile.databinding.BottomsheetTierHowToPlayBinding
import org.koin.android.ext.android.inject

/**
 * How to raise the user tier: the rules from the app's static content, with a loader while they
 * come.
 */
class TierHowToPlayBottomSheet(
    manager: FragmentManager? = null,
) : BottomSheetDialogFragment() {

    /**
     * Set only when the constructor gets a non-null manager; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var manager: FragmentManager

    init { if (manager != null) this.manager = manager }

    var binding: BottomsheetTierHowToPlayBinding? = null

    private val interactor: TierHowToPlayInteractor by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomsheetTierHowToPlayBinding.bind(
            inflater.inflate(R.layout.bottomsheet_tier_how_to_play, container, false)
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        render(TierHowToPlayViewState(TierHowToPlayStateStatus.Load))
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view's lifecycle scope, so it is cancelled when the view is
            // destroyed.
            interactor.execute(Unit)
                .catch { emit(Result.Error(errorMessage = it.message)) }
                .collect { result ->
                    val dataView = (result as? Result.Success)?.data?.let { content ->
                        TierHowToPlayDataView(
                            title = content.name,
                            items = content.rules.map { TierHowToPlayDataView.Item(it.icon, it.title, it.description) },
                        )
                    }
                    // Every result, failed ones included, is rendered with Success status; only
                    // dataView tells them apart.
                    render(TierHowToPlayViewState(TierHowToPlayStateStatus.Success, dataView))
                }
        }
    }

    private fun render(state: TierHowToPlayViewState) {
        val binding = binding ?: return
        when (state.stateStatus) {
            TierHowToPlayStateStatus.Load -> showLoading(binding, true)
            TierHowToPlayStateStatus.Success -> {
                showLoading(binding, false)
                // Without content the loader goes and the sheet keeps its title and list.
                state.dataView?.let { data ->
                    binding.doneText.text = data.title
                    // An empty rule list attaches no adapter, which leaves the list empty but
                    // visible.
                    if (data.items.isNotEmpty()) binding.tierList.adapter = TierHowToPlayAdapter(tierList = data.items)
                }
            }
        }
    }

    companion object {
        /**
         * The shimmer placeholder and the rule list are always shown opposite each other.
         */
        fun showLoading(binding: BottomsheetTierHowToPlayBinding, isLoading: Boolean) {
            binding.shimmerLayout.root.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.tierList.visibility = if (isLoading) View.GONE else View.VISIBLE
        }
    }
}
