/*
 * Same lifecycle as the default two-image page, but it inflates the overlap layout. The binding
 * lives from onCreateView until onDestroyView. State updates reach renderState only while the view
 * exists, and overviewContent points the base class at this layout's content widget.
 */
package media.idn.overview.presentation.pagetype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import media.idn.overview.databinding.FragmentOverviewTwoImageOverlapBinding
import media.idn.overview.widget.OverviewContent

internal class OverviewTwoImageOverlap : BaseOverviewFragment() {

	companion object

	private var _binding: FragmentOverviewTwoImageOverlapBinding? = null
	/**
	 * Non-null only between view creation and destruction, so reading it at any other time throws.
	 */
	internal val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentOverviewTwoImageOverlapBinding.inflate(inflater, container, false)
		return binding.root
	}


	override fun onDestroyView() {
		super.onDestroyView()
		binding.apply {
			secondAnimation.d()
			firstAnimation.d()
		}
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The observer is tied to viewLifecycleOwner, so updates arrive only while the view and
		// its binding exist.
		pageViewModel.value.state.observe(viewLifecycleOwner) { state -> renderState(state) }
	}

	override val overviewContent: OverviewContent
		get() = binding.overviewContent

}
