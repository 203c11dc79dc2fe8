/*
 * Shows one room's gifter ranking from a Koin-supplied view model, which is created with the room
 * slug taken from the fragment arguments. Each view state is mapped onto the shimmer, two empty
 * views, the list and the viewer's own rank row. The fragment talks to its host only through
 * fragment results on `parentFragmentManager`. It posts an impression on resume when an own rank
 * exists, and a gift-catalog request when the view model emits `OpenGiftBottomSheet`.
 */
package media.idn.live.presentation.topGifter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import media.idn.live.R
import media.idn.live.databinding.FragmentTopGifterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AudienceTopGifterFragment : Fragment() {

    /**
     * The parameters are built on first access, which reads the arguments. A missing `ROOM_SLUG`
     * argument makes the `!!` in `buildTopGifterParams` throw.
     */
    private val viewModel: AudienceTopGifterViewModel by viewModel(parameters = ::buildTopGifterParams)

    private var binding: FragmentTopGifterBinding? = null
    private var adapter: AudienceTopGifterAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentTopGifterBinding.bind(
            inflater.inflate(
                R.layout.fragment_top_gifter,
                container,
                false
            )
        ).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen posts another impression, but only
        // while the current state holds an own rank.
        if (viewModel.currentState.myRank != null) {
            parentFragmentManager.setFragmentResult(
                AudienceTopGifterBottomSheet.KEY_TOP_GIFTER_IMPRESSION,
                bundleOf()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        adapter = AudienceTopGifterAdapter().also {
            binding.recyclerView.adapter = it
        }

        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            val isLoading = state.topStatus == TopGifterViewState.Status.Loading
            val error = state.topStatus == TopGifterViewState.Status.Error
            val topGifters = state.topRanks.orEmpty()
            setLoadingState(binding, isLoading)

            // On error the second empty view is shown. This observer hides it again only through
            // `setLoadingState` when the next loading state arrives.
            if (error) {
                binding.emptyViewSecond.isGone = false
            }

            // Once loading has finished without error, an empty list shows `emptyViewFirst` and
            // hides the list, and a non-empty list does the reverse. During loading or on error
            // both are hidden.
            binding.emptyViewFirst.isGone = !(!error &&
                !isLoading && topGifters.isEmpty())
            binding.recyclerView.isGone = !(!error &&
                !isLoading && topGifters.isNotEmpty())

            // The own-rank row is hidden whenever the list is empty. With entries it is shown only
            // when `state.myRank?.myRank` is non-null, and otherwise keeps its previous
            // visibility.
            if (topGifters.isEmpty()) binding.myRankView.isGone = true
            else state.myRank?.myRank?.let { myRank ->
                binding.myRankView.isGone = false
                // The row's action click is forwarded to the view model as a `ClickActionButton`
                // intent.
                binding.myRankView.bind(myRank) { viewModel.handleIntent(TopGifterIntent.ClickActionButton(it)) }
            }

            // Submitted even when empty, so an empty list clears the existing rows.
            adapter!!.submitList(topGifters)
        }

        viewModel.effect.observe(viewLifecycleOwner) { event ->
            when (event) {
                TopGifterEffect.OpenGiftBottomSheet -> {
                    parentFragmentManager.setFragmentResult(
                        AudienceTopGifterBottomSheet.KEY_TOP_GIFTER_GIFT_CATALOG,
                        Bundle()
                    )
                }
            }
        }
    }

    private fun buildTopGifterParams() =
        parametersOf(
            requireArguments().getString(ROOM_SLUG)!!,
        )

    companion object {

        const val ROOM_SLUG = "room_slug"

        // Shows the shimmer while loading and hides every content view meanwhile
        fun setLoadingState(binding: FragmentTopGifterBinding, state: Boolean) {
            binding.shimmerLayout.root.isVisible = state
            if (state) {
                binding.emptyViewFirst.isGone = true
                binding.emptyViewSecond.isGone = true
                binding.recyclerView.isGone = true
                binding.myRankView.isGone = true
            }

            // The skeleton is started only when loading begins. When loading ends, only the
            // shimmer root's visibility changes, through the first line of this method.
            val shimmer = binding.shimmerLayout.root
            if (state) {
                shimmer.showSkeleton()
            }
        }
    }
}
